/*
 * Runs the hongbao popup in a live room: a lazily inflated stub holding a grab page, success and
 * failure result pages, and a detail list of grabs. Arrivals, grab results and grab lists come in
 * through the HongbaoImpl listener callbacks. Their data goes into fields such as mHongbaoInfo,
 * myGrabedMoney and nowPage, and is applied to the views inside posted Runnables. Clicks on the
 * grab or look-others controls send a request through RTLive when the room is connected, or start
 * a 15-second timeout while it is reconnecting; onRoomReconneting and onRoomJoinSuccess keep
 * roomStatus up to date. Grab notifications become chat lines, and directed amounts for the local
 * user are cached by envelope id until their page shows.
 */
package com.gensee.glivesdk.holder.hongbao;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.topfloat.AbstractViewTopFloatHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.hongbao.GrabInfo;
import com.gensee.hongbao.HongbaoInfo;
import com.gensee.utils.GenseeLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements both HongbaoImpl listener interfaces so one object receives arrival, grab-result,
 * grab-list and grabbed notifications; setHongbaoImpl does the registering.
 */
public class HongbaoHolder extends BaseHolder implements HongbaoImpl.OnHongbaoNotifyListener, HongbaoImpl.OnHongbaoGrabbedNotifyListener {
    private static final String TAG = "HongbaoHolder";
    /**
     * Page codes kept in nowPage. showHBResult handles the first four, and PAGE_ORIGIN marks the
     * grab page that onGetHongbao opens.
     */
    private static final int FAIL_GRAB_OVER = 1;
    private static final int FAIL_EXPIRE = 2;
    private static final int SUCCUSS_GRAB = 3;
    private static final int SUCCUSS_DIRECT = 4;
    private static final int PAGE_ORIGIN = 5;//指红包最一开始进入另外一页的界面
    /**
     * Values for roomStatus. The field starts at 0, which matches neither, so a grab click before
     * either room callback only disables the button and starts the spinner.
     */
    private static final int ROOM_DISCONNET = 6;
    private static final int ROOM_CONNETED = 7;

    private final int MAX_NAME_LENGH=16;
    /**
     * Row caps for the detail list. setListViewHeight fixes the list height only when the row
     * count is above the cap for the current orientation.
     */
    private final int HONGBAO_DETAIL_LIST_MAX_ITEMS_PORTRAIT = 7;
    private final int HONGBAO_DETAIL_LIST_MAX_ITEMS_LANDSCAPE = 4;

    /**
     * All view fields stay null until inflaterHBViewStub runs, and a null hb_anim_iv is what marks
     * the stub as not yet inflated.
     */
    private ImageView hb_anim_iv, start_get_hb_iv;
    private View get_hongbao_ly, hb_result_succ_ly, hb_result_fail_ly, hb_detail_ly;

    //红包结果相关
    private TextView hb_result_money, hb_fail_reason, hb_fail_encourage;
    private ImageView hb_fail_iv;

    //红包详情相关
    private TextView hb_detail_money, hb_detail_sender, hb_detail_regard;
    private ListView hb_detail_list;

    //领取按钮的旋转动画
    private RotateAnimation animation;
    private HongbaoImpl hongbaoImpl;
    private HongbaoInfo mHongbaoInfo;
    private TextView hb_send_by_tv;
    private TextView hb_word_tv;
    /**
     * onGetHongbao resets it to PAGE_ORIGIN and showHBResult sets a result page. It decides what
     * resumePage restores, whether closing shows the guide, and which amount the detail page
     * shows.
     */
    private int nowPage = PAGE_ORIGIN;
    /**
     * Text of the amount from the last grab result. It is set before posting so the result page
     * and a later detail page both show the same value.
     */
    private String myGrabedMoney;
    private TextView look_others_tv1;
    /**
     * Must be set through setTopFloatHolder before a success page is closed, because closeHongbao
     * and showFirstGuide call it without a null check.
     */
    private AbstractViewTopFloatHolder mFloatHolder;
    private ChatImpl chatImpl;
    private View firstGuildView;
    private ImageView popMoreIamge;
    private HongbaoDetailListAdapter adapter;
    private boolean isLandscape;
    private CountDownTimer countDownTimer;
    /**
     * Compared against ROOM_DISCONNET and ROOM_CONNETED before every request and when the timeout
     * ends.
     */
    private int roomStatus;
    private View hb_detail_wait_ly;
    private boolean isDingxiang;
    /**
     * Amounts of directed envelopes granted to the local user, keyed by envelope id. It is created
     * on first use, filled by onHongbaoGrabbedNotify when that envelope's page is not open, and
     * read by showHBResult(SUCCUSS_DIRECT); a repeated id overwrites the earlier amount.
     */
    private HashMap<String, Integer> directHBInfoCache;


