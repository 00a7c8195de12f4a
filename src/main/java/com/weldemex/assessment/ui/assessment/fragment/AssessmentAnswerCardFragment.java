/*
 * Shows the answer card as a full-screen dialog. For each section of the assessment, or only for
 * the wrong-question sections when isOnlyShowAll is set, it adds a label and a grid built with
 * AssessmentCardCardAdapter. onCreate reads the assessment, exercise mode and optional response
 * list from the arguments. setType and setAnswerCardListener must run before the view is created,
 * because initView reads both. Tapping a cell calls redirect, and the submit button calls post.
 * The show and dismiss overrides fall back to variants that allow state loss when the normal call
 * throws.
 */
package com.weldemex.assessment.ui.assessment.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.assessment.R;
import com.weldemex.assessment.bean.AssessmentBean;
import com.weldemex.assessment.bean.AssessmentSectionBean;
import com.weldemex.assessment.ui.assessment.adapter.AssessmentCardCardAdapter;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionResponse;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AssessmentAnswerCardFragment extends DialogFragment {
    private static final String ARG_ASSESSMENT = "arg_assessment";
    private static final String IS_EXERCISE_MODE = "is_exercise_mode";
    //用户作答结果集
    private static final String SINGLE_ANSWER_LIST = "single_answer_list";

    private AssessmentBean mAssessment;
    private boolean isExerciseMode;
    /**
     * Set only through setType and not stored in the arguments, so a re-created fragment starts
     * with false.
     */
    private boolean isShowResultMode;//是否是答题详情的模式

    private Button mSubmitBtn;
    private LinearLayout mLlQuestionStatus;
    private TextView tvBack;

    private List<AssessmentSingleResponse> mResponseList;
    private LinearLayout mCardLayout;

    private AnswerCardListener mAnswerCardListener;

    public AssessmentAnswerCardFragment() {
        // Required empty public constructor
    }

    public static AssessmentAnswerCardFragment newInstance(@NonNull AssessmentBean bean, boolean isExerciseMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ASSESSMENT, bean);
        bundle.putBoolean(IS_EXERCISE_MODE, isExerciseMode);
        AssessmentAnswerCardFragment fragment = new AssessmentAnswerCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AssessmentAnswerCardFragment newInstance(@NonNull AssessmentBean bean, boolean isExerciseMode, ArrayList<AssessmentSingleResponse> responses) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ASSESSMENT, bean);
        bundle.putBoolean(IS_EXERCISE_MODE, isExerciseMode);
        bundle.putSerializable(SINGLE_ANSWER_LIST, responses);
        AssessmentAnswerCardFragment fragment = new AssessmentAnswerCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A title-less dialog using PopDialogTheme.
        setStyle(STYLE_NO_TITLE, R.style.PopDialogTheme);
        if (getArguments() != null) {
            mAssessment = (AssessmentBean) getArguments().getSerializable(ARG_ASSESSMENT);
            isExerciseMode = getArguments().getBoolean(IS_EXERCISE_MODE);
            // This stays null when the two-argument newInstance was used.
            mResponseList = (ArrayList<AssessmentSingleResponse>) getArguments().getSerializable(SINGLE_ANSWER_LIST);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen, anchors it to the bottom and paints the
        // status bar white.
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(android.R.color.white));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.assessment_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each section grid gets its own listener, holding that section's index and the same question
     * list its adapter uses, so the grid position selects the matching question.
     */
    private class AssessmentCardItemClick implements AdapterView.OnItemClickListener {

        private List<ItemQuestion> mQuestionList;
        private int mSectionIndex;

        public AssessmentCardItemClick(int sectionIndex, List<ItemQuestion> questionList) {
            mQuestionList = questionList;
            mSectionIndex = sectionIndex;
        }


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ItemQuestion question = mQuestionList.get(position);
            // Sends the question's item index within the section and its actual question index,
            // not the grid position; mAnswerCardListener must be set before any tap.
            mAnswerCardListener.redirect(AssessmentAnswerCardFragment.this, mSectionIndex,
                    question.getSectionItemIndex(), question.getItemQuestionActualIndex());
        }
    }

    private void initView(View view) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        mSubmitBtn = (Button) view.findViewById(R.id.assessment_card_submit);
        tvBack = view.findViewById(R.id.iv_back);
        mCardLayout = (LinearLayout) view.findViewById(R.id.assessment_card_layout);
        mLlQuestionStatus = view.findViewById(R.id.ll_question_status);

        tvBack.setOnClickListener(v -> dismiss());
        // Result mode shows the status legend and hides the submit button.
        if (isShowResultMode) {
            mLlQuestionStatus.setVisibility(View.VISIBLE);
            mSubmitBtn.setVisibility(View.GONE);
        }

        // Without an assessment only the back button is wired, and the submit button gets no click
        // listener.
        if (mAssessment == null) {
            return;
        }
        List<AssessmentSectionBean> mSections;
        if (!mAssessment.isOnlyShowAll()) {
            mSections = mAssessment.getSections();
        } else {
            mSections = mAssessment.getWrongAssessmentQuestions();
        }
        // Responses are looked up by question id.
        LinkedTreeMap<String, QuestionResponse> answerMap = mAssessment.getAssessmentResponseBean().getItemQuestionResponse();
        // preCount is the running total of questions so far and becomes each grid's number prefix,
        // while index tracks the section position.
        int preCount = 0;
        int index = 0;
        for (AssessmentSectionBean section : mSections) { // 一种题型对应一个item
            View v = inflater.inflate(R.layout.assessment_card_layout, mCardLayout, false);
            TextView label = (TextView) v.findViewById(R.id.assessment_card_label);
            GridView gridview = (GridView) v.findViewById(R.id.assessment_card_gridview);
            List<ItemQuestion> questionList = section.getItemQuestions();
            List<List<String>> answerList = new ArrayList<>();
            for (ItemQuestion itemQuestion : questionList) {
                // Deleted questions and questions with no response get an empty list, so they show
                // as unanswered outside result mode.
                if (answerMap.get(itemQuestion.getId()) != null && !itemQuestion.isItemDelete()) {
                    answerList.add(answerMap.get(itemQuestion.getId()).getResponse());
                } else {
                    answerList.add(new ArrayList<>());
                }
            }
            AssessmentCardCardAdapter adapter = new AssessmentCardCardAdapter(getContext(), questionList,
                    answerList, preCount, isShowResultMode, R.layout.assessment_card_gridview_item);
            // With sections of 5 and 3 questions, the first grid shows 1–5 and the second gets
            // prefix 5 and shows 6–8, leaving preCount at 8.
            preCount += mSections.get(index).getItemQuestions().size();
            index += 1;
            gridview.setAdapter(adapter);
            // index was already advanced above, so index - 1 is this section's position.
            gridview.setOnItemClickListener(new AssessmentCardItemClick(index - 1, questionList));
            label.setText(section.getName());
            mCardLayout.addView(v);
        }
        // When the response count equals the total number of questions, the button gets the
        // results label; otherwise it gets the finish label in exercise mode, and in any other
        // case it keeps the layout's text.
        if (mResponseList != null && preCount == mResponseList.size()) {
            mSubmitBtn.setText("查看结果");
        } else {
            if (isExerciseMode) {
                mSubmitBtn.setText("结束答题");
            }
        }

        mSubmitBtn.setOnClickListener(v -> mAnswerCardListener.post(AssessmentAnswerCardFragment.this));
    }

    public AssessmentAnswerCardFragment setType(boolean isShowResultMode) {
        this.isShowResultMode = isShowResultMode;
        return this;
    }

    public AssessmentAnswerCardFragment setAnswerCardListener(AnswerCardListener answerCardListener) {
        mAnswerCardListener = answerCardListener;
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        // The class's simple name is used as the fragment tag.
        this.show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        if (fragmentManager == null) {
            return;
        }
        // A null manager is ignored, and no dialog is shown.
        safeShow(fragmentManager, tag);
    }


    /**
     * 显示失败时改为允许状态丢失的方式显示
     *
     * @param manager
     * @param tag
     */
    private void safeShow(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // If the normal show throws, for example when the host's state has already been saved,
            // the dialog is added again with state loss allowed.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            showAllowingLoss(manager, tag);
        }
    }

    /**
     * 通过反射设置显示状态，并以允许状态丢失的方式提交
     *
     * @param manager
     * @param tag
     */
    private void showAllowingLoss(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Sets the private DialogFragment flags to the values show itself sets, so a later
            // dismiss treats the dialog as shown. If the fields cannot be found, the exception is
            // printed and the dialog is not added.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Does nothing while the fragment has no manager, such as when it is not attached.
        if (getFragmentManager() == null) {
            return;
        }
        safeDismiss();
    }

    /**
     * 关闭失败时改为允许状态丢失的方式关闭
     */
    private void safeDismiss() {
        try {
            // If the normal dismiss throws, dismissAllowingStateLoss is tried instead, and a
            // second failure is only printed.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            dismissAllowingLoss();
        }
    }

    /**
     * 以允许状态丢失的方式关闭
     */
    private void dismissAllowingLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post is called from the submit button, and redirect from a grid tap with the section
     * position, the item index within that section and the question's actual index.
     */
    public interface AnswerCardListener {
        void post(AssessmentAnswerCardFragment fragment);

        void redirect(AssessmentAnswerCardFragment fragment, int sectionIndex, int sectionItemIndex, int questionActualIndex);
    }
}
