package com.gensee.glivesdk.glive.live;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.LoginResEntity;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.entity.JoinParams;
import com.gensee.glivesdk.glive.ImageBaseActivity;
import com.gensee.glivesdk.glive.PhoneStateReceiver;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.LoadingViewHolder;
import com.gensee.glivesdk.holder.reward.RewardHolder;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.view.Danmaku;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the live room screens. It builds the screen (getLayoutResID, initView, joinInitUI),
 * joins the room with the join parameters it was started with (a JoinParams under
 * EXTRA_JOIN_PARAMS, or the app's InitParam under EXTRA_LIVE_INIT_PARAM), shows the loading cover
 * until the join result (onRoomJoin) and leaves the room (release, then onRoomLeave and exit).
 */
public abstract class BaseLiveActivity extends ImageBaseActivity {

    public static final String EXTRA_JOIN_PARAMS = "glive.join.params";
    public static final String EXTRA_SCAN_MSG = "glive.scan.msg";
    /** The join parameters the app's live task hands in. */
    public static final String EXTRA_LIVE_INIT_PARAM = "LIVE_JOIN_PARAM";

    public static final int EXIT_NORMAL = 0;
    public static final int EXIT_EXCEPTION = 1;

    /** How long the first-use guide stays up, in ms. */
    public long dialogUntilFinished = 2000;

    protected RTLive simpleImpl;
    protected Danmaku mDanmaku;
    protected View relExit;
    protected LoadingViewHolder mLoadingViewHolder;
    /** EXIT_EXCEPTION until the user leaves on purpose, so onDestroy knows to clean up. */
    protected int nExitStatus = EXIT_EXCEPTION;

    private final List<Danmaku.OnShowDanmakuListener> danmakuShowListeners = new ArrayList<>();
    private PhoneStateReceiver phoneStateReceiver;
    private boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reCreateDatabase();
        setContentView(getLayoutResID());
        initStatusBar();
        simpleImpl = RTLive.getIns();
        initView(savedInstanceState);
        joinInitUI(simpleImpl);
        registerAppReceiver();
        phoneStateReceiver = new PhoneStateReceiver(simpleImpl);
        registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        if (!simpleImpl.isJoin()) {
            joinCheckNetwork();
        }
    }

    protected abstract int getLayoutResID();

    /**
     * Opens the chat and Q&A stores of the room.
     */
    protected void reCreateDatabase() {
        MsgQueue.getIns().initMsgDb(getApplicationContext());
        QaMsgQueue.getIns().initMsgDb(getApplicationContext());
    }

    protected void initStatusBar() {
    }

    /**
     * Builds the screen's holders; the loading cover and the exit cover come first.
     */
    protected void initView(Bundle savedInstanceState) {
        mLoadingViewHolder = getLoadingViewHolder();
        relExit = findViewById(R.id.exit_rel);
        if (relExit == null) {
            relExit = createExitView();
        }
        relExit.setVisibility(View.GONE);
    }

    /**
     * Hands the room its views and callbacks once the screen is built.
     */
    protected void joinInitUI(RTLive rtLive) {
    }

    protected LoadingViewHolder getLoadingViewHolder() {
        return new LoadingViewHolder(findViewById(android.R.id.content), null);
    }

    private View createExitView() {
        LinearLayout cover = new LinearLayout(this);
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(0xCC000000);
        cover.setClickable(true);
        cover.addView(new ProgressBar(this));
        TextView tip = new TextView(this);
        tip.setText(R.string.gl_exiting);
        tip.setTextColor(0xFFFFFFFF);
        cover.addView(tip);
        ((ViewGroup) findViewById(android.R.id.content)).addView(cover, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return cover;
    }

    /**
     * The room to join: the JoinParams given, or one made from the app's InitParam.
     */
    protected JoinParams getJoinParams() {
        Intent intent = getIntent();
        Object params = intent.getSerializableExtra(EXTRA_JOIN_PARAMS);
        if (params instanceof JoinParams) {
            return (JoinParams) params;
        }
        Object initParam = intent.getSerializableExtra(EXTRA_LIVE_INIT_PARAM);
        if (initParam instanceof InitParam) {
            InitParam init = (InitParam) initParam;
            JoinParams joinParams = new JoinParams();
            joinParams.setDomain(init.getDomain());
            joinParams.setNumber(init.getNumber());
            joinParams.setLiveId(init.getLiveId());
            joinParams.setJoinType(init.getNumber() != null && init.getNumber().length() > 0 ? 0 : 1);
            joinParams.setName(init.getNickName());
            joinParams.setPwd(init.getJoinPwd());
            joinParams.setLoginAccount(init.getLoginAccount());
            joinParams.setLoginPwd(init.getLoginPwd());
            joinParams.setAppServiceType(init.getServiceType() == ServiceType.TRAINING ? 1 : 0);
            joinParams.setPubMode(intent.getBooleanExtra("APP_PUB_DEF_PUBLISH", false) ? 1 : 0);
            joinParams.setNeedWatchWord(init.getJoinPwd() != null && init.getJoinPwd().length() > 0);
            return joinParams;
        }
        return null;
    }

    /**
     * Joins the room: with the site login result when one was handed over, else with the join
     * parameters.
     */
    @Override
    protected void join() {
        showLinLoadPbView(netStatus);
        LoginResEntity loginResEntity = GSRoomManager.takePendingLoginRes();
        if (loginResEntity != null) {
            simpleImpl.joinWithWebApi(loginResEntity);
            return;
        }
        JoinParams joinParams = getJoinParams();
        if (joinParams == null) {
            showErrDialog(getString(R.string.gl_join_param_err), getString(R.string.gl_i_known));
            return;
        }
        GLiveSharePreferences.getIns().putJoinParams(joinParams);
        simpleImpl.gLiveSDKJoin(this, joinParams);
    }

    /**
     * The join result: 0 joined; anything else is told and ends the room.
     */
    protected void onRoomJoin(int result) {
        GenseeLog.i(TAG, "onRoomJoin result=" + result);
        if (result == 0) {
            showLinLoadPbView(false);
            onRoomJoinSuccess();
        } else {
            showLinLoadPbView(false);
            String msg = result == 1011 ? getString(R.string.gl_join_err_panelist)
                    : getString(R.string.gl_join_err_unknown, result);
            showErrDialog(msg, getString(R.string.gl_i_known));
        }
    }

    protected void onRoomJoinSuccess() {
    }

    /**
     * The room was left: 0 after release (the user leaving), 3 when the live ended; the other
     * reasons (removed, timed out, joined elsewhere) are told before the screen closes.
     */
    protected void onRoomLeave(int reason) {
        GenseeLog.i(TAG, "onRoomLeave reason=" + reason);
        switch (reason) {
            case 0:
                exit();
                break;
            case 1:
                showErrDialog(getString(R.string.gl_leave_kicked), getString(R.string.gl_i_known));
                break;
            case 2:
                showErrDialog(getString(R.string.gl_leave_timeout), getString(R.string.gl_i_known));
                break;
            case 3:
                showLiveAchieved();
                break;
            case 4:
                showErrDialog(getString(R.string.gl_leave_ip_dup), getString(R.string.gl_i_known));
                break;
            default:
                showErrDialog(getString(R.string.gl_leave_unknown, reason), getString(R.string.gl_i_known));
                break;
        }
    }

    /**
     * Shows the summary of the ended live, then closes this screen.
     */
    private void showLiveAchieved() {
        Intent intent = new Intent(this, LiveAchievedActivity.class);
        intent.putExtra("live_started_time", simpleImpl.getLiveStartedTime());
        startActivity(intent);
        exit();
    }

    /**
     * Leaves the room; onRoomLeave follows once the room has let go.
     */
    protected void release() {
        if (released) {
            return;
        }
        released = true;
        simpleImpl.leave(false);
    }

    /**
     * The user no longer presents in the room: told, and the room is left.
     */
    public void onRoleHostDowngrade() {
        GenseeToast.showToast(this, getString(R.string.gl_role_downgrade));
        release();
    }

    /**
     * Called with the text entered in a prompt this screen showed.
     */
    protected void onDismissClick(String msg) {
    }

    @Override
    public void exit() {
        nExitStatus = EXIT_NORMAL;
        unRegisterReceiver();
        finish();
    }

    /**
     * Ends the room when the screen goes away without the user leaving (closed by the system).
     */
    protected void exceptionExit() {
        GenseeLog.w(TAG, "exceptionExit");
        if (!released) {
            released = true;
            simpleImpl.leave(false);
        }
    }

    /**
     * Leaves the room and closes the screen at once, as before installing an app upgrade. The
     * rooms run inside the host app, so its process is left running.
     */
    protected void killProcess() {
        nExitStatus = EXIT_NORMAL;
        if (!released) {
            released = true;
            simpleImpl.leave(false);
        }
        finish();
    }

    @Override
    public void onSwitchMobile(int status) {
        netStatus = status;
        if (status == 5) {
            showLinLoadPbView(status);
        } else if (simpleImpl != null && simpleImpl.isJoin() && mLoadingViewHolder != null) {
            mLoadingViewHolder.setLinLoadNetDisconnectedVisible(false);
            showLinLoadPbView(false);
        }
    }

    @Override
    public void onMaxBackgroudStayTime() {
        release();
    }

    /**
     * Shows the loading cover for the network state (5: no network).
     */
    protected void showLinLoadPbView(int netStatus) {
        if (mLoadingViewHolder != null) {
            mLoadingViewHolder.showLoading(netStatus);
        }
    }

    public void showLinLoadPbView(boolean show) {
        if (mLoadingViewHolder != null) {
            if (show) {
                mLoadingViewHolder.showLoading(netStatus);
            } else {
                mLoadingViewHolder.show(false);
            }
        }
    }

    public void setLinLoadProLayoutParams(ViewGroup.LayoutParams params) {
        if (mLoadingViewHolder != null) {
            mLoadingViewHolder.setLayoutParams(params);
        }
    }

    /**
     * Raises the loading cover above the rest of the screen.
     */
    protected void bringToFront() {
        if (mLoadingViewHolder != null && mLoadingViewHolder.isShow()) {
            mLoadingViewHolder.show(true);
        }
    }

    public void setFullScreenFlag() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setNormaScreenFlag() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Tells, the first time only, that hardware encoding makes the video smoother.
     */
    public void showHardCodeFirstGuide() {
        if (GLiveSharePreferences.getIns().getBoolean("hard.code.first.guide", true)) {
            GLiveSharePreferences.getIns().putBoolean("hard.code.first.guide", false);
            GenseeToast.showToast(this, getString(R.string.gl_hard_code_guide));
        }
    }

    public long getDialogUntilFinished() {
        return dialogUntilFinished;
    }

    public int getUIMode() {
        return 0;
    }

    /**
     * The priority of a barrage message by its sender: the presenter's and the host's stand out.
     */
    protected int getDanmakuPriority(UserInfo userInfo) {
        if (userInfo == null) {
            return 0;
        }
        return userInfo.isHost() || userInfo.isPresenter() ? 1 : 0;
    }

    public void addDanmakuShowListener(Danmaku.OnShowDanmakuListener listener) {
        if (!danmakuShowListeners.contains(listener)) {
            danmakuShowListeners.add(listener);
        }
    }

    public void removeDanmakuShowListener(Danmaku.OnShowDanmakuListener listener) {
        danmakuShowListeners.remove(listener);
    }

    /**
     * Tells every barrage button whether the barrage is on, so they all agree.
     */
    public void notifyDanmakuShow(boolean show) {
        for (Danmaku.OnShowDanmakuListener listener : new ArrayList<>(danmakuShowListeners)) {
            listener.showDanmaku(show);
        }
    }

    public RewardHolder getRewardHolder() {
        return null;
    }

    /**
     * Opens the reward panel.
     */
    public void onRewardBtnOnclick() {
        RewardHolder rewardHolder = getRewardHolder();
        if (rewardHolder != null) {
            rewardHolder.show(true);
        }
    }

    /**
     * The holders' room event subscriptions end with the screen.
     */
    @Override
    protected void onDestroy() {
        RxDisposableManager.getIns().clear();
        if (phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }
        super.onDestroy();
    }
}
