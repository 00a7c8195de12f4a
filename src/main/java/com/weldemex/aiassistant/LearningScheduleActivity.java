/*
 * Lets the user pick a start date, an end date and a set of weekdays for a learning plan, then
 * returns them to the caller as activity result extras. On creation it fetches a generation config
 * whose deadline list decides whether the end date comes from a calendar picker or a fixed list.
 * The screen has two steps: date selection first, then weekday selection, where only weekdays that
 * occur between the two dates are enabled. mStartTime and mEndTime hold the chosen dates as
 * yyyy-MM-dd strings, and mResultWeekdays holds the chosen day numbers, Monday 1 through Sunday 7.
 */
package com.weldemex.aiassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.aiassistant.databinding.ActivityLearningScheduleBinding;
import com.weldemex.aiassistant.entity.WorkflowRequest;
import com.weldemex.aiassistant.entity.WorkflowResult;
import com.weldemex.aiassistant.http.APIRequest;
import com.weldemex.aiassistant.http.SingleObserver;
import com.weldemex.aiassistant.widget.WeekDayTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class LearningScheduleActivity extends AppCompatActivity {

    private ActivityLearningScheduleBinding binding;

    private APIRequest mAPIRequest = new APIRequest();
    private String mStartTime;
    private String mEndTime;
    /**
     * Replaced by the server response; when it is empty the end date is picked from a calendar,
     * otherwise from this list.
     */
    private List<String> mDeadlines = new ArrayList<>();
    /**
     * Fixed once, when the activity instance is constructed, and used only as the initial date
     * shown in the calendar picker.
     */
    private String mTodayDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    /**
     * Weekday numbers (1 to 7) that occur in the chosen date range, rebuilt by setWeekdays each
     * time the user moves to the weekday step.
     */
    private List<Integer> mAvailableWeekdays = new ArrayList<>();
    /**
     * A TreeSet keeps the selected days sorted and free of duplicates, and is put into the result
     * intent as a Serializable extra.
     */
    private TreeSet<Integer> mResultWeekdays = new TreeSet<>();

    /**
     * Uses the current top activity as the Intent context, so the result (startDate, endDate,
     * weekDays) is delivered to the given launcher's callback.
     */
    public static void launch(ActivityResultLauncher<Intent> launcher) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, LearningScheduleActivity.class);
        launcher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLearningScheduleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(v -> finish());

        initViews();
        requestData();
    }

    private void initViews() {
        renderStepTitle(getString(R.string.schedule_time_duration_text), binding.tvStepTitle1);
        renderStepTitle(getString(R.string.schedule_weekly_text), binding.tvStepTitle2);
    }

    private void requestData() {
        WorkflowRequest config = new WorkflowRequest();
        config.setWorkflow("plan.getGenerateConfig", 1271);
        // initPlanViews runs only from onNext, so the date, step and weekday click handlers are
        // not attached until the config request succeeds.
        mAPIRequest.getWorkflow(config).subscribe(new SingleObserver<WorkflowResult>() {
            @Override
            public void onNext(WorkflowResult result) {
                mDeadlines = result.getOutputs().getDeadlines();
                initPlanViews();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void initPlanViews() {
        binding.tvStartTime.setOnClickListener(v -> showDateDialog(getStartDateListener()));
        binding.tvEndTime.setOnClickListener(v -> {
            // The deadline list is fetched once in requestData, so this branch reflects the server
            // response.
            if (mDeadlines.isEmpty()) {
                showDateDialog(getEndDateListener());
            } else {
                showDeadlinesDialog();
            }
        });

        binding.tvNext.setOnClickListener(v -> {
            // after() is strict, so equal start and end dates pass and give a single available
            // weekday.
            if (isStartTimeLaterThanEndTime(mStartTime, mEndTime)) {
                ToastUtils.showLong("开始时间不能晚于结束时间");
            } else {
                binding.llDateSelect.setVisibility(View.GONE);
                binding.llWeekdaySelect.setVisibility(View.VISIBLE);
                // The available days must be recomputed before rendering, since the dates may have
                // changed after returning with the previous button.
                setWeekdays(mStartTime, mEndTime);
                renderWeekdays(mAvailableWeekdays);
            }
        });

        binding.tvPrev.setOnClickListener(v -> {
            binding.llDateSelect.setVisibility(View.VISIBLE);
            binding.llWeekdaySelect.setVisibility(View.GONE);
        });

        // Only children carrying a tag are weekday cells; the tag text is parsed as the day
        // number, matching the numbering setWeekdays produces.
        for (int i = 0; i < binding.clWeekdays.getChildCount(); i++) {
            WeekDayTextView tv = (WeekDayTextView) binding.clWeekdays.getChildAt(i);
            if (tv.getTag() != null) {
                tv.setOnClickListener(view -> {
                    if (view.isEnabled()) {
                        if (view.isSelected()) {
                            view.setSelected(false);
                            mResultWeekdays.remove(Integer.parseInt(view.getTag().toString()));
                        } else {
                            view.setSelected(true);
                            mResultWeekdays.add(Integer.parseInt(view.getTag().toString()));
                        }
                    }
                    // Runs even when a disabled cell is tapped, so the create button's state
                    // always mirrors mResultWeekdays.
                    checkCreateButton();
                });
            }
        }

        binding.tvCreate.setOnClickListener(v -> {
            // mResultWeekdays was already trimmed by renderWeekdays, so it only holds days that
            // occur between the two dates.
            setResult(RESULT_OK, new Intent().putExtra("startDate", mStartTime)
                    .putExtra("endDate", mEndTime)
                    .putExtra("weekDays", mResultWeekdays));
            finish();
        });
    }

    /**
     * Only the span range 0 to 1 is styled, making the first character bold, 24dp and blue, so the
     * text needs at least one character.
     */
    private void renderStepTitle(String text, TextView textView) {
        StringBuffer stringBuffer = new StringBuffer(text);
        SpannableString spannableString = new SpannableString(stringBuffer);
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldStyle, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_165DFF)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    private void checkCreateButton() {
        // Creation is possible only once at least one weekday is selected.
        binding.tvCreate.setEnabled(!mResultWeekdays.isEmpty());
    }

    private void renderWeekdays(List<Integer> weekdays) {
        for (int i = 0; i < binding.clWeekdays.getChildCount(); i++) {
            WeekDayTextView tv = (WeekDayTextView) binding.clWeekdays.getChildAt(i);
            if (tv.getTag() != null) {
                // Days outside the range are disabled and also unselected and removed from the
                // result, so a selection made for an earlier date range cannot survive into the
                // new one.
                if (weekdays.contains(Integer.parseInt(tv.getTag().toString()))) {
                    tv.setEnabled(true);
                } else {
                    tv.setEnabled(false);
                    tv.setSelected(false);
                    mResultWeekdays.remove(Integer.parseInt(tv.getTag().toString()));
                }
            }
        }
        checkCreateButton();
    }

    /**
     * On a parse failure this returns false, so the check lets the user proceed.
     */
    private boolean isStartTimeLaterThanEndTime(String startDateStr, String endDateStr) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = sdf.parse(startDateStr);
            Date endDate = sdf.parse(endDateStr);
            return startDate.after(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the displayed texts rather than the fields, so both dates must have been shown before
     * the next button is enabled.
     */
    private boolean isNextEnabled() {
        return !StringUtils.isEmpty(binding.tvStartTime.getText().toString()) && !StringUtils.isEmpty(binding.tvEndTime.getText().toString());
    }

    private void showDateDialog(OnSelectDateListener listener) {
        // The minimum is today at midnight so today itself stays selectable while earlier days are
        // blocked.
        Calendar min = Calendar.getInstance();
        min.set(Calendar.HOUR_OF_DAY, 0); // 小时设置为0
        min.set(Calendar.MINUTE, 0);      // 分钟设置为0
        min.set(Calendar.SECOND, 0);      // 秒设置为0
        min.set(Calendar.MILLISECOND, 0); // 毫秒设置为0
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, 2100);
        max.set(Calendar.MONTH, Calendar.DECEMBER);
        max.set(Calendar.DAY_OF_MONTH, 31);
        new DatePickerBuilder(this, listener)
                .pickerType(CalendarView.ONE_DAY_PICKER)
                .minimumDate(min)
                .maximumDate(max)
                .date(getSelectedDate(mTodayDate))
                .build()
                .show();
    }

    private OnSelectDateListener getStartDateListener() {
        return new OnSelectDateListener() {
            @Override
            public void onSelect(@NonNull List<Calendar> calendar) {
                if (!calendar.isEmpty()) {
                    Calendar selectedDate = calendar.get(0);
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate.getTime());
                    binding.tvStartTime.setText(dateStr);
                    mStartTime = dateStr;
                    binding.tvNext.setEnabled(isNextEnabled());
                }
            }
        };
    }

    private OnSelectDateListener getEndDateListener() {
        return new OnSelectDateListener() {
            @Override
            public void onSelect(@NonNull List<Calendar> calendar) {
                Calendar selectedDate = calendar.get(0);
                String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate.getTime());
                binding.tvEndTime.setText(dateStr);
                mEndTime = dateStr;
                binding.tvNext.setEnabled(isNextEnabled());
            }
        };
    }

    // 显示AlertDialog
    private void showDeadlinesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择截止日期");
        String[] deadlines = mDeadlines.toArray(new String[0]);
        // -1 means no item is preselected; choosing an item sets the end date and closes the
        // dialog immediately.
        builder.setSingleChoiceItems(deadlines, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                binding.tvEndTime.setText(deadlines[which]);
                mEndTime = deadlines[which];
                binding.tvNext.setEnabled(isNextEnabled());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns null for an empty string or an unparsable date, otherwise a Calendar at that day's
     * midnight.
     */
    private Calendar getSelectedDate(String targetDate) {
        if (!TextUtils.isEmpty(targetDate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = sdf.parse(targetDate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                return c;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Walks the range one day at a time, both ends included, collecting each weekday number; a
     * parse failure leaves the list empty.
     */
    public void setWeekdays(String startDateStr, String endDateStr) {
        mAvailableWeekdays.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = sdf.parse(startDateStr);
            Date endDate = sdf.parse(endDateStr);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            TreeSet<Integer> treeSet = new TreeSet<>();
            while (!startCal.getTime().after(endCal.getTime())) {
                // Maps Calendar's Sunday-first numbering to Monday 1 through Sunday 7: SUNDAY (1)
                // gives (1+5)%7+1 = 7, MONDAY (2) gives 7%7+1 = 1, SATURDAY (7) gives 12%7+1 = 6.
                int dayOfWeek = (startCal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                treeSet.add(dayOfWeek);
                startCal.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The TreeSet makes the list sorted and unique; any range of seven or more days yields
            // all seven numbers.
            mAvailableWeekdays.addAll(treeSet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
