/*
 * Shows a timed "rush to answer" popup driven by responder events from the live room. Events
 * arrive on the RxBus, move to the main thread and reach rushingAnswer. On "publish" it runs a
 * 3-2-1 countdown bubble that jumps to random screen spots, then shows a clickable progress button
 * with a circular timer; a click sends a responder request for the stored ownerId. "success" and
 * "close" events stop the countdown and then show the result or hide the popup. The event handler,
 * the click handler and the timer runnable share the countdown counter, ownerId and the posted
 * runnable.
 */
package com.gensee.glivesdk.holder.answer;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CircleBarView;
import com.gensee.routine.GSResponderInfo;
import com.gensee.utils.GenseeLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;

public class RushAnswerHolder extends BaseHolder {

    private TextView gl_tv_rush_content;
    private RelativeLayout gl_rl_no_answer;
    private ImageView gl_iv_time;
    private TextView gl_tv_time;
    RelativeLayout gs_ll_time;
    private RelativeLayout gl_rl_sucess;
    private RelativeLayout gl_rl_progress;
    private RelativeLayout gl_rl_answer;
    private TextView gl_tv_sucess;
    private CircleBarView circleBarView;
    private String TAG = RushAnswerHolder.class.getSimpleName();

    /**
     * View states passed to rushViewShow. Each of the four panels matches exactly one value, so
     * reshingNomal and reshingMyFail hide all four panels.
     */
    private int reshingNomal = 0;
    private int reshingProgress = 1;
    private int reshingSucess = 2;
    private int reshingMyFail = 3;
    private int reshingFail = 4;
    private int reshingTime = 5;
    /**
     * Overwritten by every responder event and used by onClick as the target of the responder
     * request.
     */
    private long ownerId;

    public RushAnswerHolder(View rootView, Object htmlLiveOptions) {
        super(rootView, htmlLiveOptions);
    }