    public HongbaoHolder(View rootView, Object t) {
        super(rootView, t);

    }


    /**
     * Clicks on the guide reach onClick, where the first_hb_guide_rl branch hides it and makes
     * popMoreIamge visible again.
     */
    public void setFirstGuildLayout(View show) {
        firstGuildView = show;
        firstGuildView.setOnClickListener(this);
    }

    public void setPopMoreImage(ImageView popMoreImage) {
        popMoreIamge = popMoreImage;
    }

    /**
     * Hands the impl to RTLive so envelope events reach it, then subscribes this holder to both
     * kinds of notification. Call it before envelopes are expected.
     */
    public void setHongbaoImpl(HongbaoImpl hongbaoImpl) {
        this.hongbaoImpl = hongbaoImpl;
        //将实例对象传递给rtlive
        RTLive.getIns().setHongbaoCallback(hongbaoImpl);
        hongbaoImpl.setOnHongbaoNotifyListener(this);
        hongbaoImpl.setOnHongbaoGrabbedNotifyListener(this);
    }

    @Override
    protected void initData(Object t) {
        // The data object must be a ChatImpl, since onHongbaoGrabbedNotify posts every grab line
        // to chat through it.
        chatImpl = (ChatImpl) t;
    }

    @Override
    protected void initComp(Object t) {
    }

