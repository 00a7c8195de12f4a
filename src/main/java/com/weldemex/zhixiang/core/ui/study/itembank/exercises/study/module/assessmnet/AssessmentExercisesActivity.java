/*
 * Runs an assessment exercise screen on top of BaseExercisesActivity. initAssessmentData either
 * resumes the category's latest paused or in-progress answer record or starts a new assessment
 * exercise through the presenter. When the project has a domain id, onCreate builds a floating AI
 * widget inside the toolbar's parent layout and turns on the AIHelper assistant flag. The widget
 * first shows an intro prompt, then after 2.5 seconds a second prompt whose button asks the
 * presenter for an AI analysis of the current question. Documents open in ResourcePlayerActivity,
 * video goes through the presenter, and composed questions launch the AI assistant SDK with a
 * config that is also handed to the widget.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.assessmnet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.aiassistant.AIAssistantConfig;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.aiassistant.AIFloatWidgetButtonListener;
import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.aiassistant.widget.AIFloatingWidget;
import com.weldemex.assessment.bean.AnswerRecordStatus;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.itemcard.utils.AIHelper;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.BaseExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;

import java.util.Map;

public class AssessmentExercisesActivity extends BaseExercisesActivity<AssessmentCategory> {

    /**
     * Assigned only in initAI, so it stays null whenever onCreate skips that call; onPause checks
     * for null before using it.
     */
    private AIFloatingWidget aiFloatingWidget;

    /**
     * The project and category go into LargeIntentDataHolder under the EXTRA keys rather than into
     * the Intent, so this Intent carries no extras at all; unlike the chapter launchers, no module
     * id is passed.
     */
    public static void launch(Context context, ItemBankExercisesProject exercisesProject, AssessmentCategory assessmentCategory) {
        Intent intent = new Intent(context, AssessmentExercisesActivity.class);
        LargeIntentDataHolder.put(EXTRA_EXERCISES_PROJECT, exercisesProject);
        LargeIntentDataHolder.put(EXTRA_CATEGORY, assessmentCategory);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the test type is already in place while the base class runs
        // its setup.
        mTestType = TestType.ASSESSMENT_EXERCISE;
        super.onCreate(savedInstanceState);
        // The project is read only after super.onCreate and may be null. With no project or no
        // domain id, no floating widget is built and aiFloatingWidget stays null.
        if (mItemBankExercisesProject != null && !StringUtils.isEmpty(mItemBankExercisesProject.getDomainId())) {
            // Here the widget is built first and the assistant flag is switched on afterwards.
            initAI();
            AIHelper.setAIAssistantEnabled(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aiFloatingWidget != null) {
            aiFloatingWidget.setDelayHide();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy here, whereas the chapter screen clears it
        // after; it is cleared whether or not onCreate ever set it.
        AIHelper.setAIAssistantEnabled(false);
        super.onDestroy();
    }

    private void initAI() {
        // The widget is added to the parent of the toolbar include, so that parent must be a
        // RelativeLayout for this cast and the alignment rules below to work.
        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.include_tb_assessment).getParent();
        aiFloatingWidget = new AIFloatingWidget(this, 2000);

        aiFloatingWidget.setIcon(R.drawable.ai_icon);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int marginBottomInDp = 100;
        // dp2px scales by screen density, so 100 dp becomes 300 px on a density-3.0 screen; with
        // the end and bottom rules this places the widget in the bottom end corner, lifted 100 dp
        // from the bottom edge.
        params.setMargins(0, 0, 0, ConvertUtils.dp2px(marginBottomInDp));

        aiFloatingWidget.setLayoutParams(params);
        rlContainer.addView(aiFloatingWidget);
        MetaData metaData = new MetaData(0, null, 0, null);
        //消息显示数量
        aiFloatingWidget.setMessageNum(0);
        //显示提示
        aiFloatingWidget.setShowPrompt(true);
        //延迟后移除提示
        aiFloatingWidget.setDelayHidePrompt();
        //头像不可拖动
        aiFloatingWidget.setAvatarMoveable(false);
        //设置浮窗的类型（答疑）
        aiFloatingWidget.setFloatType("question");
        //设置提示框的文案
        aiFloatingWidget.setPrompt("战绩新鲜出炉！", "别独自琢磨，快找小知老师唠唠，一起解锁答题背后的奥秘～", "", false);
        //延迟后隐藏头像
        aiFloatingWidget.setDelayHideAvatar(2000);
        //设置元数据
        aiFloatingWidget.setMetadata(metaData);
        //隐藏 accessible 按钮
        aiFloatingWidget.setShowAccessible(false);
        //有头像也显示提示框
        aiFloatingWidget.setShowPromptWithAvatar(true);
        //设置domain
        aiFloatingWidget.setDomainId(mItemBankExercisesProject.getDomainId());

        // After 2500 ms the intro prompt set above is replaced by a second prompt that has a third
        // text and true as its last argument; the runnable is queued on the widget's handler.
        aiFloatingWidget.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             aiFloatingWidget.setPrompt("遇到问题啦？", "小知老师来为你理清解题思路～","立即解惑", true);
                                         }
                                     },
                2500);

        aiFloatingWidget.setAIFloatWidgetButtonListener(new AIFloatWidgetButtonListener() {
            @Override
            public void onButtonClick() {
                // mAnswerRecord and mCurrentItemQuestion are read when the button is tapped, so
                // the analysis targets the question on screen at that moment; the question id
                // string must parse as an int.
                mPresenter.getAIAnalysis(mAnswerRecord.getId(),Integer.parseInt(mCurrentItemQuestion.getId()));
            }
        });
        // Registering the widget as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        getLifecycle().addObserver(aiFloatingWidget);
    }

    @Override
    public void initAssessmentData() {
        // The base setup runs first, and only then are the category and project checked; if either
        // is missing the screen finishes without contacting the presenter.
        super.initAssessmentData();
        if (mCategory == null || mItemBankExercisesProject == null) {
            finish();
            return;
        }
        setToolbarTitle(mCategory.getAssessment().getName());

        //已开始的
        if (mCategory.getLatestAnswerRecord() != null
                &&
                (mCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused
                        || mCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing)) {
            // A latest record whose status is paused or doing is resumed by its id. Any other
            // status, or no record, falls through to a new start. The record id is a string and
            // must parse as an int.
            mPresenter.continueAnswer(Integer.parseInt(mCategory.getLatestAnswerRecord().getAnswerRecordId()), mItemBankExercisesProject.getId());
            return;
        }
        //未开始 开始练习
        mPresenter.startAssessmentsExercises(mItemBankExercisesProject.getId(), mCategory.getModuleId(),
                Integer.parseInt(mCategory.getAssessment().getId()));

    }

    @Override
    public void showDoc(ItemDetail itemDetail, String text) {
        // Opens ResourcePlayerActivity with the item's resNo and token and the given text as
        // title, passed as string extras under those keys.
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", text);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void playVideo(String resNo, String token, CallBackListener<Map<String, String>> listener) {
        // Video resources are fetched by the presenter, which reports the resulting map back
        // through the given listener.
        mPresenter.getResource(resNo, token, listener);
    }

    @Override
    public void sendComposeQuestion(String title, String newContent) {
        // Builds a config that pre-sends title with message type idea and newContent as the
        // question, gives it to the widget, then launches the assistant; the widget exists only if
        // onCreate found a domain id.
        MetaData metaData = new MetaData(0, "", 0, "");
        AIAssistantConfig config = new AIAssistantConfig.Builder()
                .preMessageType("idea")
                .preSendMessage(title)
                .question(newContent)
                .metaData(metaData)
                .domainId(mItemBankExercisesProject.getDomainId())
                .isShowAccessible(false)
                .build();
        aiFloatingWidget.setAIAssistantConfig(config);
        AIAssistantSDK.launch(config);
    }
}
