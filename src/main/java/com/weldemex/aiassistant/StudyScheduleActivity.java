/*
 * Lets the user set up a study plan for one course and previews the generated task list before it
 * is returned to the caller. The course id arrives in the launch Intent. initData first fetches
 * the course's deadline options, then asks for an initial preview. After that, any change to start
 * date, end date, weekdays or daily duration calls requestData, which rebuilds the preview list
 * through processScheduleList and renderList. Date checks from checkDateWarning and empty previews
 * both switch the Create button on or off, and Create hands the chosen values back through
 * setResult.
 */
package com.weldemex.aiassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.DatePicker;
import com.applandeo.materialcalendarview.builders.DatePickerBuilder;
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.aiassistant.adpter.AIStudyScheduleAdapter;
import com.weldemex.aiassistant.databinding.ActivityStudyScheduleBinding;
import com.weldemex.aiassistant.entity.AIStudyScheduleItem;
import com.weldemex.aiassistant.entity.WorkflowRequest;
import com.weldemex.aiassistant.entity.WorkflowResult;
import com.weldemex.aiassistant.http.APIRequest;
import com.weldemex.aiassistant.http.SingleObserver;
import com.weldemex.aiassistant.widget.AIWeekDayWidget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.functions.Func1;

/**
 * 编辑学习计划
 */