    //首次使用时 inflate viewstub 里的内容
    private void inflaterHBViewStub() {
        // A ViewStub can be inflated only once, so hb_anim_iv serves as the inflated flag and
        // later calls skip both inflation and the view lookup.
        if (hb_anim_iv == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.hbViewStub);
            viewStub.inflate();
            initView();
        }
    }

    //初始化view
    private void initView() {
        // Called only from inflaterHBViewStub once the stub's layout is in place. Wires the four
        // close buttons, the grab button and both look-others views to onClick.
        hb_anim_iv = (ImageView) findViewById(R.id.hb_anim_iv);

        get_hongbao_ly = findViewById(R.id.get_hongbao_ly);
        hb_result_succ_ly = findViewById(R.id.hb_result_succ_ly);
        hb_result_fail_ly = findViewById(R.id.hb_result_fail_ly);
        hb_detail_ly = findViewById(R.id.hb_detail_ly);
        hb_fail_reason = (TextView) findViewById(R.id.hb_fail_reason);
        hb_fail_encourage = (TextView) findViewById(R.id.hb_fail_encourage);
        hb_fail_iv = (ImageView) findViewById(R.id.hb_fail_iv);
        findViewById(R.id.hb_result_close2_iv).setOnClickListener(this);
        findViewById(R.id.hb_result_close1_iv).setOnClickListener(this);
        findViewById(R.id.get_hb_close_iv).setOnClickListener(this);
        findViewById(R.id.hb_detail_close_iv).setOnClickListener(this);
        start_get_hb_iv = (ImageView) findViewById(R.id.start_get_hb_iv);
        start_get_hb_iv.setOnClickListener(this);
        look_others_tv1 = (TextView) findViewById(R.id.look_others_tv1);
        look_others_tv1.setOnClickListener(this);
        View look_others_tv2 = findViewById(R.id.look_others_tv2);
        look_others_tv2.setOnClickListener(this);
        hb_result_money = (TextView) findViewById(R.id.hb_result_money);
        hb_detail_money = (TextView) findViewById(R.id.hb_detail_money);
        hb_detail_sender = (TextView) findViewById(R.id.hb_detail_sender);
        hb_detail_regard = (TextView) findViewById(R.id.hb_detail_regard);
        hb_send_by_tv = (TextView) findViewById(R.id.hb_send_by_tv);
        hb_word_tv = (TextView) findViewById(R.id.hb_word_tv);

        hb_detail_list = (ListView) findViewById(R.id.hb_detail_list);
        hb_detail_wait_ly = findViewById(R.id.hb_detail_wait_ly);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The button stays disabled and spinning until a grab result, a finished timeout or a
        // reconnect restores it. The request itself goes out only while connected.
        if (id == R.id.start_get_hb_iv) {
            start_get_hb_iv.setClickable(false);
            playReconnectAnimation();

            if (roomStatus == ROOM_DISCONNET) {
                startDisConnetTimer();
            } else if (roomStatus == ROOM_CONNETED) {
                // mHongbaoInfo is set by onGetHongbao before the grab page can be shown.
                RTLive.getIns().hongbaoGrab(mHongbaoInfo.getHongbaoId());
            }
        } else if (id == R.id.hb_result_close2_iv || id == R.id.hb_result_close1_iv
                || id == R.id.get_hb_close_iv || id == R.id.hb_detail_close_iv) {
            closeHongbao();
        } else if (id == R.id.look_others_tv2 || id == R.id.look_others_tv1) {
            // Disabled even on the directed page, where the view only carries the sender caption.
            // There it stays off until showHBResult or resumePage re-enables it.
            look_others_tv1.setClickable(false);
            // Outside the directed page, a wait layer covers the result until
            // onHongbaoQueryGrabList or resumePage hides it.
            if (nowPage != SUCCUSS_DIRECT) {
                hb_detail_wait_ly.setVisibility(View.VISIBLE);
                if (roomStatus == ROOM_DISCONNET) {
                    startDisConnetTimer();
                } else if (roomStatus == ROOM_CONNETED) {
                    RTLive.getIns().hongbaoQueryGrabList(mHongbaoInfo.getHongbaoId());
                }
            }
        } else if (id == R.id.first_hb_guide_rl) {
            firstGuildView.setVisibility(View.GONE);
            popMoreIamge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped on the grab page when no spinner is running, because nothing is waiting to time out.
     * Otherwise any earlier timer is cancelled, so only one countdown is ever pending.
     */
    private void startDisConnetTimer() {
        if (nowPage == PAGE_ORIGIN && animation == null) {//不在动画中
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Runs 15 000 ms with 100 ms ticks that do nothing; only onFinish matters. If the room
            // rejoins first, onRoomJoinSuccess cancels it.
            countDownTimer = new CountDownTimer(15 * 1000, 100) {

                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // The error dialog appears only if the room is still down after 15 s. The
                    // waiting page is restored either way so the user can try again.
                    if (roomStatus == ROOM_DISCONNET) {
                        showNetErrorDialog();
                    }
                    resumePage();
                }
            }.start();

        }
    }

    /**
     * Does nothing while the popup is hidden. Otherwise, on the grab page it re-enables the
     * button, stops the spinner and restores the default image; on any other page it re-enables
     * the look-others link and hides the wait layer.
     */
    private void resumePage() {
        if (rootView.getVisibility() != View.VISIBLE) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (nowPage == PAGE_ORIGIN) {
                    start_get_hb_iv.setClickable(true);
                    stopReconnectAnimation();
                    start_get_hb_iv.setImageResource(R.drawable.gl_selector_get_hb);
                } else {
                    look_others_tv1.setClickable(true);
                    hb_detail_wait_ly.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showNetErrorDialog() {
        post(new Runnable() {
            @Override
            public void run() {
                // getContext() must be a BaseActivity, or this cast throws.
                BaseActivity baseActivity = (BaseActivity) getContext();
                baseActivity.showCancelErrMsg(getString(R.string.gl_hb_net_error), getString(R.string.gl_i_known));
            }
        });
    }

    private void showServerErrorDialog() {
        post(new Runnable() {
            @Override
            public void run() {
                BaseActivity baseActivity = (BaseActivity) getContext();
                baseActivity.showCancelErrMsg(getString(R.string.gl_hb_server_error), getString(R.string.gl_i_known));
            }
        });
    }

    //根据页面切换三个试图
    private void showHBResult(int page) {
        nowPage = page;
        get_hongbao_ly.setVisibility(View.GONE);
        hb_detail_ly.setVisibility(View.GONE);
        //在这个界面初始化
        look_others_tv1.setClickable(true);
        hb_detail_wait_ly.setVisibility(View.GONE);

        switch (nowPage) {
            case FAIL_GRAB_OVER:
                hb_result_succ_ly.setVisibility(View.GONE);
                hb_result_fail_ly.setVisibility(View.VISIBLE);

                hb_fail_reason.setText(getString(R.string.gl_hb_result_done));
                hb_fail_encourage.setText(getString(R.string.gl_hb_result_zero_point_one_distance));
                hb_fail_iv.setImageResource(R.drawable.ic_hb_fail_av);
                break;
            case FAIL_EXPIRE:
                hb_result_succ_ly.setVisibility(View.GONE);
                hb_result_fail_ly.setVisibility(View.VISIBLE);

                hb_fail_reason.setText(getString(R.string.gl_hb_result_expired));
                hb_fail_encourage.setText(getString(R.string.gl_hb_result_next_time_come_and_luck));
                hb_fail_iv.setImageResource(R.drawable.ic_hb_expired_av);
                break;
            case SUCCUSS_GRAB:
                hb_result_succ_ly.setVisibility(View.VISIBLE);
                hb_result_fail_ly.setVisibility(View.GONE);

                changeTextViewParam(SUCCUSS_GRAB);
                hb_result_money.setText(myGrabedMoney);
                break;
            case SUCCUSS_DIRECT:
                hb_result_succ_ly.setVisibility(View.VISIBLE);
                hb_result_fail_ly.setVisibility(View.GONE);

                changeTextViewParam(SUCCUSS_DIRECT);
                // The directed amount comes from directHBInfoCache if onHongbaoGrabbedNotify
                // already stored it. Otherwise the text is left as it was, and it is filled in if
                // the notification arrives while this page is open.
                Integer integer = null;
                if(directHBInfoCache!=null) {
                    integer = directHBInfoCache.get(mHongbaoInfo.getHongbaoId());
                }
                if (integer != null) {
                    hb_result_money.setText(""+integer);
                }
                break;
        }

    }

    /**
     * look_others_tv1 plays two roles. After a grab success it is the look-others button, with a
     * 20 dp bottom margin. After a directed success it is a caption with the sender's shortened
     * name, no background and a 25 dp margin. Any other page code leaves the text alone and sets
     * the margin to 0.
     */
    private void changeTextViewParam(int page) {
        int marginDP = 0;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) look_others_tv1.getLayoutParams();
        if (page == SUCCUSS_GRAB) {
            marginDP = 20;
            look_others_tv1.setText(getString(R.string.gl_hb_look_others));
            look_others_tv1.setBackgroundResource(R.drawable.gl_selector_look_others_bg);
        } else if (page == SUCCUSS_DIRECT) {
            marginDP = 25;
            look_others_tv1.setText(String.format(getString(R.string.gl_hb_send_from_direct), formatName(mHongbaoInfo.getUserName())));
            look_others_tv1.setBackgroundResource(0);

        }

        // dp are turned into pixels by screen density and the cast drops the fraction: 25 dp at
        // density 2.0 gives 50 px, and at 1.5 gives 37 px.
        layoutParams.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDP, getContext().getResources().getDisplayMetrics()));
        look_others_tv1.setLayoutParams(layoutParams);
    }

    //有红包时直接到获取红包界面
    public void onGetHongbao(final HongbaoInfo hongbaoInfo) {
        if (hongbaoInfo == null) {//容错
            return;
        }
        this.mHongbaoInfo = hongbaoInfo;
        post(new Runnable() {
            @Override
            public void run() {
                inflaterHBViewStub();

                rootView.setVisibility(View.VISIBLE);//显示红包虚拟试图
                start_get_hb_iv.setClickable(true);//红包按钮的点击和动画
                // Reset before branching: a directed envelope's showHBResult overwrites it, while
                // a normal envelope stays on the grab page.
                nowPage = PAGE_ORIGIN;

                if (mHongbaoInfo.getType() == 3) {//定向红包
                    showHBResult(SUCCUSS_DIRECT);

                } else {//正常红包
                    get_hongbao_ly.setVisibility(View.VISIBLE);//显示红包试图内部主要界面
                    //这三个试图里只有下面的可以显示
                    hb_result_succ_ly.setVisibility(View.GONE);
                    hb_result_fail_ly.setVisibility(View.GONE);
                    hb_detail_ly.setVisibility(View.GONE);
                    stopReconnectAnimation();//重连动画
                    start_get_hb_iv.setImageResource(R.drawable.gl_selector_get_hb);
                    hbStartAnim();//红包开始的动画
                    String str = getString(R.string.gl_hb_send_from);
                    String userName = mHongbaoInfo.getUserName();
                    // An empty name goes into the format unchanged; only a non-empty name is
                    // shortened.
                    str = String.format(str, TextUtils.isEmpty(userName) ? userName : formatName(userName));
                    hb_send_by_tv.setText(str);
                    hb_word_tv.setText(formatCommet(mHongbaoInfo.getComment()));
                }
            }
        });

    }

    /**
     * Shortening is done by GenseeUtils.formatText with a limit of 8.
     */
    private String formatName(String userName) {
        return GenseeUtils.formatText(userName,8);
    }

    //按显示宽度（汉字算两个）过长时在第13个字符后换行
    private String formatCommet(final String comment){
        // The class covers the CJK ideograph block U+4E00 to U+9FA5. Each match scores 2 and every
        // other char scores 1. For example, 14 ideographs score 28 and split after the 13th char,
        // while 13 score 26 and stay whole. Reaching 27 needs at least 14 chars, so
        // substring(0,13) stays in range.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        int len = 0;
        for(int i = 0;i < comment.length(); i++){
            Matcher m = p.matcher(comment.substring(i, i+1));
            if(m.matches()){
                len += 2;
            }else{
                len += 1;
            }
        }
        if(len >= 27){
            return comment.substring(0,13) + "\n" + comment.substring(13, comment.length());

        }else{
            return comment;
        }

    }

    /**
     * Hides the popup and stops the arrival animation. Only when it closes from a success page
     * does it show the first-time guide, switch the more icon to its red image and ask the top
     * float holder for its record red dot.
     */
    public void closeHongbao() {
        rootView.setVisibility(View.GONE);
        hbStopAnim();
        Log.d(TAG, "closeHongbao: nowPage:" + nowPage);

        if (nowPage == SUCCUSS_GRAB || nowPage == SUCCUSS_DIRECT) {
            showFirstGuide();

            popMoreIamge.setImageResource(R.drawable.icon_more_red);
            //还需要显示主界面的红点
            mFloatHolder.showHongbaoRecordRed();
        }
    }

    /**
     * Builds the frame animation the first time through, then starts the AnimationDrawable stored
     * as the ImageView's background.
     */
    private void hbStartAnim() {
        initAnimationDrawable();
        AnimationDrawable anim = (AnimationDrawable) hb_anim_iv.getBackground();
        anim.start();
    }

    private void hbStopAnim() {
        initAnimationDrawable();
        AnimationDrawable anim = (AnimationDrawable) hb_anim_iv.getBackground();
        anim.stop();
    }

    /**
     * The guide shows only when bit 0 of the float holder's UI mode is clear, the popup ended on a
     * success page, and the preference still reports a first grab. The flag is cleared right away
     * so later calls skip it.
     */
    public void showFirstGuide() {
        if ((mFloatHolder.getUIMode() & 01) != 01) {//不能为启动ui模式
            if ((nowPage == SUCCUSS_GRAB || nowPage == SUCCUSS_DIRECT) && GLiveSharePreferences.getIns().isFirstGetHongbao()) {//第一次领取红包
                firstGuildView.setVisibility(View.VISIBLE);
                GLiveSharePreferences.getIns().setNotFirstGetHongbao();
                popMoreIamge.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Acts only on the visible grab page. It swaps in the reconnect image and background and spins
     * the button about its center, 0 to 359 degrees each 1000 ms, at linear speed and repeating
     * forever. The animation is created once and reused until stopReconnectAnimation drops it;
     * startDisConnetTimer reads a null animation as nothing spinning.
     */
    private void playReconnectAnimation() {
        if (rootView.getVisibility() == View.VISIBLE && nowPage == PAGE_ORIGIN) {
            start_get_hb_iv.setImageResource(R.drawable.ic_hb_reconnet);
            start_get_hb_iv.setBackgroundResource(R.drawable.ic_hb_reconnet_bg);

            if (animation == null) {
                animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(1000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setFillAfter(false);
                start_get_hb_iv.setAnimation(animation);
            }
            animation.start();
        }
    }

    /**
     * Cancels and clears the reference so the next playReconnectAnimation builds and attaches a
     * new animation.
     */
    private void stopReconnectAnimation() {
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    /**
     * Marks the room as down. A timeout starts only if the grab page is visible, and
     * startDisConnetTimer then goes on only if the spinner is already running.
     */
    public void onRoomReconneting() {
        Log.d(TAG, "onRoomReconneting() called with: ");
        roomStatus = ROOM_DISCONNET;
        if (rootView.getVisibility() == View.VISIBLE && nowPage == PAGE_ORIGIN) {
            startDisConnetTimer();
        }
    }

    /**
     * Marks the room as up and cancels any pending timeout so its error dialog never shows.
     * resumePage only re-enables the waiting control; nothing is sent here.
     */
    public void onRoomJoinSuccess() {
        Log.d(TAG, "onRoomJoinSuccess() called with: ");
        roomStatus = ROOM_CONNETED;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        resumePage();
    }

    @Override
    public void onHongbaoComingNotify(HongbaoInfo hongbaoInfo) {
        onGetHongbao(hongbaoInfo);

    }

    //领取红包的结果返回，有可能自己领取到了
    @Override
    public void onHongbaoGrabHongbao(final int result, final String s, final int money) {
        myGrabedMoney = ""+money;
        post(new Runnable() {
            @Override
            public void run() {
                // Inflates in case the result arrives before any popup was built, since the views
                // below are used directly.
                inflaterHBViewStub();
                // All waiting state is cleared first, whatever the result turns out to be.
                stopReconnectAnimation();
                start_get_hb_iv.setClickable(true);
                look_others_tv1.setClickable(true);
                hb_detail_wait_ly.setVisibility(View.GONE);
                // Result 0 and codes 10105, 10106 and 10107 map to SUCCUSS_GRAB, FAIL_GRAB_OVER,
                // FAIL_EXPIRE and SUCCUSS_DIRECT. Code 10104 closes the popup. Any other code
                // restores the grab image and shows the server error dialog.
                if (result == 0) {
                    showHBResult(SUCCUSS_GRAB);
                } else if (result == 10105) {
                    showHBResult(FAIL_GRAB_OVER);
                } else if (result == 10106) {
                    showHBResult(FAIL_EXPIRE);
                } else if (result == 10107) {
                    showHBResult(SUCCUSS_DIRECT);
                } else if (result == 10104) {
                    GenseeLog.e(TAG," onHongbaoGrabHongbao fail, result =GRAB_RESULT_REPEAT");
                    closeHongbao();
                } else {
                    GenseeLog.e(TAG," onHongbaoGrabHongbao failresult = [" + result + "], s = [" + s + "], money = [" + money + "]");
                    start_get_hb_iv.setImageResource(R.drawable.gl_selector_get_hb);
                    showServerErrorDialog();
                }
            }
        });


    }

    //红包查询到详情时
    @Override
    public void onHongbaoQueryGrabList(String zeroOrOne, final GrabInfo[] grabInfos) {

        post(new Runnable() {
            @Override
            public void run() {
                inflaterHBViewStub();

                resumePage();
                hb_result_succ_ly.setVisibility(View.GONE);
                hb_result_fail_ly.setVisibility(View.GONE);
                hb_detail_ly.setVisibility(View.VISIBLE);
                String str = getString(R.string.gl_hb_sender);
                String userName = mHongbaoInfo.getUserName();
                str = String.format(str, TextUtils.isEmpty(userName) ? userName : formatName(userName));
                hb_detail_sender.setText(str);
                hb_detail_regard.setText(formatCommet(mHongbaoInfo.getComment()));
                if (nowPage == FAIL_EXPIRE) {
                    hb_detail_money.setText(getString(R.string.gl_hb_result_expired));
                    hb_detail_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                } else if (nowPage == FAIL_GRAB_OVER) {
                    hb_detail_money.setText(getString(R.string.gl_hb_result_done));
                    hb_detail_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                } else if (nowPage == SUCCUSS_GRAB) {
                    hb_detail_money.setText(myGrabedMoney);
                    hb_detail_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
                }

                // Each query makes a new adapter that replaces the old list; an empty array leaves
                // it with no rows.
                adapter = new HongbaoDetailListAdapter();
                hb_detail_list.setAdapter(adapter);
                if (grabInfos.length > 0) {
                    adapter.notifyData(Arrays.asList(grabInfos));
                }

                // Orientation is read each time the list is shown, and the field keeps the last
                // value read.
                isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setListViewHeight(isLandscape);
            }
        });
    }

    /**
     * Resets the list to wrap_content first, so a shorter list shrinks again. It passes the cap to
     * GenseeUtils.setListViewHeightBasedOnChildren only when the count is larger: 10 rows in
     * portrait pass 7, while 3 rows keep wrap_content. It returns early before the stub is
     * inflated.
     */
    public void setListViewHeight(boolean isLandscape) {
        if (hb_detail_list == null) {
            return;
        }
        ViewGroup.LayoutParams listParams = hb_detail_list.getLayoutParams();
        listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        hb_detail_list.setLayoutParams(listParams);
        if (isLandscape) {
            if (hb_detail_list.getCount() > HONGBAO_DETAIL_LIST_MAX_ITEMS_LANDSCAPE) {
                GenseeUtils.setListViewHeightBasedOnChildren(hb_detail_list, HONGBAO_DETAIL_LIST_MAX_ITEMS_LANDSCAPE);
            }
        } else {
            if (hb_detail_list.getCount() > HONGBAO_DETAIL_LIST_MAX_ITEMS_PORTRAIT) {
                GenseeUtils.setListViewHeightBasedOnChildren(hb_detail_list, HONGBAO_DETAIL_LIST_MAX_ITEMS_PORTRAIT);
            }
        }

        hb_detail_list.invalidate();

    }

    @Override
    public void onHongbaoGrabbedNotify(final String hongbaoId, final GrabInfo grabInfo, final int hongbaoType) {
        if (grabInfo == null) {//容错
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                inflaterHBViewStub();

                String str = grabInfo.getUserName() + " ";
                if (hongbaoType == 3) {//定向红包
                    if (grabInfo.getUserId() == RTLive.getIns().getSelf().getId())//等于本地账户
                    {
                        // If that same envelope's directed page is open, the amount is written
                        // straight into it. Otherwise, including when no envelope has been shown
                        // yet, it is cached by id for showHBResult.
                        if (mHongbaoInfo != null && hongbaoId.equals(mHongbaoInfo.getHongbaoId()) && nowPage == SUCCUSS_DIRECT) {//是指定个人
                            hb_result_money.setText("" + grabInfo.getMoney());
                        } else {
                            if (directHBInfoCache == null) {
                                directHBInfoCache = new HashMap<String, Integer>();
                            }
                            directHBInfoCache.put(hongbaoId, grabInfo.getMoney());


                        }

                        System.err.println("qq directHBInfoCache:" + directHBInfoCache);
                    }

                    str += getString(R.string.gl_hb_direct_word)+" ";
                } else {
                    str += getString(R.string.gl_hb_grab_word)+" ";
                }
                str += grabInfo.getMoney();
                chatImpl.addHongbaoMsg(str);
            }
        });
    }

    public void setTopFloatHolder(AbstractViewTopFloatHolder holder) {
        this.mFloatHolder = holder;
    }

    /**
     * Builds the arrival animation once and stores it as the ImageView background, which also
     * serves as the built flag. Frames are found by name, ic_hb_arrived0 to ic_hb_arrived5,
     * through getIdentifier. Frame 0 lasts 500 ms, frames 1, 2, 3 and 5 last 100 ms each, and
     * frame 4 gets 0 ms.
     */
    private void initAnimationDrawable() {
        if (hb_anim_iv.getBackground() == null) {
            AnimationDrawable anim = new AnimationDrawable();
            BitmapFactory.Options options = new BitmapFactory.Options();
            for (int i = 0; i < 6; i++) {
                String resName = "ic_hb_arrived" + String.format("%d", i);
                int time = 100;
                if (i == 0) {
                    time = 500;
                } else if (i == 1 || i == 2 || i == 3 || i == 5) {
                    time = 100;
                } else {
                    time = 0;
                }
                int id = getContext().getResources().getIdentifier(resName,
                        "drawable", getContext().getPackageName());
                anim.addFrame(new BitmapDrawable(getContext().getResources(),
                        BitmapFactory.decodeResource(getContext().getResources(), id, options)), time);

            }
            hb_anim_iv.setBackground(anim);
        }
    }

    /**
     * Feeds GrabInfo rows to the detail ListView; onHongbaoQueryGrabList supplies the data through
     * notifyData.
     */
    private class HongbaoDetailListAdapter extends AbstractAdapter {
        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.gl_hb_detail_item_layout, null);
        }

        @Override
        protected AbstractViewHolder createViewHolder(View view) {
            return new HongbaoDetailItemHolder(view);

        }

        public class HongbaoDetailItemHolder extends AbstractViewHolder {
            private TextView tvTime;
            private ImageView ivBest;
            private TextView tvName;
            private TextView tvMoney;
            private View viewItem;
            /**
             * Time of day on a 24-hour clock in the device's default zone, for example 14:05:09.
             * Each holder keeps its own formatter.
             */
            private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            private Date date;

            public HongbaoDetailItemHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void initView(View view) {
                viewItem = view.findViewById(R.id.hb_detail_item);
                tvTime = (TextView) view.findViewById(R.id.hb_detail_item_time);
                ivBest = (ImageView) view.findViewById(R.id.hb_detail_item_best);
                tvName = (TextView) view.findViewById(R.id.hb_detail_item_name);
                tvMoney = (TextView) view.findViewById(R.id.hb_detail_item_money);
            }

            @Override
            public void initValue(int position) {
                // Returns without touching the views when the position has no item.
                if (getItem(position) == null) {
                    return;
                }
                // Odd rows get the striped background and even rows clear it, so a row view shown
                // at a new position never keeps the wrong stripe.
                if (position % 2 == 1) {
                    viewItem.setBackgroundResource(R.drawable.ic_hb_detail_item_bg);
                } else {
                    viewItem.setBackgroundResource(0);
                }

                // The grab time is in seconds, so it goes through Long.valueOf and is multiplied
                // by 1000 before formatting: 90 becomes 90000 ms.
                GrabInfo grabInfo = (GrabInfo) getItem(position);
                //领取时间以秒为单位
                String time = format.format(new Date(Long.valueOf(grabInfo.getGrabTime()) * 1000));

                tvTime.setText(time);
                // The best marker is set on both branches for the same reason as the stripe.
                if (grabInfo.isBest()) {
                    ivBest.setVisibility(View.VISIBLE);
                } else {
                    ivBest.setVisibility(View.GONE);
                }
                tvName.setText(grabInfo.getUserName());
                tvMoney.setText("" + grabInfo.getMoney());
            }
        }
    }


}
