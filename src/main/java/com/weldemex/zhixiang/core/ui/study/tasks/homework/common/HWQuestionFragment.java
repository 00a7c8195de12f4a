/*
 * Hosts a pager of homework questions. initArgumentsData takes the type and the list from the
 * arguments, initView installs an adapter that builds one question widget per page, and event bus
 * messages drive the fragment after that. Jump messages move the pager. A picture request
 * remembers the essay widget that asked and opens the album; onActivityResult then uploads the
 * chosen image and adds the upload's "message" value to that widget. Each page decides between
 * answer mode and review mode through isParse when it is built.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.HwFragmentQuestionBinding;
import com.weldemex.zhixiang.core.module.common.service.CommonServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkParseActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.BaseHomeworkQuestionWidget;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget.EssayHomeworkQuestionWidget;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.PhotoUtil;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages through the homework or exercise questions of the "questionList" argument (the host's
 * flattened list), one question view per page. Answers are posted by the question views; event
 * 42 from the answer card jumps to a position; an essay's picture request opens the album and the
 * uploaded pick (the host passes the result on) is added to that essay's answer. In
 * HomeworkParseActivity the views are in review mode.
 */
public class HWQuestionFragment extends BaseFragment<HwFragmentQuestionBinding, IBasePresenter> {
    public static final int JUMP_TO_QUESTION = 42;

    protected String mType;
    /**
     * Starts empty, so a missing argument, or one that is not a list, gives a pager with no pages.
     */
    protected List<HWQuestionBean> mQuestionList = new ArrayList<>();
    /**
     * The essay widget waiting for a picture; it is kept while the album is open and replaced by
     * each new request.
     */
    private EssayHomeworkQuestionWidget mPictureWidget;

    @SuppressWarnings("unchecked")
    @Override
    protected void initArgumentsData() {
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getString("type");
        Object list = getArguments().getSerializable("questionList");
        if (list instanceof List) {
            // The cast is unchecked, so element types are not tested here; each element is used as
            // an HWQuestionBean when its page is built.
            mQuestionList = (List<HWQuestionBean>) list;
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // One page is kept on each side of the current one; pages further away are destroyed and
        // rebuilt when the user comes back to them.
        getBinding().homeworkViewpaper.setOffscreenPageLimit(1);
        getBinding().homeworkViewpaper.setAdapter(new QuestionPagerAdapter());
    }

    protected boolean isParse() {
        // Checked each time a page is built, so review mode follows whichever activity hosts the
        // fragment.
        return getActivity() instanceof HomeworkParseActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == JUMP_TO_QUESTION && messageEvent.getMessageBody() instanceof Integer) {
            int position = (Integer) messageEvent.getMessageBody();
            // Positions outside the list, such as 10 in a list of 10, are ignored, as are messages
            // that arrive after the view is gone; the jump happens at once, without scrolling.
            if (getBinding() != null && position >= 0 && position < mQuestionList.size()) {
                getBinding().homeworkViewpaper.setCurrentItem(position, false);
            }
        } else if (messageEvent.getType() == EssayHomeworkQuestionWidget.PICK_PICTURE
                && messageEvent.getMessageBody() instanceof EssayHomeworkQuestionWidget) {
            // Remembering the widget lets the album result, which arrives later in
            // onActivityResult, go back to the essay that asked for it.
            mPictureWidget = (EssayHomeworkQuestionWidget) messageEvent.getMessageBody();
            PhotoUtil.openAlbum(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful album pick with data and a waiting widget is ignored,
        // including a cancelled pick.
        if (requestCode != PhotoUtil.CHOOSE_PHOTO_REQUEST || resultCode != Activity.RESULT_OK || data == null || mPictureWidget == null) {
            return;
        }
        // A local copy keeps this upload bound to the widget that asked, even if another request
        // replaces the field before the answer comes.
        EssayHomeworkQuestionWidget widget = mPictureWidget;
        new CommonServiceImpl().uploadImage(new File(AppUtil.getPath(mContext, data.getData())), WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<HashMap<String, String>>(mSubscriptions) {
                    @Override
                    public void onNext(HashMap<String, String> result) {
                        widget.addPicture(result.get("message"));
                    }
                });
    }

    private int getLayoutId(HWQuestionBean question) {
        // A type the enum does not recognise, which is null here, falls back to the essay layout,
        // as does any type not listed below.
        QuestionType type = QuestionType.value(question.getType());
        if (type == null) {
            return R.layout.hw_item_question_essay;
        }
        switch (type) {
            case single_choice:
                return R.layout.hw_item_question_singlechoice;
            case choice:
            case uncertain_choice:
                return R.layout.hw_item_question_choice;
            case determine:
                return R.layout.hw_item_question_determine;
            case fill:
                return R.layout.hw_item_question_fill;
            case essay:
            default:
                return R.layout.hw_item_question_essay;
        }
    }

    private class QuestionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mQuestionList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page itself, so the page's identity is the test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            HWQuestionBean question = mQuestionList.get(position);
            // Each question sits in its own scroll view, so long content scrolls within its page.
            ScrollView page = new ScrollView(container.getContext());
            // The root of every layout must be a BaseHomeworkQuestionWidget. The page is passed as
            // the parent only so layout parameters apply, and the widget is attached on the next
            // line.
            BaseHomeworkQuestionWidget widget = (BaseHomeworkQuestionWidget) LayoutInflater
                    .from(container.getContext()).inflate(getLayoutId(question), page, false);
            page.addView(widget);
            // The widget receives its page position and the review flag after it is placed in the
            // page.
            widget.setData(question, position, isParse());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the scroll view that instantiateItem returned, and the widget inside it goes
            // with it.
            container.removeView((View) object);
        }
    }
}
