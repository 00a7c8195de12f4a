/*
 * Shows a seven-day strip from three days before today to three days after. Each day with live
 * lessons gets a badge, and the chosen day's lessons are listed below. setLiveList labels the
 * strip, groups the lessons by day into mLiveBadges, and wires each date cell to show its own
 * day's group. mCurrentIndex keeps the chosen day across calls. The list shows up to two rows,
 * plus a third revealed by a fold toggle; tapping a row opens the lesson through a
 * LessonLearnTaskHelper, which is released when the view detaches.
 */
package com.weldemex.zhixiang.core.ui.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.databinding.StudyLiveOneWeekViewContentBinding;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 最近一周直播课程控件
 */
public class StudyLiveOneWeekView extends LinearLayout {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; DAY_OF_WEEK counts Sunday as 1, so Sunday comes
     * first.
     */
    private final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SHOW_DAYS = 7;
    private StudyLiveOneWeekViewContentBinding mBinding;

    /**
     * Seven slots matching the strip: index 0 is three days ago, 3 is today and 6 is three days
     * ahead.
     */
    private TextView[] tvDays;
    private TextView[] tvDates;
    private View[] vBadges;
    /**
     * Keyed by slot index 0 to 6. Each value holds the lessons that start on that day.
     */
    private final SparseArray<List<MyLive>> mLiveBadges = new SparseArray<>(SHOW_DAYS);
    /**
     * An offset from today in the range -3 to 3, not a slot index; the slot is mCurrentIndex + 3.
     */
    private int mCurrentIndex = 0;
    private LessonLearnTaskHelper mLessonLearnTaskHelper;
    private Activity mActivity;

    public StudyLiveOneWeekView(Context context) {
        super(context);
        init(context);
    }

