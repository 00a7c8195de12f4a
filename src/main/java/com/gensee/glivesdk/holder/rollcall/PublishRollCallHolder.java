/*
 * Host-side roll call panel driven by RxBus events. The first roll-call click event inflates the
 * ViewStub root and wires every view; later click events show the panel. Ack events add a user id
 * and refresh the counters. Starting a roll call snapshots the students, sends roomRollcall with
 * the picked duration, stores its end time in preferences to enforce a one-minute gap, and runs
 * the circle bar countdown. updateView switches among three layers for the not-started, running
 * and ended states; when the countdown ends, the result is saved and the list of students who did
 * not answer is filled.
 */
package com.gensee.glivesdk.holder.rollcall;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CircleBarView;
import com.gensee.glivesdk.view.wheelpicker.WheelPicker;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PublishRollCallHolder extends BaseHolder implements WheelPicker.OnItemSelectedListener {

    private View tvShowRollCall;
    private View inflateView;
    private ImageView ivRollCallClose;
    private View layerChooseTime;
    private WheelPicker pickerMinute;
    private WheelPicker pickerSecond;
    private View tvCheckLastResult;
    private View tvStartRollCall;
    private View layerRollCallIng;
    private CircleBarView circleBarRollCall;
    private TextView tvAckRatio1;
    private TextView tvRollCallTimeLeft;
    private View layerRollCallResult;
    private View layoutNoAckList;
    private TextView tvNoAckCount;
    private RecyclerView rvNoAck;
    private View layoutAllAck;
    private TextView tvAckRatio2;
    private TextView tvRestartRollCall;

    /**
     * Current state, one of S_NOT_START, S_STARTED or S_END; updateView is the only place that
     * changes it.
     */
    private int status = 1;
    private final int S_NOT_START = 1, S_STARTED = 2, S_END = 3;

    /**
     * Picked duration. It starts at one minute and zero seconds, matching the first entries given
     * to the wheel pickers.
     */
    private int mMinute = 1;
    private int mSecond;
    private NoAckAdapter adapter;


    public PublishRollCallHolder(View convertView, Object obj) {
        super(convertView, obj);
    }

    @Override
    protected void initComp(Object obj) {

    }

    @Override
    protected void initData(Object obj) {
        //监听点名按钮点击
        Disposable disposable = RxBus.getInstance()
                .toObserverable(RxEvent.RollCallClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    clickRollCall();
                });
        // RxDisposableManager holds both subscriptions and owns their disposal. The handlers run
        // on the main thread, so they can touch views.
        RxDisposableManager.getIns().addDisposable(disposable);

        //监听到点名响应
        Disposable disposable2 = RxBus.getInstance()
                .toObserverable(RxEvent.RoomRollCallAckEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onRoomRollCallAck(event.userId);
                });
        RxDisposableManager.getIns().addDisposable(disposable2);

        // obj must be the small roll-call icon view; its clicks come back to onClick.
        tvShowRollCall = (View) obj;
        tvShowRollCall.setOnClickListener(this);
    }

    /**
     * 收到点名响应
     *
     * @param userId
     */
    private void onRoomRollCallAck(long userId) {
        // Ids are added without de-duplication, so each ack event raises the count by one.
        studentAckList.add(userId);
        updateAckText();
    }

    /**
     * 更新点名响应进度
     */
    private void updateAckText() {
        // Reads the ratio views and allStudentList, so it expects the stub to be inflated and a
        // roll call to have been started. With 3 acks and 10 students, both views show "  3/10".
        StringBuilder sb = new StringBuilder();
        sb.append("  ");
        sb.append(studentAckList == null ? 0 : studentAckList.size());
        sb.append("/");
        sb.append(allStudentList.size());
        tvAckRatio1.setText(sb.toString());
        tvAckRatio2.setText(sb.toString());
    }

    /**
     * 被点击了
     */
    private void clickRollCall() {

        // The first call only inflates the stub and wires the views. The panel is shown by later
        // calls or by tapping the small icon.
        if (inflateView == null) {
            ViewStub viewStub = (ViewStub) rootView;
            inflateView = viewStub.inflate();
            ivRollCallClose = (ImageView) inflateView.findViewById(R.id.ivRollCallClose);
            ivRollCallClose.setOnClickListener(this);

            layerChooseTime = inflateView.findViewById(R.id.layerChooseTime);
            pickerMinute = (WheelPicker) inflateView.findViewById(R.id.pickerMinute);
            pickerSecond = (WheelPicker) inflateView.findViewById(R.id.pickerSecond);
            pickerMinute.setOnItemSelectedListener(this);
            pickerSecond.setOnItemSelectedListener(this);
            // Minutes run from the current value, 1, up to 10 and then wrap to 00; seconds run
            // from 00 to 59.
            pickerMinute.setData(getTextData(mMinute, 10));
            pickerSecond.setData(getTextData(mSecond, 59));
            tvCheckLastResult = inflateView.findViewById(R.id.tvCheckLastResult);
            tvCheckLastResult.setOnClickListener(this);
            tvStartRollCall = inflateView.findViewById(R.id.tvStartRollCall);
            tvStartRollCall.setOnClickListener(this);

            layerRollCallIng = inflateView.findViewById(R.id.layerRollCallIng);
            circleBarRollCall = (CircleBarView) inflateView.findViewById(R.id.circleBarRollCall);
            tvAckRatio1 = (TextView) inflateView.findViewById(R.id.tvAckRatio1);
            tvRollCallTimeLeft = (TextView) inflateView.findViewById(R.id.tvRollCallTimeLeft);

            layerRollCallResult = inflateView.findViewById(R.id.layerRollCallResult);
            layoutNoAckList = inflateView.findViewById(R.id.layoutNoAckList);
            tvNoAckCount = (TextView) inflateView.findViewById(R.id.tvNoAckCount);
            rvNoAck = (RecyclerView) inflateView.findViewById(R.id.rvNoAck);
            adapter = new NoAckAdapter();
            rvNoAck.setAdapter(adapter);
            rvNoAck.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            layoutAllAck = inflateView.findViewById(R.id.layoutAllAck);
            tvAckRatio2 = (TextView) inflateView.findViewById(R.id.tvAckRatio2);
            tvRestartRollCall = (TextView) inflateView.findViewById(R.id.tvRestartRollCall);
            tvRestartRollCall.setOnClickListener(this);
        } else {
            show(true);
            tvShowRollCall.setVisibility(View.GONE);
        }
    }

    /**
     * Builds two-digit labels from startNumber to endNumber, then appends 0 up to startNumber - 1,
     * so the list begins at the current value. For (1, 10) it returns 01 through 10 followed by
     * 00.
     */
    private List getTextData(int startNumber, int endNumber) {
        List<String> data = new ArrayList<>();
        for (int i = startNumber; i < endNumber + 1; i++) {
            String temp = String.valueOf(i);
            if (temp.length() < 2) temp = "0".concat(temp);
            data.add(temp);
        }
        if (startNumber > 0) {
            for (int i = 0; i < startNumber; i++) {
                String temp = String.valueOf(i);
                if (temp.length() < 2) temp = "0".concat(temp);
                data.add(temp);
            }
        }
        return data;
    }

    /**
     * 更新视图
     *
     * @param toStatus
     */
    private void updateView(int toStatus) {
        status = toStatus;
        View view = null;
        if (status == S_NOT_START) {
            view = layerChooseTime;
            // The last-result button appears only after a roll call has built a student snapshot.
            tvCheckLastResult.setVisibility(allStudentList == null ? View.GONE : View.VISIBLE);
        } else if (status == S_STARTED) {
            view = layerRollCallIng;
        } else if (status == S_END) {
            view = layerRollCallResult;
            // Everyone answered when no student in the snapshot is missing an ack.
            boolean allAck = getNotAckStudentList().isEmpty();
            layoutAllAck.setVisibility(allAck ? View.VISIBLE : View.GONE);
            layoutNoAckList.setVisibility(allAck ? View.GONE : View.VISIBLE);
        }
        // The close button is selected only while a roll call runs; onClick uses this to bring
        // back the small icon when the panel is closed mid roll call.
        ivRollCallClose.setSelected(status == S_STARTED);
        layerChooseTime.setVisibility(view == layerChooseTime ? View.VISIBLE : View.GONE);
        layerRollCallIng.setVisibility(view == layerRollCallIng ? View.VISIBLE : View.GONE);
        layerRollCallResult.setVisibility(view == layerRollCallResult ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示开始点名小图标
     */
    private void showRollCallSmallView(boolean isShow) {
        tvShowRollCall.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 需要响应的学生列表
     */
    private ArrayList<UserInfo> allStudentList;
    /**
     * 成功响应的列表
     */
    private List<Long> studentAckList = new ArrayList<>();

    /**
     * 初始化所欲需要响应的学生列表
     */
    private void initNeedAckStudentTotal() {
        // Snapshot taken when a roll call starts, holding every user who is not host, assistant or
        // presenter. Users who join later are not counted in the total.
        List<UserInfo> userList = UserManager.getIns().getUserList();
        allStudentList = new ArrayList<>();
        for (int i = 0; i < userList.size(); i++) {
            UserInfo userInfo = userList.get(i);
            if (!userInfo.isHost() && !userInfo.isAssistant() && !userInfo.isPresenter()) {
                allStudentList.add(userInfo);
            }
        }
    }

    /**
     * 过滤出所有没有点名的人员
     */
    private List<String> getNotAckStudentList() {
        // Returns the names of snapshot students whose id is not in studentAckList, checking each
        // student against every ack. With no snapshot, the list is empty.
        List<String> noAckList = new ArrayList<>();
        if (allStudentList == null) return noAckList;

        for (int i = 0; i < allStudentList.size(); i++) {
            UserInfo userInfo = allStudentList.get(i);
            boolean need = false;
            for (int j = 0; j < studentAckList.size(); j++) {
                Long ackUserId = studentAckList.get(j);
                if (ackUserId == userInfo.getUserId()) {
                    need = true;
                    break;
                }
            }
            if (!need) {
                noAckList.add(userInfo.getName());
            }
        }
        return noAckList;
    }

    /**
     * Key for the stored end time of the latest roll call, in milliseconds since the epoch.
     */
    private static final String LAST_START_TIME = "LAST_START_TIME";

    private long getLastRollCallEndTime() {
        return GLiveSharePreferences.getIns().getLong(LAST_START_TIME, 0);
    }

    private void saveRollCallEndTime(long endTime) {
        GLiveSharePreferences.getIns().putLong(LAST_START_TIME, endTime);
    }

    @Override
    public void onClick(View v) {
        if (v == tvShowRollCall) {
            show(true);
            showRollCallSmallView(false);
        } else if (v == tvRestartRollCall) {
            // Restart returns to the time picker without clearing the previous snapshot or acks,
            // so the last-result button stays available.
            updateView(S_NOT_START);
        } else if (v == ivRollCallClose) {
            show(false);
            // Closing while a roll call runs brings back the small icon so the host can reopen the
            // panel.
            if (v.isSelected()) {
                showRollCallSmallView(true);
            }
        } else if (v == tvCheckLastResult) {
            updateView(S_END);
        } else if (v == tvStartRollCall) {
            long lastRollCallTime = getLastRollCallEndTime();
            // The stored value is the previous roll call's end time, so a new one can start only
            // 60 s after the previous one was due to end. Example: a 90 s roll call started at
            // time T stores T + 90000, and starts are refused until T + 150000. With nothing
            // stored, the default 0 lets the first start through.
            if (System.currentTimeMillis() - lastRollCallTime < 60 * 1000) {
                //一分钟内点名多次
                GenseeToast.showToast(getContext(), R.string.gl_rollcall_too_quick);
            } else {
                //开始点名
                initNeedAckStudentTotal();
                // Acks from earlier roll calls are dropped before the new request goes out.
                studentAckList.clear();

                //发送点名
                int startTime = mMinute * 60 + mSecond;
                // startTime is the duration in seconds from the pickers; for example, 1 min 30 s
                // gives 90, and the largest pick, 10:59, gives 659.
                RTLive.getIns().getRtSdk().roomRollcall(startTime, null);
                //保存上次点名结束的时间
                saveRollCallEndTime(System.currentTimeMillis() + startTime * 1000);

                updateView(S_STARTED);
                updateAckText();
                // The same seconds drive the on-screen countdown. Both listeners post their work
                // so that view updates run on the UI thread.
                circleBarRollCall.startAnimWithDuration(startTime, new CircleBarView.AnimatorSimpleListener() {
                    @Override
                    public void onTimeTextUpdate(String timeText) {
                        post(() -> {
                            tvRollCallTimeLeft.setText(timeText);
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        post(() -> {
                            // When the countdown ends, the result is saved through the SDK, then
                            // the result layer, the adapter and the missing count are refreshed
                            // from the same ack list.
                            RTLive.getIns().getRtSdk().roomSaveRollcallResult(null);
                            updateView(S_END);
                            List<String> noAckStudents = getNotAckStudentList();
                            adapter.notifyData(noAckStudents);
                            StringBuilder sb = new StringBuilder();
                            sb.append(getString(R.string.gl_rollcall_no_ack_person));
                            sb.append("" + noAckStudents.size());
                            tvNoAckCount.setText(sb.toString());
                        });

                    }
                });
            }
        }
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        // Requires the stub to be inflated first, since only clickRollCall sets inflateView.
        inflateView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if(picker == pickerMinute) {
            // Picker items are the two-digit strings from getTextData, so they parse directly to
            // ints.
            mMinute = Integer.valueOf((String) data);
        } else if(picker == pickerSecond) {
            mSecond = Integer.valueOf((String) data);
        }
        // Starting is disabled only when both minute and second are zero, so a roll call always
        // lasts at least one second.
        tvStartRollCall.setEnabled(mMinute != 0 || mSecond != 0);
    }

    private class NoAckHolder extends RecyclerView.ViewHolder {
        private final TextView tvNoAckName;

        public NoAckHolder(View itemView) {
            super(itemView);

            tvNoAckName = (TextView) itemView.findViewById(R.id.tvNoAckName);
        }
    }

    /**
     * Lists the names of students who did not answer; notifyData replaces the list and redraws
     * every row.
     */
    private class NoAckAdapter extends RecyclerView.Adapter<NoAckHolder> {
        private List<String> data;

        public void notifyData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NoAckHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflateView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gl_item_no_ack_list, parent, false);
            return new NoAckHolder(inflateView);
        }

        @Override
        public void onBindViewHolder(@NonNull NoAckHolder holder, int position) {
            // data is set through notifyData, and getItemCount returns 0 until then, so binding
            // never runs with null data.
            String name = data.get(position);
            name = GenseeUtils.formatText(name, 10);
            holder.tvNoAckName.setText(name);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }

}
