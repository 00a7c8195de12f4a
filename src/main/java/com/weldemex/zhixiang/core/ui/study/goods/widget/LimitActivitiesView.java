/*
 * Shows a limited-time discount banner for a goods item and counts down the seconds left until the
 * discount ends. setData decides visibility, stores the remaining seconds in mEndTime, starts a
 * once-per-second java.util.Timer and fills in the price texts. Each timer tick runs on the
 * Timer's background thread and only posts limitTimeTask to the view's UI queue. That task redraws
 * the day, hour, minute and second texts and decrements mEndTime. Detaching from the window
 * cancels the timer and drops pending ticks, so a later setData starts a fresh one.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.Discount;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LimitActivitiesView extends LinearLayout {
    /**
     * Remaining seconds until the discount ends; 0 when there is no running discount, and it falls
     * by one on every tick.
     */
    private long mEndTime;
    TextView mTvDiscountActivityName;
    TextView mTvDiscountActivityOriginPrice;
    TextView mTvDay;
    TextView mTvHour;
    TextView mTvMinute;
    TextView mTvSecond;
    private Context mContext;
    /**
     * Non-null while a countdown is scheduled; startTask checks it so a second timer is not
     * stacked on the first.
     */
    private Timer mTimer;
    private Goods mGoods;

    public LimitActivitiesView(Context context) {
        this(context, null);
    }

    public LimitActivitiesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitActivitiesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvDiscountActivityName = findViewById(R.id.tv_discount_activity_name);
        mTvDiscountActivityOriginPrice = findViewById(R.id.tv_discount_activity_origin_price);
        mTvDay = findViewById(R.id.tv_day);
        mTvHour = findViewById(R.id.tv_hour);
        mTvMinute = findViewById(R.id.tv_minute);
        mTvSecond = findViewById(R.id.tv_second);
    }

    /**
     * Requires a non-null selected spec. mEndTime is reset to 0 before recomputing, so a discount
     * that is not running or already over shows "00" everywhere instead of the previous goods'
     * countdown.
     */
    public void setData(Goods goods) {
        mGoods = goods;
        mEndTime = 0;
        Discount discount = goods.getDiscount();
        Specs selectedSpecs = mGoods.getSelectedSpecs();
        if (discount == null || selectedSpecs.getOriginPrice() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setDiscountEndTime(discount);
            startTask();
            setDiscountView(discount);
        }
    }

    private void setDiscountView(Discount discount) {
        mTvDiscountActivityName.setText(String.format("%s %s", getContext().getString(R.string.limited_time_offer), mGoods.getSelectedSpecs().getDisplayPriceObj().getPriceWithUnit()));
        mTvDiscountActivityOriginPrice.setText(mGoods.getSelectedSpecs().getPriceObj().getPriceWithUnit());
        // ORs in the strike-through flag so the other paint flags already on the text view are
        // kept.
        mTvDiscountActivityOriginPrice.getPaint().setFlags(mTvDiscountActivityOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 设置字体大小自动适应
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTvDiscountActivityOriginPrice, 5, 14, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    private void setDiscountEndTime(Discount discount) {
        if (discount != null && StringUtils.equals("running", discount.status)) {
            // endTime is parsed as whole epoch seconds, matching the millisecond clock divided by
            // 1000 below; e.g. end 1000 and now 400 leaves 600 seconds.
            long endTime = Integer.parseInt(discount.endTime);
            long currentTime = System.currentTimeMillis() / 1000;
            long time = endTime - currentTime;
            if (time > 0) {
                mEndTime = time;
            }
        }
    }

    private void startTask() {
        // A repeat setData only changes mEndTime; the running timer picks up the new value on its
        // next tick.
        if (mTimer != null) {
            return;
        }

        mTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Posting hands the tick to the UI thread, since the text views may only be
                // changed there.
                LimitActivitiesView.this.postDelayed(limitTimeTask, 0);
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Shows the current value before decrementing, so the first tick displays the full remaining
     * time.
     */
    final Runnable limitTimeTask = () -> {
        updateLimitTimeView();
        mEndTime--;
    };

    private void updateLimitTimeView() {
        mTvDay.setText(String.format(getTime(mEndTime).get(0) + " %s", getResources().getString(R.string.day)));
        mTvHour.setText(getTime(mEndTime).get(1));
        mTvMinute.setText(getTime(mEndTime).get(2));
        mTvSecond.setText(getTime(mEndTime).get(3));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Drops ticks already posted but not yet run, so none lands after detach.
        removeCallbacks(limitTimeTask);
        super.onDetachedFromWindow();
    }

    /**
     * Splits seconds into zero-padded day, hour, minute and second strings, in that order. Example
     * 90061: day 1, hour (90061-86400)/3600 = 1, minute 61/60 = 1, second 1, giving
     * "01","01","01","01". Any part that is zero or negative stays "00", so a countdown past zero
     * reads all zeros.
     */
    private List<String> getTime(long time) {
        long day = time / 60 / 60 / 24;
        long hour = (time - day * 24 * 3600) / 3600;
        long minute = (time - day * 24 * 3600 - hour * 3600) / 60;
        long second = time - day * 24 * 3600 - hour * 3600 - minute * 60;
        List<String> result = new ArrayList<>();
        String dayStr = "00", hourStr = "00", minuteStr = "00", secondStr = "00";
        if (day > 0) {
            if (day > 9) {
                dayStr = day + "";
            } else {
                dayStr = "0" + day;
            }
        }
        result.add(dayStr);
        if (hour > 0) {
            if (hour > 9) {
                hourStr = hour + "";
            } else {
                hourStr = "0" + hour;
            }
        }
        result.add(hourStr);
        if (minute > 0) {
            if (minute > 9) {
                minuteStr = minute + "";
            } else {
                minuteStr = "0" + minute;
            }
        }
        result.add(minuteStr);
        if (second > 0) {
            if (second > 9) {
                secondStr = second + "";
            } else {
                secondStr = "0" + second;
            }
        }
        result.add(secondStr);
        return result;
    }
}