public class StudyScheduleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * End-date value meaning "no fixed end date". When it is chosen, requests send a null end date
     * plus the daily duration, and the result Intent carries a null endDate.
     */
    private static final String LEARNING_FINISH = "学完即止";

    private static final String TAG = "StudyScheduleActivity";

    /**
     * Intent extra key shared by launch and initData. initData reads it with a default of 0 if it
     * is missing.
     */
    private static final String COURSE_ID = "course_id";

    private final APIRequest mAPIRequest = new APIRequest();

    private ActivityStudyScheduleBinding binding;

    private int mCourseId;
    private String mStartTime;
    private String mEndTime;

    private List<String> mDeadlines = new ArrayList<>();

    /**
     * Formatted once, when the activity is constructed, and used only to preselect a day in the
     * date picker.
     */
    private String mTodayDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    private AIStudyScheduleAdapter mAdapter;
    /**
     * Per-weekday selection slots: index i holds i+1 when that day is selected and 0 when it is
     * not. The array reference is final, but onClick rewrites its contents.
     */
    private final int[] WEEK_DAYS = {1, 2, 3, 4, 5, 6, 7}; // 默认所有天都选中

    /**
     * Sorted set of the selected weekdays, rebuilt from WEEK_DAYS by requestData and returned in
     * the result Intent. TreeSet keeps the days ascending and is Serializable, so putExtra accepts
     * it.
     */
    private TreeSet<Integer> mWeekDays = new TreeSet<>();
    /**
     * Daily study duration, kept within MIN_TIME..MAX_TIME in steps of TIME_STEP. Multiples of 0.5
     * are exact in double arithmetic, so repeated +/- steps do not drift.
     */
    private double currentTime = 2.0;  // 当前学习时间
    private static final double MIN_TIME = 0.5; // 最小时间
    private static final double MAX_TIME = 24.0; // 最大时间
    private static final double TIME_STEP = 0.5; // 时间步长
    /**
     * Uses the top activity as the Intent context, so the caller only needs the launcher. The
     * result arrives in that launcher's callback.
     */
    public static void launch(ActivityResultLauncher<Intent> launcher, int courseId) {
        Activity topActivity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(topActivity, StudyScheduleActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        launcher.launch(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudyScheduleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        changeStatusBar();
        // initViews must run before initData, because the preview callback started by initData
        // renders into mAdapter, which initViews creates.
        initViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        AIWeekDayWidget dayWidget = (AIWeekDayWidget)v;
        // Counts the weekday widgets currently selected so the last selected day cannot be turned
        // off. For example, if only Monday is on, tapping Monday is refused with a toast and
        // nothing changes.
        int selectCount = 0;
        for (int i = 0;i<binding.llWeekdaySelect.getChildCount();i++){
            AIWeekDayWidget childAt = (AIWeekDayWidget) binding.llWeekdaySelect.getChildAt(i);
            if (childAt.isSelected()){
                selectCount ++;
            }
        }
        if (selectCount == 1 && dayWidget.isSelected()){
            ToastUtils.showShort("必须至少选择一天");
            return;
        }
        dayWidget.toggleState();
        // The widget tag holds the day number 1..7, which maps to WEEK_DAYS index tag-1. For
        // example, tag "3" writes 3 to WEEK_DAYS[2] if the widget is now selected, otherwise 0.
        int dayPosition = Integer.parseInt(v.getTag().toString());
        if (v.isSelected()){
            WEEK_DAYS[dayPosition - 1] = dayPosition;
        }else {
            WEEK_DAYS[dayPosition - 1] = 0;
        }
        requestData();
    }

    private void changeStatusBar(){
        Window window = getWindow();
        // Drawing system bar backgrounds and clearing the translucent flag are both needed before
        // setStatusBarColor takes effect. On API 23+ the light-status-bar flag gives dark icons on
        // the white bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ColorUtils.getColor(android.R.color.white));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initViews() {
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
        binding.tvStartTime.setOnClickListener(view -> {
            showDateDialog(false, getStartDateListener());
        });
        // With no deadlines from the server, a free date picker is shown. Otherwise the user picks
        // from the deadline list, whose first entry is LEARNING_FINISH.
        binding.tvEndTime.setOnClickListener(view -> {
            if (mDeadlines.isEmpty()){
                showDateDialog(true, getEndDateListener());
            }else {
                showDeadlinesDialog();
            }
        });
        binding.tvDay1.setOnClickListener(this);
        binding.tvDay2.setOnClickListener(this);
        binding.tvDay3.setOnClickListener(this);
        binding.tvDay4.setOnClickListener(this);
        binding.tvDay5.setOnClickListener(this);
        binding.tvDay6.setOnClickListener(this);
        binding.tvDay7.setOnClickListener(this);



        // 设置EditText输入限制
        setupEditText();

        // 设置加号减号点击事件
        binding.ivIncrease.setOnClickListener(v -> {
            // Checks the bound before stepping, so 23.5 can rise to 24.0 and then stops. The
            // decrease button below likewise stops at 0.5.
            if (currentTime < MAX_TIME) {
                currentTime += TIME_STEP;
                requestData();
                updateTimeDisplay();
            }
        });

        binding.ivDecrease.setOnClickListener(v -> {
            if (currentTime > MIN_TIME) {
                currentTime -= TIME_STEP;
                requestData();
                updateTimeDisplay();
            }
        });
        binding.tvCreate.setOnClickListener(view -> {
            // Sends the current values back: weekDays is the TreeSet from the last requestData,
            // and dailyLearnDuration is String.valueOf of the double, e.g. "2.0" or "2.5".
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("startDate", mStartTime)
                    .putExtra("endDate", StringUtils.equals(mEndTime,LEARNING_FINISH) ? null : mEndTime)
                    .putExtra("weekDays", mWeekDays)
                    .putExtra("dailyLearnDuration", String.valueOf(currentTime)));
            finish();
        });
        // The adapter receives a flat list in which each date header (type 0) is followed by that
        // date's tasks, as built by processScheduleList.
        mAdapter = new AIStudyScheduleAdapter();
        binding.rvStudyList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStudyList.setHasFixedSize(true);
        binding.rvStudyList.setAdapter(mAdapter);

    }

    /**
     * Shows whole numbers without a decimal part, e.g. 2.0 shows as "2" and 2.5 as "2.5". Calling
     * setText here also fires the TextWatcher below with a value that is already valid.
     */
    private void updateTimeDisplay() {
        // 更新显示，如果是整数则显示整数，否则显示一位小数
        if (currentTime == (int)currentTime) {
            binding.etLearnTime.setText(String.format("%d", (int)currentTime));
        } else {
            binding.etLearnTime.setText(String.format("%.1f", currentTime));
        }
    }

    private void setupEditText() {
        // 设置输入类型为数字和小数点
        binding.etLearnTime.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Returning "" rejects an insertion and returning null accepts it unchanged.
        binding.etLearnTime.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Builds the candidate text by appending the new characters to the
                        // existing text. The regex then allows digits with at most one dot, e.g.
                        // "2.5" passes but "2.5." is rejected.
                        String input = dest.toString() + source.toString();

                        // 如果是空字符串，允许删除操作
                        if (input.isEmpty()) {
                            return null;
                        }

                        if (!input.matches("\\d*\\.?\\d*")) {
                            return "";
                        }

                        return null;
                    }
                }
        });

        binding.etLearnTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (input.isEmpty()) {
                    return;
                }

                try {
                    // A bare "." passes the input filter but throws NumberFormatException here,
                    // which shows a toast and restores the display. A value such as 1.3 leaves a
                    // remainder of 0.3 against 0.5 and is rejected; 30 passes the step check but
                    // fails the range check.
                    double value = Double.parseDouble(input);
                    // 检查是否是0.5的倍数
                    if (value % TIME_STEP != 0) {
                        ToastUtils.showShort("请输入0.5的倍数");
                        updateTimeDisplay(); // 恢复到之前的有效值
                        return;
                    }
                    // 检查范围
                    if (value < MIN_TIME || value > MAX_TIME) {
                        ToastUtils.showShort("请输入0.5到24之间的值");
                        updateTimeDisplay(); // 恢复到之前的有效值
                        return;
                    }
                    // Typed values only update currentTime. No preview request is made until
                    // another control calls requestData or Create reads the value.
                    currentTime = value;
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入有效的数字");
                    updateTimeDisplay(); // 恢复到之前的有效值
                }
            }
        });
    }


    /**
     * Seeds mWeekDays with all seven days so that Create has weekdays even if no weekday is ever
     * toggled.
     */
    private void initData() {
        for (int weekDay : WEEK_DAYS) {
            mWeekDays.add(weekDay);
        }
        mCourseId = getIntent().getIntExtra(COURSE_ID, 0);
        WorkflowRequest workflowRequest = new WorkflowRequest();
        workflowRequest.setWorkflow("plan.getGenerateConfig", mCourseId);
        // flatMap chains the two calls, so the preview request is sent only after the config
        // response has set mDeadlines.
        mAPIRequest.getWorkflow(workflowRequest)
                .flatMap(new Func1<WorkflowResult, Observable<? extends WorkflowResult>>() {
                    @Override
                    public Observable<? extends WorkflowResult> call(WorkflowResult workflowResult) {
                        // LEARNING_FINISH is put at index 0 only when deadlines exist. An empty
                        // list leaves the end-date button on the free date picker.
                        mDeadlines = workflowResult.getOutputs().getDeadlines();
                        if (!mDeadlines.isEmpty()){
                            mDeadlines.add(0, LEARNING_FINISH);
                        }
                        // Collects the non-zero WEEK_DAYS slots, i.e. the selected days, the same
                        // way requestData does.
                        List<Integer> weekArray = new ArrayList<>();
                        for (int weekDay : WEEK_DAYS) {
                            if (weekDay != 0){
                                weekArray.add(weekDay);
                            }
                        }
                        WorkflowRequest workflowRequest = new WorkflowRequest();
                        // Uses whatever mStartTime, mEndTime and currentTime hold when the config
                        // response arrives.
                        workflowRequest.setPreviewPlan("plan.preview", mCourseId, mStartTime, mEndTime,
                                weekArray, String.valueOf(currentTime));
                        return mAPIRequest.getWorkflow(workflowRequest);
                    }
                })
                .subscribe(new SingleObserver<WorkflowResult>() {
            @Override
            public void onNext(WorkflowResult workflowResult) {
                renderList(processScheduleList(workflowResult.getOutputs().getTasks()));
            }
        });

    }

    /**
     * An empty or null list clears the adapter data, shows the empty layout and disables Create. A
     * non-empty list re-enables it, which overrides any earlier state set by checkDateWarning.
     */
    private void renderList(List<AIStudyScheduleItem> list) {
        if (list == null || list.isEmpty()){
            mAdapter.getData().clear();
            mAdapter.setEmptyView(R.layout.empty_study_schedule);
            binding.tvCreate.setBackgroundResource(R.drawable.bg_generated_study_schedule_button_disabled);
            binding.tvCreate.setTextColor(ColorUtils.getColor(R.color.color_C0C0C2));
            binding.tvCreate.setEnabled(false);
        }else {
            mAdapter.setList(list);
            binding.tvCreate.setBackgroundResource(R.drawable.bg_generated_study_schedule_button);
            binding.tvCreate.setTextColor(ColorUtils.getColor(android.R.color.white));
            binding.tvCreate.setEnabled(true);
        }
    }


    /**
     * Dates before the start of today and after the last day of 2100 cannot be picked. Calendar
     * months are 0-based, so 11 is December. Any exception while building the picker is only
     * logged, so no dialog appears.
     */
    private void showDateDialog(boolean todayVisibility, OnSelectDateListener dateListener) {
        try {
            final Calendar min_date_c = Calendar.getInstance();
            min_date_c.set(Calendar.HOUR_OF_DAY, 0);
            min_date_c.set(Calendar.MINUTE, 0);
            min_date_c.set(Calendar.SECOND, 0);
            min_date_c.set(Calendar.MILLISECOND, 0);
            final Calendar max_date_c = Calendar.getInstance();
            max_date_c.set(Calendar.YEAR, 2100);
            max_date_c.set(Calendar.MONTH, 11);
            max_date_c.set(Calendar.DAY_OF_MONTH, 31);
            DatePickerBuilder builder = new DatePickerBuilder(this,
                    dateListener)
                    .pickerType(CalendarView.ONE_DAY_PICKER)
                    .minimumDate(min_date_c)
                    .maximumDate(max_date_c);
            // The preselected day comes from the end-date text. LEARNING_FINISH, or no end date
            // picked yet, is not a date, so today is used instead.
            if (StringUtils.equals(LEARNING_FINISH, binding.tvEndTime.getText().toString())
                    || TextUtils.isEmpty(binding.tvEndTime.getText())){
                builder.date(getSelectedDate(mTodayDate));
            }else {
                builder.date(getSelectedDate(binding.tvEndTime.getText().toString()));
            }
            DatePicker oneDayPicker = builder.build();
            oneDayPicker.show();
        }catch (Exception e){
            Log.d(TAG, "showDateDialog: " + e.getMessage());
        }
    }


    /**
     * 字符串转Calendar
     */
    private Calendar getSelectedDate(String dateString) {
        // Returns null for empty text or text not in yyyy-MM-dd form, such as LEARNING_FINISH.
        if (TextUtils.isEmpty(dateString)){
            return null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Stores the picked day as yyyy-MM-dd and requests a new preview unless checkDateWarning finds
     * the start after the end.
     */
    private OnSelectDateListener getStartDateListener() {
        return dateList -> {
            if (!dateList.isEmpty()) {
                Calendar calendar = dateList.get(0);
                String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                binding.tvStartTime.setText(formattedDate);
                mStartTime = formattedDate;
                if (!checkDateWarning(mStartTime, mEndTime)){
                    requestData();
                }
            }
        };
    }


    /**
     * Any concrete date picked here hides the duration controls through setLearningTimeEveryDay,
     * so requestData then sends the end date with a null duration.
     */
    private OnSelectDateListener getEndDateListener() {
        return dateList -> {
            Calendar calendar = dateList.get(0);
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            binding.tvEndTime.setText(formattedDate);
            mEndTime = formattedDate;
            // Hides or shows the duration controls before the preview request, matching which of
            // end date or duration requestData will send.
            setLearningTimeEveryDay(mEndTime);
            if (!checkDateWarning(mStartTime, mEndTime)){
                requestData();
            }
        };
    }


    /**
     * No item is preselected (-1). Picking an entry applies the same steps as the end-date picker,
     * then closes the dialog. Cancel leaves the end date unchanged.
     */
    private void showDeadlinesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择截止日期");
        String[] deadlineArray = mDeadlines.toArray(new String[0]);
        builder.setSingleChoiceItems(deadlineArray, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.tvEndTime.setText(deadlineArray[which]);
                mEndTime = deadlineArray[which];
                setLearningTimeEveryDay(mEndTime);
                if (!checkDateWarning(mStartTime, mEndTime)){
                    requestData();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * 是否展示 每周/每天学习时长 设置
     */
    private void setLearningTimeEveryDay(String endTime){
        // Duration inputs matter only for an open-ended plan, so they are visible only when the
        // end value is LEARNING_FINISH.
        if (StringUtils.equals(endTime, LEARNING_FINISH)){
            binding.tvWeekLearnDuration.setVisibility(View.VISIBLE);
            binding.llLearnDuration.setVisibility(View.VISIBLE);
        }else {
            binding.tvWeekLearnDuration.setVisibility(View.GONE);
            binding.llLearnDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Every plan control calls this method, so the preview always reflects the current weekdays,
     * dates and duration.
     */
    private void requestData() {
        // Rebuilds the set from WEEK_DAYS. For example, {1,0,3,4,5,6,7} after Tuesday is
        // deselected gives [1,3,4,5,6,7].
        mWeekDays.clear();
        for (int weekDay : WEEK_DAYS) {
            if (weekDay != 0){
                mWeekDays.add(weekDay);
            }
        }
        WorkflowRequest workflowRequest = new WorkflowRequest();
        // End date and duration are mutually exclusive in the request: LEARNING_FINISH sends a
        // null end date plus the duration, and a concrete end date sends a null duration.
        if (StringUtils.equals(mEndTime, LEARNING_FINISH)){
            workflowRequest.setPreviewPlan("plan.preview", mCourseId, mStartTime, null,
                    new ArrayList<>(mWeekDays), String.valueOf(currentTime));
        }else {
            workflowRequest.setPreviewPlan("plan.preview", mCourseId, mStartTime, mEndTime,
                    new ArrayList<>(mWeekDays), null);
        }
        mAPIRequest.getWorkflow(workflowRequest).subscribe(new SingleObserver<WorkflowResult>() {
            @Override
            public void onNext(WorkflowResult result) {
                // A response missing outputs or tasks leaves the current list and button state as
                // they are.
                if (result != null && result.getOutputs() != null && result.getOutputs().getTasks() != null){
                    renderList(processScheduleList(result.getOutputs().getTasks()));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }


    /**
     * Groups tasks by date, keeping dates in the order they first appear and tasks in input order
     * within each date. For example, task dates A, B, A give [header A, A-task1, A-task2(last),
     * header B, B-task1(last)].
     */
    public List<AIStudyScheduleItem> processScheduleList(List<AIStudyScheduleItem> inputList) {
        if (inputList == null || inputList.isEmpty()){
            return new ArrayList<>();
        }
        // 1. 提取所有唯一日期
        List<String> uniqueDates = new ArrayList<>();
        // The set answers membership checks, while the list keeps first-seen order for the output.
        Set<String> dateSet = new HashSet<>();
        for (AIStudyScheduleItem item : inputList) {
            String date = item.getDate();
            if (!dateSet.contains(date)) {
                dateSet.add(date);
                uniqueDates.add(date);
            }
        }

        // 2. 根据日期重新排序，并构建结果列表
        List<AIStudyScheduleItem> result = new ArrayList<>();
        // Rescans the whole input for each date, so the work grows with dates × tasks.
        for (String date : uniqueDates) {
            // 创建一个作为列表头部的 AIStudyScheduleItem
            AIStudyScheduleItem leaderItem = new AIStudyScheduleItem();
            leaderItem.setType(0);
            leaderItem.setDate(date);
            result.add(leaderItem);
            // 获取当前日期下的所有其他列表项
            List<AIStudyScheduleItem> subItems = new ArrayList<>();
            for (AIStudyScheduleItem item : inputList) {
                if (item.getDate().equals(date)) {
                    subItems.add(item);
                }
            }
            // Flags only the final task of each date as last and clears the flag on the others, so
            // items reused from an earlier response get the correct value.
            for (int i = 0;i<subItems.size();i++){
                if (i == subItems.size() - 1){
                    subItems.get(i).setLast(true);
                }else {
                    subItems.get(i).setLast(false);
                }
                result.add(subItems.get(i));
            }
        }
        return result;
    }

    /**
     * Returns true only when both strings parse as dates and the start is after the end: it then
     * shakes the warning into view and disables Create. Otherwise it hides the warning and enables
     * Create.
     */
    private boolean checkDateWarning(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // A null or unparsable value, such as no start date yet or LEARNING_FINISH as the end,
            // throws here.
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            if (start.after(end)) {
                Animation shake = AnimationUtils.loadAnimation(StudyScheduleActivity.this, R.anim.shake);
                binding.tvDateWarning.setVisibility(View.VISIBLE);
                binding.tvDateWarning.startAnimation(shake);
                binding.tvCreate.setBackgroundResource(R.drawable.bg_generated_study_schedule_button_disabled);
                binding.tvCreate.setTextColor(ColorUtils.getColor(R.color.color_C0C0C2));
                binding.tvCreate.setEnabled(false);
                return true;
            } else {
                binding.tvCreate.setBackgroundResource(R.drawable.bg_generated_study_schedule_button);
                binding.tvCreate.setTextColor(ColorUtils.getColor(android.R.color.white));
                binding.tvDateWarning.setVisibility(View.GONE);
                binding.tvCreate.setEnabled(true);
                return false;
            }
        } catch (Exception e) {
            // A failed parse counts as no conflict, so callers still request a preview with the
            // values they have.
            binding.tvDateWarning.setVisibility(View.GONE);
            binding.tvCreate.setBackgroundResource(R.drawable.bg_generated_study_schedule_button);
            binding.tvCreate.setTextColor(ColorUtils.getColor(android.R.color.white));
            binding.tvCreate.setEnabled(true);
            return false;
        }
    }
}
