/*
 * Presents a question marker's unanswered items one page at a time in a dialog that the user
 * cannot swipe, tap outside of, or back out of. The confirm button works as a three-state machine.
 * In CONFIRM it asks the listener to check the current item's response. setQuestionMarkerReport
 * then stores the report on the marker and the page and moves the state to NEXT, or to CONTINUE on
 * the last page. In NEXT it moves to the following page, which resets the state to CONFIRM. In
 * CONTINUE it asks the listener to close. setQuestionMarker must be called before the activity is
 * created, and setQuestionMarkerReport only after the pager has been built.
 */
package com.weldemex.zhixiang.core.ui.study.course.question.marker.play;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;

import java.util.List;

public class PlayQuestionDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private PlayQuestionListener mPlayQuestionListener;
    /**
     * Must be set before onActivityCreated, because initItemCardPager reads its items without a
     * null check.
     */
    private QuestionMarker mQuestionMarker;
    private QuestionMarkerPagerAdapter mQuestionMarkerPagerAdapter;
    private ItemReport mQuestionMarkerReport;
    private CourseTaskBean mCourseTask;
    private AppCompatButton mBtnConfirmQuestion;
    private QuestionViewPager mItemCardPager;

    /**
     * Starts as CONFIRM and changes only through changeConfirmStatus, which also sets the button
     * text to match.
     */
    private ConfirmButtonStatus mConfirmButtonStatus = ConfirmButtonStatus.CONFIRM;

    /**
     * Index of the shown page. It is kept in step by onPageSelected, and the confirm, report and
     * next steps all read it.
     */
    private int mCurrentPosition;

    public PlayQuestionDialog() {
    }

    public static PlayQuestionDialog newInstance() {
        Bundle args = new Bundle();
        PlayQuestionDialog fragment = new PlayQuestionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists by the time onCreateView runs, so it can be set to ignore outside
        // touches and to route key events to onKey.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        return inflater.inflate(R.layout.dialog_play_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnConfirmQuestion = view.findViewById(R.id.btn_confirm_question);
        mItemCardPager = view.findViewById(R.id.item_card_pager);
        mBtnConfirmQuestion.setOnClickListener(getConfirmBtnClickListener());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initItemCardPager();
    }

    @Override
    public void onStart() {
        super.onStart();
        changeLayout();
    }

    private void initItemCardPager() {
        // Only items not yet responded to become pages. This same list is the one whose entries
        // get their reports set later.
        List<Item> items = mQuestionMarker.getItemsByExcludeIsResponseItem();
        mQuestionMarkerPagerAdapter = new QuestionMarkerPagerAdapter(getContext(), getChildFragmentManager(), items);
        mItemCardPager.setAdapter(mQuestionMarkerPagerAdapter);
        // Keeps every page alive so that answers typed on earlier pages survive. For 0 or 1 items
        // the value is below 1, which ViewPager replaces with its default of 1.
        mItemCardPager.setOffscreenPageLimit(items.size() - 1);
        mItemCardPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the pager, so pages change only through setCurrentItem
                // from the NEXT button.
                return true;
            }
        });
        mItemCardPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // Every new page starts unconfirmed, including the page reached through NEXT.
                changeConfirmStatus(ConfirmButtonStatus.CONFIRM);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public PlayQuestionDialog setPlayQuestionListener(PlayQuestionListener listener) {
        mPlayQuestionListener = listener;
        return PlayQuestionDialog.this;
    }

    public PlayQuestionDialog setQuestionMarker(QuestionMarker questionMarker) {
        this.mQuestionMarker = questionMarker;
        return PlayQuestionDialog.this;
    }

    public PlayQuestionDialog setCourseTask(CourseTaskBean courseTask) {
        mCourseTask = courseTask;
        return PlayQuestionDialog.this;
    }

    public PlayQuestionDialog setQuestionMarkerReport(ItemReport questionMarkerReport) {
        this.mQuestionMarkerReport = questionMarkerReport;
        // Calls the marker and the adapter directly, so it fails if the pager has not been built
        // yet.
        mQuestionMarker.setQuestionItemReport(questionMarkerReport);
        showQuestionMarkerReport();
        return PlayQuestionDialog.this;
    }

    public void showQuestionMarkerReport() {
        // With 3 pages, position 1 gives 3 > 2 and so NEXT, while position 2 gives 3 == 3 and so
        // CONTINUE.
        if (mQuestionMarkerPagerAdapter.getCount() > mCurrentPosition + 1) {
            changeConfirmStatus(ConfirmButtonStatus.NEXT);
        } else if (mQuestionMarkerPagerAdapter.getCount() == mCurrentPosition + 1) {
            changeConfirmStatus(ConfirmButtonStatus.CONTINUE);
        }
        // Stores the report on the current item and redraws the pages, which shows that item's
        // result.
        mQuestionMarkerPagerAdapter.setItemReportData(mCurrentPosition, mQuestionMarkerReport);
    }

    private View.OnClickListener getConfirmBtnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the button does nothing in any state, including NEXT.
                if (mPlayQuestionListener != null) {
                    if (mConfirmButtonStatus.equals(ConfirmButtonStatus.CONFIRM)) {
                        Item currentItem = mQuestionMarkerPagerAdapter.getCurrentItem(mCurrentPosition);
                        // The item on the current page is turned into the marker's response
                        // object, and that object is passed on to be checked.
                        MarkerItemResponse markerItemResponse = mQuestionMarker.getResponseItemByItem(currentItem);
                        mPlayQuestionListener.confirmQuestionAnswer(PlayQuestionDialog.this, mCourseTask, markerItemResponse);
                    }
                    // These are separate checks read after each call. If confirmQuestionAnswer
                    // calls setQuestionMarkerReport at once, the state has already changed before
                    // this check runs.
                    if (mConfirmButtonStatus.equals(ConfirmButtonStatus.NEXT)) {
                        mItemCardPager.setCurrentItem(mCurrentPosition + 1);
                    }
                    if (mConfirmButtonStatus.equals(ConfirmButtonStatus.CONTINUE)) {
                        mPlayQuestionListener.dismissDialog(PlayQuestionDialog.this, mCourseTask);
                    }
                }
            }
        };
    }

    private void changeConfirmStatus(ConfirmButtonStatus status) {
        mConfirmButtonStatus = status;
        if (status.equals(ConfirmButtonStatus.CONFIRM)) {
            mBtnConfirmQuestion.setText(getResources().getString(R.string.label_question_marker_confirm_answer));
        }
        if (status.equals(ConfirmButtonStatus.NEXT)) {
            mBtnConfirmQuestion.setText(getResources().getString(R.string.label_question_marker_next));
        }
        if (status.equals(ConfirmButtonStatus.CONTINUE)) {
            mBtnConfirmQuestion.setText(getResources().getString(R.string.label_question_marker_continue_learning));
        }
    }

    public interface PlayQuestionListener {
        void confirmQuestionAnswer(PlayQuestionDialog playQuestionDialog, CourseTaskBean courseTask, MarkerItemResponse markerItemResponse);

        void dismissDialog(PlayQuestionDialog playQuestionDialog, CourseTaskBean courseTask);
    }

    public enum ConfirmButtonStatus {
        CONFIRM, NEXT, CONTINUE
    }

    /**
     * Landscape gives a full-height panel on the right half of the display, and portrait gives a
     * full-width panel on the bottom half. For example, a 1920 by 1080 display gives a width of
     * 960.
     */
    public void changeLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        if (screenWidth > screenHeight) {
            //设置宽高
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = size.x / 2;
            lp.gravity = Gravity.RIGHT;
        }else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = size.y / 2;
            lp.gravity = Gravity.BOTTOM;
        }
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back-key events whose repeat count is 0, both press and release. Repeats from a
        // long press are not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
