/*
 * Shows the analysis of a submitted test paper in one of two modes, chosen by the launching
 * intent. In result mode, launched with a result id plus tab titles and fragment names, it
 * downloads the result and fills the inherited fields. It also derives the wrong-answer subset
 * with getWrongResult. The toolbar button relaunches this activity in wrong mode with that subset
 * as JSON. In wrong mode no request is made, the tabs come from the subset's items, and the button
 * is hidden.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.dao.api.TestpaperAPI;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestpaperParseActivity extends TestpaperBaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so with a result-mode and a wrong-mode copy alive
     * it points to the newest one and becomes null once any copy is destroyed.
     */
    public static TestpaperParseActivity instance;
    private static final String RESULT_ID = "result_id";
    private static final String TESTPAPER_WRONG_RESULTS = "testpaper_wrong_results";

    private int mTestpaperResultId;
    /**
     * Non-null from the start in wrong mode; in result mode it stays null until the download
     * succeeds and then holds the subset from getWrongResult.
     */
    private TestpaperResult mTestpaperWrongResults;

    private TextView tvCheckWrongQuestion;

    public static void launch(Context context, int resultId, String[] titles, String[] lists) {
        Intent starter = new Intent(context, TestpaperParseActivity.class);
        starter.putExtra(RESULT_ID, resultId);
        starter.putExtra("titles", titles);
        starter.putExtra("lists", lists);
        context.startActivity(starter);
    }

    /**
     * The result travels as a JSON string, and a non-null parse of it in initData is what selects
     * wrong mode.
     */
    public static void launch(Context context, TestpaperResult wrongResult) {
        Intent starter = new Intent(context, TestpaperParseActivity.class);
        starter.putExtra(TESTPAPER_WRONG_RESULTS, GsonUtils.parseString(wrongResult));
        context.startActivity(starter);
    }

    public static TestpaperParseActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so getInstance already returns this activity while the
        // superclass's onCreate runs.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTestpaperWrongResults = GsonUtils.parseJson(intent.getStringExtra(TESTPAPER_WRONG_RESULTS), new TypeToken<TestpaperResult>() {
            });
            // In wrong mode the tab titles and fragment names are rebuilt from the subset's own
            // items rather than read from the intent.
            if (mTestpaperWrongResults != null) {
                mTestpaperResultId = mTestpaperWrongResults.testpaperResult.id;
                mQuestionTabTitles = TestpaperFragmentHelper.getTestpaperTypeTitles(mTestpaperWrongResults.items);
                mFragmentNameList = TestpaperFragmentHelper.getTestpaperFragments(mTestpaperWrongResults.items);
            } else {
                mTestpaperResultId = intent.getIntExtra(RESULT_ID, 0);
                mQuestionTabTitles = intent.getStringArrayExtra("titles");
                mFragmentNameList = intent.getStringArrayExtra("lists");
                mCurrentFragmentName = intent.getStringExtra("fragment");
            }
            intent.putExtra("fragment_data", new Bundle());
        }
        loadTestpaperResult();

        // tvCheckWrongQuestion is assigned only in initCustomToolbarView, so that must have run
        // before this point.
        if (mTestpaperWrongResults == null) {
            tvCheckWrongQuestion.setOnClickListener(v -> {
                // The field is checked at click time: in result mode the download's onNext fills
                // it, so a click before that succeeds, or on an empty subset, shows the
                // no-wrong-questions toast.
                if (mTestpaperWrongResults != null && mTestpaperWrongResults.items.size() > 0) {
                    launch(mContext, mTestpaperWrongResults);
                } else {
                    ToastUtils.showShort("恭喜你全部答对，没有错题~");
                }
            });
        } else {
            tvCheckWrongQuestion.setVisibility(View.GONE);
        }
        //强制隐藏底部面板
        llTestpaperPostPanel.setVisibility(View.GONE);
    }

    private void loadTestpaperResult() {
        // Wrong mode fills the fields from the parsed data, posts REFRESH_TESTPAPER on the default
        // EventBus, then builds the fragments synchronously.
        if (mTestpaperWrongResults != null) {
            setTitle("错题部分");
            mQuestions = mTestpaperWrongResults.items;
            mTestpaper = mTestpaperWrongResults.testpaper;
            mPaperResult = mTestpaperWrongResults.testpaperResult;
            mFavorites = mTestpaperWrongResults.favorites;
            EventBus.getDefault().post(new MessageEvent<>(null, QuestionTypeBaseFragment.REFRESH_TESTPAPER));
            initFragmentPaper();
        } else {
            // The load dialog covers the fetch, which runs on the io scheduler and is delivered on
            // the main thread. It is dismissed in onCompleted after success and in onError after
            // failure.
            final LoadDialog loadDialog = LoadDialog.create(mContext);
            loadDialog.show();
            HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(TestpaperAPI.class).
                    getTestpaperResult(mTestpaperResultId).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new BaseSubscriber<TestpaperResult>(mSubscriptions) {
                        @Override
                        public void onCompleted() {
                            loadDialog.dismiss();
                        }

                        @Override
                        public void onNext(TestpaperResult testpaperResult) {
                            setTitle(testpaperResult.testpaper.name);
                            mQuestions = testpaperResult.items;
                            mTestpaper = testpaperResult.testpaper;
                            mPaperResult = testpaperResult.testpaperResult;
                            mFavorites = testpaperResult.favorites;
                            mTestpaperWrongResults = getWrongResult(testpaperResult);
                            initFragmentPaper();
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            ToastUtils.showShort(error.message);
                            loadDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_testpaper_result_analysis;
    }

    @Override
    protected void initCustomToolbarView(String title, boolean canBack, int customToolbarViewId) {
        super.initCustomToolbarView(title, canBack, customToolbarViewId);
        tvCheckWrongQuestion = (TextView) findViewById(R.id.tv_check_wrong_question);
    }

    /**
     * Copies a result, keeping only questions whose status is "wrong" or "partRight". Accuracy,
     * paper, result and favorites are shared with the original. Types keep their iteration order
     * in the LinkedTreeMap, and a type with no kept questions is omitted. Example: one type whose
     * list has statuses right, wrong and no result maps to just the wrong item.
     */
    private TestpaperResult getWrongResult(TestpaperResult result) {
        TestpaperResult wrongResult = new TestpaperResult();
        wrongResult.accuracy = result.accuracy;
        wrongResult.testpaper = result.testpaper;
        wrongResult.testpaperResult = result.testpaperResult;
        wrongResult.favorites = result.favorites;
        wrongResult.items = new LinkedTreeMap<>();
        for (Map.Entry<QuestionType, List<QuestionItem>> type : result.items.entrySet()) {
            List<QuestionItem> questionItems = new ArrayList<>();
            for (QuestionItem questionItem : type.getValue()) {
                // A material question is judged by its subs. For example, subs that are right,
                // wrong and partRight give a clone holding two subs. The clone is added only if at
                // least one sub is kept.
                if (type.getKey() == QuestionType.material) {
                    List<QuestionItem> questions = new ArrayList<>();
                    for (QuestionItem item : questionItem.subs) {
                        if (item.questionResult != null && ("wrong".equals(item.questionResult.status) || "partRight".equals(item.questionResult.status))) {
                            questions.add(item);
                        }
                    }
                    // If cloning throws, the stack trace is printed and this material question is
                    // left out of the subset.
                    try {
                        QuestionItem clone = (QuestionItem) questionItem.clone();
                        clone.subs = (ArrayList<QuestionItem>) questions;
                        if (questions.size() > 0) {
                            questionItems.add(clone);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A question with no questionResult counts as not wrong and is dropped.
                    if (questionItem.questionResult != null && ("wrong".equals(questionItem.questionResult.status) || "partRight".equals(questionItem.questionResult.status))) {
                        questionItems.add(questionItem);
                    }
                }
            }
            if (questionItems.size() > 0) {
                wrongResult.items.put(type.getKey(), questionItems);
            }
        }
        return wrongResult;
    }
}
