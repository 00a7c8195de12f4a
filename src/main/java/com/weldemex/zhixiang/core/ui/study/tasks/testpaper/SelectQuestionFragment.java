/*
 * Pages one question type of a test paper through a ViewPager. refreshViewData copies that type's
 * questions from TestpaperBaseActivity into two lists of equal length, one for questions and one
 * for material text. It then installs a new adapter, which builds each page from those lists. It
 * also jumps to any question the CourseDetailsTabActivity was asked to show. Event 23 and each
 * page's previous and next controls move the pager.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget.QuestionWidget;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * One question type of a test paper, paged one question per page (R.id.question_pager in the
 * binding's layout). Subclasses set mQuestionType in initView and call refreshViewData(). The
 * questions come from the hosting TestpaperBaseActivity; material questions are shown as their
 * sub-questions under the material's text. Event 23 (a QuestionItem) pages to that question.
 */
public abstract class SelectQuestionFragment<VB extends ViewBinding> extends QuestionTypeBaseFragment<VB> {
    public static final int SWITCH_QUESTION = 23;

    /**
     * Must be set before refreshViewData runs; while it is null no questions are loaded and the
     * pager is empty.
     */
    protected QuestionType mQuestionType;
    protected ViewPager mQuestionPager;
    /**
     * The pages' questions; for material questions the sub-questions.
     */
    protected final List<QuestionItem> mPageQuestions = new ArrayList<>();
    /**
     * For each page, the material text shown above it, or null.
     */
    protected final List<String> mMaterialStems = new ArrayList<>();

    @Override
    protected void initView(View view) {
        // Stays null if the binding's layout has no question_pager; refreshViewData then fills the
        // lists but builds no pages.
        mQuestionPager = view.findViewById(R.id.question_pager);
    }

    /**
     * Re-reads this type's questions from the activity and rebuilds the pages.
     */
    @Override
    protected void refreshViewData() {
        // Both lists are cleared together and always appended in pairs, so index i of one matches
        // index i of the other; the adapter depends on this.
        mPageQuestions.clear();
        mMaterialStems.clear();
        if (getActivity() instanceof TestpaperBaseActivity && mQuestionType != null) {
            List<QuestionItem> questions = ((TestpaperBaseActivity) getActivity()).getQuestions(mQuestionType);
            if (questions != null) {
                for (QuestionItem item : questions) {
                    if (mQuestionType == QuestionType.material) {
                        // Each sub-question is a page and repeats its material's stem. For
                        // example, M1 with 2 subs and M2 with 1 sub give 3 pages with stems [M1,
                        // M1, M2]. A material without subs adds no page.
                        if (item.subs != null) {
                            for (QuestionItem sub : item.subs) {
                                mPageQuestions.add(sub);
                                mMaterialStems.add(item.getStem());
                            }
                        }
                    } else {
                        mPageQuestions.add(item);
                        // A null stem tells the adapter to show no material text above that page.
                        mMaterialStems.add(null);
                    }
                }
            }
        }
        if (mQuestionPager == null) {
            return;
        }
        // Installing a new adapter rebuilds every page from the lists and starts again at the
        // first page, unless a pending question moves it below.
        mQuestionPager.setAdapter(new QuestionPagerAdapter());
        if (getActivity() instanceof CourseDetailsTabActivity) {
            QuestionItem pending = ((CourseDetailsTabActivity) getActivity()).takePendingQuestion(
                    mQuestionType == QuestionType.material ? null : mQuestionType);
            if (pending == null && mQuestionType == QuestionType.material) {
                // Tries the type of each page's sub-question, so the pending question is taken
                // when it matches one of them.
                pending = pendingMaterialQuestion();
            }
            if (pending != null) {
                switchToQuestion(pending);
            }
        }
    }

    /**
     * Stops at the first type that takes the pending question; takePendingQuestion clears it, so
     * it is handed out only once.
     */
    private QuestionItem pendingMaterialQuestion() {
        for (QuestionItem item : mPageQuestions) {
            QuestionItem pending = ((CourseDetailsTabActivity) getActivity()).takePendingQuestion(item.type);
            if (pending != null) {
                return pending;
            }
        }
        return null;
    }

    protected void switchToQuestion(QuestionItem question) {
        for (int i = 0; i < mPageQuestions.size(); i++) {
            // Questions are matched by id; when no page matches, the pager stays where it is.
            if (mPageQuestions.get(i).id == question.id) {
                // false jumps straight to the page with no smooth scroll.
                mQuestionPager.setCurrentItem(i, false);
                return;
            }
        }
    }

    @Subscribe
    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // A question of another type has no page here and changes nothing; the pager may still be
        // null before initView.
        if (messageEvent.getType() == SWITCH_QUESTION && messageEvent.getMessageBody() instanceof QuestionItem
                && mQuestionPager != null) {
            switchToQuestion((QuestionItem) messageEvent.getMessageBody());
        }
    }

    /**
     * Builds pages on demand from mPageQuestions and mMaterialStems at the same position.
     */
    private class QuestionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPageQuestions.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so the two are compared
            // directly.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page scrolls on its own, so a long material text and question fit.
            ScrollView page = new ScrollView(container.getContext());
            LinearLayout content = new LinearLayout(container.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            String material = mMaterialStems.get(position);
            if (material != null) {
                TextView materialView = new TextView(container.getContext());
                // 15dp of padding on the top and sides, none below, so the text sits right against
                // the question.
                int padding = ConvertUtils.dp2px(15);
                materialView.setPadding(padding, padding, padding, 0);
                materialView.setText(Html.fromHtml(material, new EduImageGetterHandler(container.getContext(), materialView), null));
                content.addView(materialView);
            }
            // A new QuestionWidget is made each time the pager builds this position; the position
            // is passed as its index.
            View questionView = new QuestionWidget(container.getContext(), mPageQuestions.get(position), position).getView();
            content.addView(questionView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindPreviousNext(questionView, position);
            page.addView(content);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the page; the pager decides which pages to keep alive.
            container.removeView((View) object);
        }
    }

    /**
     * Each control is looked up in the question view, and any that is missing is skipped.
     */
    private void bindPreviousNext(View questionView, int position) {
        View previous = questionView.findViewById(R.id.rl_previous_question);
        View next = questionView.findViewById(R.id.rl_next_question);
        TextView previousText = questionView.findViewById(R.id.tv_previous_question);
        TextView nextText = questionView.findViewById(R.id.tv_next_question);
        if (previousText != null) {
            previousText.setText(R.string.screens_testpaper_previous);
            // On the first page this asks for -1; ViewPager clamps that to 0, so the pager stays
            // put.
            previousText.setOnClickListener(v -> mQuestionPager.setCurrentItem(position - 1));
        }
        if (nextText != null) {
            nextText.setText(R.string.screens_testpaper_next);
            nextText.setOnClickListener(v -> mQuestionPager.setCurrentItem(position + 1));
        }
        if (previous != null) {
            previous.setOnClickListener(v -> mQuestionPager.setCurrentItem(position - 1));
            // the whole control, arrow and word, is hidden where there is no question before
            previous.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (next != null) {
            next.setOnClickListener(v -> mQuestionPager.setCurrentItem(position + 1));
            // The last page hides next; for example with 3 pages, next shows on positions 0 and 1.
            next.setVisibility(position < mPageQuestions.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