    @Override
    protected void initComp(Object holderData) {
        gl_tv_rush_content = (TextView) findViewById(R.id.gl_tv_rush_content);

        gl_rl_no_answer = (RelativeLayout) findViewById(R.id.gl_rl_no_answer);
        gl_iv_time = (ImageView) findViewById(R.id.gl_iv_time);
        gl_tv_time = (TextView) findViewById(R.id.gl_tv_time);
        gs_ll_time = (RelativeLayout) findViewById(R.id.gl_ll_time);

        gl_rl_sucess = (RelativeLayout) findViewById(R.id.gl_rl_sucess);

        gl_rl_progress = (RelativeLayout) findViewById(R.id.gl_rl_progress);

        gl_rl_progress.setOnClickListener(this);
        gl_tv_sucess = (TextView) findViewById(R.id.gl_tv_sucess);
        gl_rl_answer = (RelativeLayout) findViewById(R.id.gl_rl_answer);

        gl_rl_answer.setOnClickListener(this);

        circleBarView = (CircleBarView) findViewById(R.id.circleBarView);
        // Observing on the main thread is needed because rushingAnswer changes views. The
        // disposable goes to the shared manager so this subscription is released along with the
        // others.
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnRoomResponsderInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxEvent.OnRoomResponsderInfoEvent>() {
                    @Override
                    public void accept(RxEvent.OnRoomResponsderInfoEvent onRoomResponsderInfoEvent) throws Exception {
                        GSResponderInfo gsResponderInfo = onRoomResponsderInfoEvent.gsResponderInfo;
                        rushingAnswer(gsResponderInfo);
                    }
                });
        RxDisposableManager.getIns().addDisposable(disposable);

    }

    private void setProgress() {
        // When the circle animation ends, the button is disabled and shows the wait text, so taps
        // after the timer runs out send nothing.
        circleBarView.startAnimWithDuration(10, new CircleBarView.AnimatorSimpleListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                gl_tv_rush_content.setText(getString(R.string.gl_rush_answer_wait));
                gl_rl_progress.setEnabled(false);
            }
            @Override
            public void onTimeTextUpdate(String time) {
            }
        });
    }

    @Override
    protected void initData(Object holderData) {

    }


    public void rushingAnswer(GSResponderInfo gsResponderInfo) {
        String action = gsResponderInfo.getOperatoin();
        ownerId = gsResponderInfo.getOwnerId();
        long successId = gsResponderInfo.getSuccessId();
        String successName = gsResponderInfo.getSuccessName();

        boolean isSelfSucess = false;
        if (action.equals("publish")) {
            rushViewShow(reshingTime);
            gl_tv_rush_content.setText(getString(R.string.gl_rush_answer));
            gl_rl_progress.setEnabled(true);
            // The pending countdown runnable is removed first, so a repeated publish restarts from
            // 3 instead of running a second decrement chain beside the old one.
            gl_iv_time.removeCallbacks(runnable);
            current = 3;
            upDateView(1000);
        } else if (action.equals("success")) {
            gl_iv_time.removeCallbacks(runnable);
            // The winner text is shown only when the successful id equals the local user's id;
            // otherwise the winner's name is shown.
            isSelfSucess = RTLive.getIns().getSelf().getId() == (successId);
            gl_tv_sucess.setText(isSelfSucess ? getString(R.string.gl_rush_answer_winner) : successName);
            // A successId of zero or less means nobody won, so the no-answer panel is shown
            // instead.
            rushViewShow(successId > 0 ? reshingSucess : reshingFail);
        } else if (action.equals("close")) {
            gl_iv_time.removeCallbacks(runnable);
            rushViewShow(reshingNomal);
            // show(false) must come after rushViewShow, because rushViewShow always ends with
            // show(true).
            show(false);
        }
        GenseeLog.d(TAG, "operatoin=[" + action + "],ownerId=[" + ownerId + "],successId=[" + successId + "],successName=[" + successName + "],isSelfSucess=[" + isSelfSucess + "]");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gl_rl_progress) {
            // The button is disabled before the request is sent, so one tap sends one request. It
            // is then recentred by clearing the random margins.
            gl_tv_rush_content.setText(getString(R.string.gl_rush_answer_wait));
            gl_rl_progress.setEnabled(false);
            RTLive.getIns().getRtSdk().responder(ownerId, false, null);
            setProgressCenter();
        }
    }

    public void setProgressCenter() {
        // The cast assumes the progress button sits in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gl_rl_progress.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        layoutParams.gravity = Gravity.CENTER;
        gl_rl_progress.setLayoutParams(layoutParams);
    }

    int current;

    /**
     * Trace from publish: current 3, 2 and 1 each show in the time bubble for time ms and move to
     * a new random spot each tick. At 0 the progress panel replaces the bubble. One more tick runs
     * with -1, and the current < 0 check ends the chain.
     */
    private void upDateView(int time) {
        gl_iv_time.setEnabled(false);
        gl_tv_time.setText(current + "");
        if (current == 0) {
            rushViewShow(reshingProgress);
        }
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        Pair<Integer, Integer> parent = getRandomParent();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parent.first, parent.second);
        Pair<Integer, Integer> margin = getRandomMargin();
        // The fixed 120dp size replaces the width and height passed to the constructor, so only
        // the random margins take effect.
        layoutParams.width = GenseeUtils.dp2px(getContext(), 120);
        layoutParams.height = GenseeUtils.dp2px(getContext(), 120);
        layoutParams.setMargins(margin.first, margin.second, 0, 0);
        gs_ll_time.setLayoutParams(layoutParams);

        if (current < 0) {
            return;
        }
        gl_iv_time.postDelayed(runnable, time);
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Posted with postDelayed on gl_iv_time, so it runs on the main thread and must be
            // cancelled with removeCallbacks on that same view.
            current--;
            upDateView(1000);
        }
    };

    private int bitmapSize;

    /**
     * Margins are random in [0, screen size minus twice the icon width). For a 1080x1920 screen
     * and a 200px icon, left falls in [0, 680) and top in [0, 1520). Random.nextInt throws
     * IllegalArgumentException unless the screen is wider and taller than twice the icon.
     */
    private Pair<Integer, Integer> getRandomMargin() {

        if (bitmapSize == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth without loading pixels, and the width is cached
            // after the first call.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gl_ic_answer, options);
            bitmapSize = options.outWidth;
        }

        // getContext must return an Activity for the window manager cast below.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int dw = outMetrics.widthPixels;
        int dh = outMetrics.heightPixels;

        int width = dw - bitmapSize * 2;
        int height = dh - bitmapSize * 2;

        width = new Random().nextInt(width);
        height = new Random().nextInt(height);

        return Pair.create(width, height);
    }


    /**
     * Returns the same icon-inset screen size as getRandomMargin but without the random pick, for
     * example 680x1520 in that example.
     */
    private Pair<Integer, Integer> getRandomParent() {

        if (bitmapSize == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gl_ic_answer, options);
            bitmapSize = options.outWidth;
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int dw = outMetrics.widthPixels;
        int dh = outMetrics.heightPixels;

        int width = dw - bitmapSize * 2;
        int height = dh - bitmapSize * 2;

        return Pair.create(width, height);
    }

    public void rushViewShow(int type) {

        // At most one of the four panels is left visible, chosen by type.
        gl_rl_progress.setVisibility(type == reshingProgress ? View.VISIBLE : View.GONE);
        gl_rl_sucess.setVisibility(type == reshingSucess ? View.VISIBLE : View.GONE);
        gs_ll_time.setVisibility(type == reshingTime ? View.VISIBLE : View.GONE);
        gl_rl_no_answer.setVisibility(type == reshingFail ? View.VISIBLE : View.GONE);

        // Each time the progress button appears, it gets a fresh random left and top margin and
        // starts its circle timer.
        if (type == reshingProgress) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gl_rl_progress.getLayoutParams();
            Pair<Integer, Integer> margin = getRandomMargin();
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.leftMargin = margin.first;
            layoutParams.topMargin = margin.second;
            gl_rl_progress.setLayoutParams(layoutParams);

            setProgress();
        }

        setCenterParam();
        show(true);
    }


    private void setCenterParam() {
        // Centres the whole popup in its parent. The root view must sit in a RelativeLayout for
        // these params to apply.
        final RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootView.setLayoutParams(layoutParam);
    }
}
