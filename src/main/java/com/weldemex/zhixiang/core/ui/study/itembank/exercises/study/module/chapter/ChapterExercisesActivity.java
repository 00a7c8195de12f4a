/*
 * Runs a chapter exercise screen on top of BaseExercisesActivity. initAssessmentData resumes the
 * category's latest paused or in-progress answer record, or else starts a new chapter exercise for
 * mModuleId, mExerciseMode and the category id. The launchers pass the module id, and optionally
 * an exercise mode, as Intent extras, and hand the project and category over through
 * LargeIntentDataHolder. If the project has a domain id, onCreate enables the AI assistant flag
 * and builds a floating widget. Its prompts introduce the assistant and, after 2.5 seconds, offer
 * a button that requests AI analysis of the current question. Documents open in
 * ResourcePlayerActivity, video goes through the presenter, and composed questions launch the AI
 * assistant SDK.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.module.BaseExercisesActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;

import java.util.Map;

public class ChapterExercisesActivity extends BaseExercisesActivity<ChapterCategory> {

    /**
     * Assigned only in initAI, so it stays null when onCreate skips that call; onPause guards
     * against that.
     */
    private AIFloatingWidget aiFloatingWidget;
    /**
     * Puts the module id into the Intent as an extra, while the project and category go to
     * LargeIntentDataHolder under the EXTRA keys; this overload sets no exercise_mode extra.
     */
    public static void launch(Context context, ItemBankExercisesProject exercisesProject,
                              int moduleId,
                              ChapterCategory chapterCategory) {
        Intent intent = new Intent(context, ChapterExercisesActivity.class);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        LargeIntentDataHolder.put(EXTRA_EXERCISES_PROJECT, exercisesProject);
        LargeIntentDataHolder.put(EXTRA_CATEGORY, chapterCategory);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, except it also stores exerciseMode in the Intent under the
     * exercise_mode key.
     */
    public static void launch(Context context, ItemBankExercisesProject exercisesProject,
                              int moduleId, int exerciseMode,
                              ChapterCategory chapterCategory) {
        Intent intent = new Intent(context, ChapterExercisesActivity.class);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.putExtra("exercise_mode", exerciseMode);
        LargeIntentDataHolder.put(EXTRA_EXERCISES_PROJECT, exercisesProject);
        LargeIntentDataHolder.put(EXTRA_CATEGORY, chapterCategory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the chapter test type is already set while the base
        // class runs its setup.
        mTestType = TestType.CHAPTER_EXERCISE;
        super.onCreate(savedInstanceState);
        // The project is loaded by super.onCreate and may be null. With no project or no domain id
        // the widget is never built and aiFloatingWidget stays null.
        if (mItemBankExercisesProject != null && !StringUtils.isEmpty(mItemBankExercisesProject.getDomainId())) {
            // Unlike the assessment screen, the flag is switched on before the widget is built.
            AIHelper.setAIAssistantEnabled(true);
            initAI();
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
        // Here super.onDestroy runs first and the flag is cleared afterwards, even if onCreate
        // never enabled it.
        super.onDestroy();
        AIHelper.setAIAssistantEnabled(false);
    }

    private void initAI() {
        // The widget is attached to the parent of the toolbar include, which must be a
        // RelativeLayout for this cast and the layout rules below to apply.
        RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.include_tb_assessment).getParent();
        aiFloatingWidget = new AIFloatingWidget(this, 2000);

        aiFloatingWidget.setIcon(R.drawable.ai_icon);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int marginBottomInDp = 100;
        // dp2px scales by density, so on a density-2.0 screen the 100 dp bottom margin is 200 px;
        // this keeps the widget 100 dp above the bottom end corner.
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
        aiFloatingWidget.setPrompt("Hi，我是小知老师～", "我将在你答题过程中随时为你答疑解惑", "", false);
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

        // After 2500 ms the intro prompt is swapped for a second prompt that has a third text and
        // true as its last argument.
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
                // The answer record and current question are read at tap time, so the request
                // follows whichever question is showing; the question id must be a numeric string.
                mPresenter.getAIAnalysis(mAnswerRecord.getId(),Integer.parseInt(mCurrentItemQuestion.getId()));
            }
        });
        // The widget observes this activity's lifecycle from here on, receiving its lifecycle
        // events.
        getLifecycle().addObserver(aiFloatingWidget);
    }

    @Override
    public void initAssessmentData() {
        // Any exception thrown in this block, such as a NumberFormatException from a non-numeric
        // record id, is caught, and its message is shown as a short toast instead of propagating.
        try {
            super.initAssessmentData();
            if (mCategory == null || mItemBankExercisesProject == null) {
                finish();
                return;
            }
            // The toolbar shows the category's own name, whereas the assessment screen shows the
            // name of its assessment.
            setToolbarTitle(mCategory.getName());

            //已开始的
            if (mCategory.getLatestAnswerRecord() != null
                    &&
                    (mCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.paused
                            || mCategory.getLatestAnswerRecord().getStatus() == AnswerRecordStatus.doing)) {
                // A paused or in-progress latest record is resumed by its numeric id. Otherwise
                // the code falls through and a new chapter exercise starts with the module id and
                // exercise mode held by the base class.
                mPresenter.continueAnswer(Integer.parseInt(mCategory.getLatestAnswerRecord().getAnswerRecordId()), mItemBankExercisesProject.getId());
                return;
            }
            //未开始 开始练习
            mPresenter.startChapterExercises(mItemBankExercisesProject.getId(), mModuleId, mExerciseMode, mCategory.getId());

        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void playVideo(String resNo, String token, CallBackListener<Map<String, String>> callBackListener) {
        // Video lookup is delegated to the presenter, which answers through the supplied listener.
        mPresenter.getResource(resNo, token, callBackListener);
    }

    @Override
    public void showDoc(ItemDetail itemDetail, String text) {
        // Starts ResourcePlayerActivity with the item's resNo and token plus the given text as
        // title, all as string extras.
        Intent intent = new Intent();
        intent.setClass(this, ResourcePlayerActivity.class);
        intent.putExtra("resNo", itemDetail.getData().getResNo());
        intent.putExtra("token", itemDetail.getData().getToken());
        intent.putExtra("title", text);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void sendComposeQuestion(String title, String newContent) {
        // Sends title ahead as an idea-type message with newContent as the question, stores the
        // config on the widget, then launches the assistant; this needs the widget that onCreate
        // builds only when a domain id is present.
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
