/*
 * Shows tip names as animated banners in two lanes that run independently. addTipEffect gives each
 * new name to the first idle lane, judged by that lane's AtomicBoolean, and queues the name in
 * tipWaitList when both lanes are busy. playTipAnim slides the lane's text in, starts the bag
 * frame animation after a short pause, then slides the text out. When the whole set ends, the lane
 * takes the oldest queued name or hides its text. showFullScreen and showNormal move the root
 * view, and both first cancel any running lane animations through stopAnim.
 */
package com.gensee.glivesdk.holder.reward;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TipEffectHolder extends BaseHolder  {

    private View animViewText1;
    private View animViewBag1;
    private View animViewText2;
    private View animViewBag2;
    private TextView tipName1;
    private TextView tipName2;
    /**
     * True while a lane's animation set is running. It is set in playTipAnim and cleared in the
     * set's end listener, so a lane is free again only after its full cycle.
     */
    private AtomicBoolean isAnim1Start = new AtomicBoolean(false);
    private AtomicBoolean isAnim2Start = new AtomicBoolean(false);
    /**
     * Copy-on-write, so the end listeners can read and remove names while addTipEffect appends;
     * names leave in arrival order.
     */
    private List<String> tipWaitList = new CopyOnWriteArrayList<>();
    /**
     * Timings are in milliseconds. The text slides in for TEXT_DURAION, waits WAIT_DURAION, the
     * bag plays for BAG_DURAION, then the text slides out: 300 + 200 + 2400 + 300 = 3200 ms per
     * tip.
     */
    private final static int TEXT_DURAION = 300;
    private final static int BAG_DURAION = 2400;
    private final static int WAIT_DURAION = 200;

    public TipEffectHolder(View rootView, Object obj) {
        super(rootView, obj);

    }

    @Override
    protected void initComp(Object obj) {

        tipName1 = (TextView) findViewById(R.id.tip_effect_tv1);
        tipName2 = (TextView) findViewById(R.id.tip_effect_tv2);
        animViewText1 = findViewById(R.id.tip_effect_text_ly1);
        animViewBag1 = (View) findViewById(R.id.tip_effect_bag_iv1);
        animViewText2 = findViewById(R.id.tip_effect_text_ly2);
        animViewBag2 = (View) findViewById(R.id.tip_effect_bag_iv2);

    }

    @Override
    protected void initData(Object obj) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Anchors the root to the bottom of its RelativeLayout parent with a 50dp bottom margin; the
     * new params replace the BELOW rule that showNormal sets.
     */
    public void showFullScreen() {
        stopAnim();
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int bottom = GenseeUtils.dp2px(getContext(), 50);
        rp.setMargins(0, 0, 0, bottom);
        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.setLayoutParams(rp);
    }

    public void showNormal() {
        stopAnim();
        // Moves the root view to the child index just before card_ly, which sets its drawing order
        // within the parent; when it already sits there, nothing is moved.
        if(rootView.getParent() != null) {
            RelativeLayout rootLayout = (RelativeLayout) rootView.getParent();
            View view = rootLayout.findViewById(R.id.card_ly);
            int adviewIndex = rootLayout.indexOfChild(view);
            int buttonlayIndex = rootLayout.indexOfChild(rootView);
            if(buttonlayIndex != adviewIndex - 1) {
                rootLayout.removeView(rootView);
                rootLayout.addView(rootView, adviewIndex - 1);
            }
        }
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the root under midTabs, replacing the bottom anchoring used by showFullScreen.
        rp.addRule(RelativeLayout.BELOW, R.id.midTabs);
        rootView.setLayoutParams(rp);
    }

    /**
     * A lane counts as running while its text view still holds an animation. Cancelling that
     * animation, stopping the bag's frame drawable and hiding the bag clears the visible effect.
     * Each bag background must be an AnimationDrawable or the cast fails.
     */
    protected void stopAnim() {
        if (animViewText1.getAnimation() != null) {
            animViewText1.getAnimation().cancel();
            ((AnimationDrawable) (animViewBag1).getBackground()).stop();
            animViewBag1.setVisibility(View.INVISIBLE);
        }
        if (animViewText2.getAnimation() != null) {
            animViewText2.getAnimation().cancel();
            ((AnimationDrawable) (animViewBag2).getBackground()).stop();
            animViewBag2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Synchronized so that two callers cannot both see the same lane as idle and start it twice;
     * lane 1 is always tried before lane 2.
     */
    public synchronized void addTipEffect(String tipName) {
        if (!isAnim1Start.get()) {
            playTipAnim(animViewText1, animViewBag1, tipName1, tipName, isAnim1Start);
        } else if (!isAnim2Start.get()) {
            playTipAnim(animViewText2, animViewBag2, tipName2, tipName, isAnim2Start);
        } else {
            addToWaitList(tipName);
        }
    }

    private void addToWaitList(String tipName) {
        // Adding at the current size puts the name at the tail, and the end listener removes index
        // 0, so tips play first-in first-out.
        tipWaitList.add(tipWaitList.size(), tipName);
    }

    /**
     * Builds one AnimationSet on the text view that drives all three phases through start offsets,
     * with a shared interpolator. The flag is raised first, so later addTipEffect calls skip this
     * lane.
     */
    private void playTipAnim(final View textView, final View bagView, final TextView tvName, String tipName, final AtomicBoolean isStart) {
        isStart.set(true);
        tvName.setText(tipName);
        final AnimationSet animationSet = new AnimationSet(true);
        // Slides in from one width to the left, measured on animViewText2, to the laid-out
        // position. Making the view visible in onAnimationStart keeps it hidden until the slide
        // begins.
        TranslateAnimation animation1 = new TranslateAnimation(0f - animViewText2.getWidth(), 0, 0f, 0f);
        animation1.setDuration(TEXT_DURAION);
        animation1.setFillAfter(true);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationSet.addAnimation(animation1);

        // An alpha of 1 to 1 leaves the appearance unchanged and serves as a timer. Its listener
        // starts the bag frame animation at 500 ms and stops and hides the bag at 2900 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(BAG_DURAION);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bagView.setVisibility(View.VISIBLE);
                ((AnimationDrawable) (bagView).getBackground()).start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((AnimationDrawable) (bagView).getBackground()).stop();
                bagView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        alphaAnimation.setStartOffset(TEXT_DURAION + WAIT_DURAION);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);

        // Slides out by the text view's own width, starting at 2900 ms, right after the bag phase
        // ends.
        TranslateAnimation animation2 = new TranslateAnimation(0, 0 - textView.getWidth(), 0f, 0f);
        animation2.setDuration(TEXT_DURAION);
        animation2.setStartOffset(BAG_DURAION + TEXT_DURAION + WAIT_DURAION);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag, then reuses this same lane for the oldest queued name if there
                // is one. Otherwise it hides the text, which fill-after would leave at its
                // slid-out position.
                isStart.set(false);
                if (tipWaitList.size() != 0) {
                    playTipAnim(textView, bagView, tvName, tipWaitList.remove(0), isStart);
                } else {
                    textView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation1.setFillAfter(true);

        animationSet.addAnimation(animation2);

        // Fill-after keeps the text at the animations' end position after the set finishes instead
        // of snapping back.
        animationSet.setFillAfter(true);
        textView.startAnimation(animationSet);
    }

}