    public StudyLiveOneWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StudyLiveOneWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StudyLiveOneWeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The activity is captured once, at construction. toAction casts it to FragmentActivity,
        // so the top activity must be one.
        mActivity = ActivityUtils.getTopActivity();
        mBinding = StudyLiveOneWeekViewContentBinding.inflate(LayoutInflater.from(context), this, true);
        tvDays = new TextView[]{mBinding.tvDay1, mBinding.tvDay2, mBinding.tvDay3, mBinding.tvDay4, mBinding.tvDay5, mBinding.tvDay6, mBinding.tvDay7};
        tvDates = new TextView[]{mBinding.tvDate1, mBinding.tvDate2, mBinding.tvDate3, mBinding.tvDate4, mBinding.tvDate5, mBinding.tvDate6, mBinding.tvDate7};
        vBadges = new View[]{mBinding.vBadge1, mBinding.vBadge2, mBinding.vBadge3, mBinding.vBadge4, mBinding.vBadge5, mBinding.vBadge6, mBinding.vBadge7};
    }

    public void setLiveList(List<MyLive> list) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Example: if today is Wednesday, k = -3 puts Sunday in slot 0, labelled 日 with its date
        // number. k = 0 puts slot 3, labelled 三, with 今 in place of the date.
        for (int k = -3; k <= 3; k++) {
            // Resetting to now on each pass makes k an offset from today rather than from the
            // previous day.
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, k);
            tvDays[k + 3].setText(WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            if (k == 0)
                tvDates[k + 3].setText("今");
            else {
                tvDates[k + 3].setText(String.valueOf(calendar.get(Calendar.DATE)));
            }
            // Highlights the remembered day; on the first fill mCurrentIndex is 0, so today's cell
            // is highlighted.
            if (k == mCurrentIndex) {
                RelativeLayout parent = (RelativeLayout) tvDates[k + 3].getParent();
                parent.setBackgroundResource(R.drawable.bg_live_today);
                tvDates[k + 3].setTextColor(ColorUtils.getColor(R.color.white));
            }
        }

        for (int k = 0; k < SHOW_DAYS; k++) {
            List<MyLive> dayLives = new ArrayList<>();
            for (MyLive live : list) {
                // Slot k covers day offset k - 3, and its bounds come back as strings parsed to
                // longs. A lesson belongs to the day when its start lies inside the bounds, ends
                // included.
                long start = Long.parseLong(TimeUtils.getTodayStartTime(k - 3));
                long end = Long.parseLong(TimeUtils.getTodayEndTime(k - 3));
                long liveStart = TimeUtils.convertUTCTimeToMilliSecond(live.startTime);
                if (liveStart >= start && liveStart <= end) {
                    dayLives.add(live);
                }
            }
            if (dayLives.size() > 0) {
                vBadges[k].setVisibility(VISIBLE);
            } else {
                vBadges[k].setVisibility(GONE);
            }
            // Each cell's listener captures this call's list for its day, so a later setLiveList
            // replaces the listeners along with the data.
            setLiveDateClickListener(k, dayLives);
            mLiveBadges.put(k, dayLives);
        }
        // The list shown is the remembered day's, matching the highlighted cell.
        setLiveItems(mLiveBadges.get(mCurrentIndex + 3));
    }

    private void setLiveDateClickListener(int k, List<MyLive> list) {
        // Only the date text is clickable; the highlight goes on its parent, which must stay a
        // RelativeLayout for the casts to succeed.
        tvDates[k].setOnClickListener(v -> {
            for (int i = 0; i < SHOW_DAYS; i++) {
                // Storing the offset makes the next setLiveList highlight and list this same day.
                mCurrentIndex = k - 3;
                if (i == k) {
                    RelativeLayout parent = (RelativeLayout) tvDates[i].getParent();
                    parent.setBackgroundResource(R.drawable.bg_live_today);
                    tvDates[i].setTextColor(ColorUtils.getColor(R.color.white));
                    setLiveItems(list);
                } else {
                    RelativeLayout parent = (RelativeLayout) tvDates[i].getParent();
                    parent.setBackgroundResource(R.drawable.bg_live_day);
                    tvDates[i].setTextColor(ColorUtils.getColor(R.color.bg_1D2129));
                }
            }
        });
    }

    /**
     * Each call starts from a blank state, with every row and the fold bar hidden, then shows what
     * the list size allows. The list must be non-null.
     */
    private void setLiveItems(List<MyLive> list) {
        mBinding.llLiveItem1.setVisibility(GONE);
        mBinding.llLiveItem2.setVisibility(GONE);
        mBinding.llLiveItem3.setVisibility(GONE);
        mBinding.rlLiveItemFold.setVisibility(GONE);

        if (list.size() == 0) {
            mBinding.llNoData.setVisibility(VISIBLE);
        } else {
            mBinding.llNoData.setVisibility(GONE);
        }

        if (list.size() > 0) {
            mBinding.llLiveItem1.setVisibility(VISIBLE);
            setLiveData(list.get(0), mBinding.tvLiveStartTime1, mBinding.tvLiveStatus1, mBinding.tvLiveTaskTitle1, mBinding.tvLiveCourseTitle1);
            mBinding.llLiveItem1.setOnClickListener(v -> {
                toAction(list.get(0));
            });
        }

        if (list.size() > 1) {
            mBinding.llLiveItem2.setVisibility(VISIBLE);
            setLiveData(list.get(1), mBinding.tvLiveStartTime2, mBinding.tvLiveStatus2, mBinding.tvLiveTaskTitle2, mBinding.tvLiveCourseTitle2);
            mBinding.llLiveItem2.setOnClickListener(v -> {
                toAction(list.get(1));
            });
        }

        // With three or more lessons, the third row starts folded and only the first three are
        // ever shown; the fold bar toggles the third.
        if (list.size() > 2) {
            mBinding.llLiveItem3.setVisibility(GONE);
            setLiveData(list.get(2), mBinding.tvLiveStartTime3, mBinding.tvLiveStatus3, mBinding.tvLiveTaskTitle3, mBinding.tvLiveCourseTitle3);
            mBinding.llLiveItem3.setOnClickListener(v -> {
                toAction(list.get(2));
            });
            mBinding.rlLiveItemFold.setVisibility(VISIBLE);
            mBinding.tvLiveItemFold.setText(StringUtils.getString(R.string.live_item_unfold));
            mBinding.rlLiveItemFold.setOnClickListener(v -> {
                // Moves the fold bar below the last visible row: under row three when unfolded and
                // under row two when folded. addRule overwrites the earlier BELOW rule.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.rlLiveItemFold.getLayoutParams();
                if (mBinding.llLiveItem3.getVisibility() == GONE) {
                    mBinding.llLiveItem3.setVisibility(VISIBLE);
                    params.addRule(RelativeLayout.BELOW, mBinding.llLiveItem3.getId());
                    mBinding.rlLiveItemFold.setLayoutParams(params);
                    mBinding.tvLiveItemFold.setText(StringUtils.getString(R.string.live_item_fold));
                    mBinding.esivFoldArrow.setText(StringUtils.getString(R.string.font_more));
                } else {
                    mBinding.llLiveItem3.setVisibility(GONE);
                    params.addRule(RelativeLayout.BELOW, mBinding.llLiveItem2.getId());
                    mBinding.rlLiveItemFold.setLayoutParams(params);
                    mBinding.tvLiveItemFold.setText(StringUtils.getString(R.string.live_item_unfold));
                    mBinding.esivFoldArrow.setText(StringUtils.getString(R.string.font_less));
                }
            });
        }
    }

    private void setLiveData(MyLive myLive, TextView tvLiveTime, TextView tvLiveStatus, TextView tvLiveTitle, TextView tvCourseSetTitle) {
        // The status depends on the current time. Before the start it reads as upcoming, and
        // before the end as live. After the end it offers a replay if activity exists and its
        // replayStatus is not "ungenerated"; otherwise it reads as ended. Example: start 10:00,
        // end 11:00, now 10:30 gives the live style.
        long start = TimeUtils.convertMilliSec(myLive.startTime);
        long end = TimeUtils.convertMilliSec(myLive.endTime);
        long current = System.currentTimeMillis();

        tvLiveTime.setText(TimeUtils.getStringTime(myLive.startTime, "HH:mm"));
        tvLiveTitle.setText(myLive.title);
        // course must be non-null here, and toAction reads it too.
        tvCourseSetTitle.setText(myLive.course.courseSetTitle);

        if (current < start) {
            tvLiveStatus.setText(StringUtils.getString(R.string.live_status_ahead));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.bg_86909C));
            tvLiveStatus.setBackgroundResource(R.drawable.bg_study_live_action_no_start);
        } else if (current < end) {
            tvLiveStatus.setText(StringUtils.getString(R.string.live_status_living));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.white));
            tvLiveStatus.setBackgroundResource(R.drawable.bg_live_status_living);
        } else if (myLive.activity != null && !StringUtils.equals("ungenerated", myLive.activity.replayStatus)) {
            tvLiveStatus.setText(StringUtils.getString(R.string.live_status_replay));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.white));
            tvLiveStatus.setBackgroundResource(R.drawable.bg_live_status_replay);
        } else {
            tvLiveStatus.setText(StringUtils.getString(R.string.live_status_end));
            tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.bg_86909C));
            tvLiveStatus.setBackgroundResource(R.drawable.bg_study_live_action_no_start);
        }
    }

    private void toAction(MyLive item) {
        // A new helper is built on each tap and replaces the field; onDetachedFromWindow releases
        // whichever helper the field holds.
        mLessonLearnTaskHelper = new LessonLearnTaskHelper.Builder((FragmentActivity) mActivity)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .build();
        mLessonLearnTaskHelper.toLearnTask(item.course.id, item.id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is null until a row has been tapped.
        if (mLessonLearnTaskHelper != null) {
            mLessonLearnTaskHelper.unSubscription();
        }
    }
}
