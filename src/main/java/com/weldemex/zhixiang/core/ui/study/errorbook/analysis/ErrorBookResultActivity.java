/*
 * Shows the read-only analysis of an error-book practice by reusing the assessment result screen.
 * launch does not put the data bean into the Intent; it parks it in LargeIntentDataHolder under
 * the bean's simple class name, and onCreate reads it back before the base setup runs.
 * initAssessmentData then sets the title and passes the bean to setStartAnswerData, which turns on
 * result display. Review submission, favoriting and single-answer submission do nothing here,
 * while AI explanations and attachment lookups go through the assessment service.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.analysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.ui.assessment.AssessmentResultActivity;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.weldemex.zhixiang.core.ui.study.tasks.ResourcePlayerActivity;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 错题练习结果解析页面
 */
public class ErrorBookResultActivity extends AssessmentResultActivity {

    public static final String EXTRA_ANSWER_RECORD_ID = "record_id";
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();

    private AssessmentDataBean mAssessmentDataBean;

    /**
     * The holder key must match the one read in initArgumentExtras; both derive it from
     * AssessmentDataBean's simple class name.
     */
    public static void launch(Context context, AssessmentDataBean bean) {
        Intent intent = new Intent(context, ErrorBookResultActivity.class);
        LargeIntentDataHolder.put(AssessmentDataBean.class.getSimpleName(), bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The test type and the held bean are set before super.onCreate so they are already in
        // place when the base activity's setup runs.
        mTestType = TestType.ERROR_BOOK_EXERCISE;
        initArgumentExtras();
        super.onCreate(savedInstanceState);
    }

    private void initArgumentExtras() {
        mAssessmentDataBean = (AssessmentDataBean) LargeIntentDataHolder.get(AssessmentDataBean.class.getSimpleName());
    }

    @Override
    public void initAssessmentData() {
        setToolbarTitle(getString(R.string.label_exercises_analysis));
        // When nothing was stored under the key the bean is null and no answer data is set, so the
        // page shows only its title.
        if (mAssessmentDataBean != null) {
            setStartAnswerData(mAssessmentDataBean);
        }
    }

    @Override
    public void setStartAnswerData(AssessmentDataBean mAssessmentDataBean) {
        super.setStartAnswerData(mAssessmentDataBean);
        mAssessmentDataBean.getAssessment().setShowResult(true);
    }

    /**
     * Review submission does nothing on this analysis page; favoriting and single-answer
     * submission below are likewise empty.
     */
    @Override
    protected void submitAnswerReview() {

    }

    @Override
    public void onQuestionFavorite(boolean isFavorite, ItemQuestion question, CallBackListener listener) {

    }

    @Override
    public void showSubmitSingleAnswerResult(AssessmentSingleAnswer assessmentSingleAnswer, CallBackListener<AssessmentSingleResponse> callBackListener) {


    }

    @Override
    public void getAIAnswer(String itemId, CallBackListener<String> callBackListener) {
        // String concatenation turns the numeric record id into the text the service takes. The
        // listener always gets success: the answer text, or a fallback message when the key is
        // missing or the request fails, so callers never see an error path.
        mAssessmentService.createAIAnswer( "" + mAnswerRecord.getId(), itemId).subscribe(new BaseSubscriber<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                if (map.containsKey("answer")) {
                    callBackListener.success(map.get("answer"));
                } else {
                    callBackListener.success("无法获取 AI 解析");
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                callBackListener.success("无法获取 AI 解析,请稍后再试");
            }
        });

    }

    /**
     * Opens an analysis attachment as the error-book practice does: a document in the resource
     * player, while a video or audio hands its resource number and token back to the card.
     */
    @Override
    public void playVideo(String resNo, String title, CallBackListener<Map<String, String>> callBackListener) {
        mAssessmentService.getItemDetail(resNo).subscribe(new BaseSubscriber<ItemDetail>(true) {
            @Override
            public void onNext(ItemDetail itemDetail) {
                // A failed lookup only shows the server message as a toast; the callback is not
                // called.
                if (!itemDetail.isResult()) {
                    ToastUtils.showShort(itemDetail.getMsg());
                } else if (StringUtils.equals(itemDetail.getData().getType(), "document")) {
                    startActivity(new Intent(ErrorBookResultActivity.this, ResourcePlayerActivity.class)
                            .putExtra("resNo", itemDetail.getData().getResNo())
                            .putExtra("token", itemDetail.getData().getToken())
                            .putExtra("title", title));
                } else if (StringUtils.equals(itemDetail.getData().getType(), "video")
                        || StringUtils.equals(itemDetail.getData().getType(), "audio")) {
                    // The map carries the resNo that was passed in, while the document branch uses
                    // the resNo returned in the detail; types other than document, video or audio
                    // open nothing and never call back.
                    Map<String, String> map = new HashMap<>();
                    map.put("resNo", resNo);
                    map.put("token", itemDetail.getData().getToken());
                    callBackListener.success(map);
                }
            }
        });
    }
}
