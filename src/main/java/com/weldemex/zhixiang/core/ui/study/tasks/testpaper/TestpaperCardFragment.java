/*
 * Shows a full-screen answer-card dialog. For each question type it gets from the host activity,
 * it inflates a labelled grid whose cells pair each question with its recorded answers, and
 * material questions are expanded into their sub-questions. Tapping a cell dismisses the dialog
 * and posts the chosen question on the default EventBus with the SWITCH_QUESTION code. The submit
 * button asks the activity to post the paper and then dismisses. The fragment must be attached to
 * a TestpaperActivity, which supplies the questions, the answers and the submit call.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.TestpaperCardFragmentBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.adapter.TestpaperCardAdapter;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestpaperCardFragment extends BaseDialogFragment<TestpaperCardFragmentBinding, IBasePresenter> {
    /**
     * Argument key under which newInstance stores the serialized course task.
     */
    private static final String COURSE_TASK = "course_task";
    private TestpaperActivity mTestpaperActivity;


    /**
     * Arguments go into a Bundle so they are restored when the system recreates the fragment.
     */
    public static TestpaperCardFragment newInstance(CourseTaskBean courseTaskBean, int mediaId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_TASK, courseTaskBean);
        bundle.putInt("mediaId", mediaId);
        TestpaperCardFragment fragment = new TestpaperCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PopDialogTheme);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a TestpaperActivity. initView and
        // both click handlers depend on this field.
        mTestpaperActivity = (TestpaperActivity) activity;
    }

    @Override
    public void initView(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(mTestpaperActivity);
        LinkedTreeMap<QuestionType, List<QuestionItem>> questions = mTestpaperActivity.getQuestions();
        LinkedTreeMap<Integer, List<String>> testpaperAnswers = mTestpaperActivity.getTestpaperAnswers();
        // One card section is added per type, in the map's iteration order, which for
        // LinkedTreeMap is insertion order.
        for (QuestionType type : questions.keySet()) {

            View childView = layoutInflater.inflate(R.layout.testpaper_card_layout, getBinding().testpaperCardLayout, false);
            TextView label = childView.findViewById(R.id.testpaper_card_label);
            GridView gridview = childView.findViewById(R.id.testpaper_card_gridview);
            List<QuestionItem> questionList = questions.get(type);
            if (type == QuestionType.material) {
                questionList = getMaterialItems(questionList);
            }
            // collect is index-aligned with questionList: element i holds the answers for question
            // i, or null when the answer map has no entry for that id.
            List<List<String>> collect = new ArrayList<>();
            for (QuestionItem questionItem : questionList) {
                collect.add(testpaperAnswers.get(questionItem.id));
            }
            TestpaperCardAdapter testpaperCardAdapter = new TestpaperCardAdapter(mTestpaperActivity, questionList, collect, R.layout.testpaper_card_gridview_item);
            gridview.setAdapter(testpaperCardAdapter);
            // Each grid gets its own listener bound to its own list, so a tapped position maps
            // back into that section's questions only.
            gridview.setOnItemClickListener(new TestpaperCardItemClick(questionList));
            label.setText(type.title());
            getBinding().testpaperCardLayout.addView(childView);


            CourseTaskBean courseTaskBean = (CourseTaskBean) getArguments().getSerializable(COURSE_TASK);


        }
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The string is passed to the activity's postTestpaper, and the card closes after that
        // call returns.
        getBinding().testpaperCardSubmit.setOnClickListener(view1 -> {
            mTestpaperActivity.postTestpaper("normal_post_testpaper");
            dismiss();
        });
    }

    /**
     * Concatenates the sub-question lists in order. For example, two material items with 2 and 3
     * subs give 5 items.
     */
    private List<QuestionItem> getMaterialItems(List<QuestionItem> materialItems) {
        List<QuestionItem> subItems = new ArrayList<>();
        for (QuestionItem materialItem : materialItems) {
            subItems.addAll(materialItem.subs);
        }
        return subItems;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Bottom gravity combined with MATCH_PARENT width and height makes the window cover the
        // whole screen.
        win.setGravity(Gravity.BOTTOM);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // A touch outside the content also closes the card, in addition to the back button.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private class TestpaperCardItemClick implements AdapterView.OnItemClickListener {
        private List<QuestionItem> mQuestionList;

        public TestpaperCardItemClick(List<QuestionItem> questionList) {
            mQuestionList = questionList;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            QuestionItem questionItem = mQuestionList.get(position);
            // The dialog is dismissed before the event is posted, so subscribers switch question
            // while the card is already closing.
            dismiss();
            // The event carries the tapped item together with the switch code defined in
            // CourseDetailsTabActivity.
            EventBus.getDefault().post(new MessageEvent<QuestionItem>(questionItem, CourseDetailsTabActivity.SWITCH_QUESTION));

        }
    }
}
