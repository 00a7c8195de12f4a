/*
 * Runs slide and fade animations on views, and most close animations set the view GONE when the
 * slide ends. complexAnimation starts a chain driven by animation-end callbacks. left2Right slides
 * each item of the first list out to the right, one after another. fadeOutAnim and fadeInAnim then
 * blink the trigger button and flip its selected state. right2Left reverses the second list,
 * slides its items in from the right and re-enables the button. The other methods are single open
 * or close slides, and the two paired methods swap a closing view for an opening one and report
 * through OnAnimationEndListener.
 */
package com.gensee.glivesdk.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Collections;
import java.util.List;

public class AnimationUtils {

    /**
     * Length in milliseconds of the single open and close animations; the chained steps use
     * DURATION_100 instead.
     */
    public static final int DURAION = 300;

    /**
     * @param btn 触发动画的按钮
     */
    public static void complexAnimation(final List<View> left2RightViewList, final List<View> right2LeftViewList, final int index, final View btn) {
        // Starts the chain at the given index of the left list; items before that index are
        // neither animated nor hidden.
        left2Right(left2RightViewList, right2LeftViewList, index, btn);
    }

    /**
     * Per-step length in milliseconds for the chained slides and fades, so three items take about
     * 300 ms before the button fade begins.
     */
    private static final int DURATION_100 = 100;
    // 按钮下面的项(从左往右移出并隐藏)
    public static void left2Right(final List<View> left2RightViewList, final List<View> right2LeftViewList, final int nowIndex, final View fadeView) {
        // An empty left list returns at once: the button is not disabled, and the fade and
        // right-to-left steps never run.
        if (left2RightViewList.size() <= 0) {
            return;
        }
        // The button stays disabled for the whole chain and is re-enabled only at the end of
        // right2Left, so taps during the sequence do not restart it.
        fadeView.setEnabled(false);
        if (nowIndex < left2RightViewList.size()) {
            final View itemView = left2RightViewList.get(nowIndex);
            // Slides the item by its own width; a view not yet laid out has width 0 and does not
            // move, though it is still hidden at the end.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, itemView.getWidth(), 0, 0);
            translateAnimation.setDuration(DURATION_100);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding and recursing from the end callback makes the items move strictly one
                    // after another, with the index rising until it passes the list size.
                    left2RightViewList.get(nowIndex).setVisibility(View.GONE);
                    left2Right(left2RightViewList, right2LeftViewList, nowIndex + 1, fadeView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            itemView.startAnimation(translateAnimation);
        } else {
            fadeOutAnim(right2LeftViewList, fadeView);
        }
    }

    private static void fadeOutAnim(final List<View> right2LeftViewList, final View fadeView) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(DURATION_100);
        // fillAfter keeps the button at alpha 0 between the end of this fade and the start of
        // fadeInAnim.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The selected state flips while the button is invisible, so its new look appears
                // during the fade in.
                fadeView.setSelected(!fadeView.isSelected());

                fadeInAnim(right2LeftViewList, fadeView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeView.startAnimation(alphaAnimation);
    }

    private static void fadeInAnim(final List<View> right2LeftViewList, final View fadeView) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(DURATION_100);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reverses the caller's list in place, so the items enter last-first. The list
                // stays reversed afterwards, so the next run of the chain goes through it in the
                // opposite order.
                Collections.reverse(right2LeftViewList);
                right2Left(right2LeftViewList, 0, fadeView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeView.startAnimation(alphaAnimation);
    }

    // 按钮下面的项(从右往左进来)
    public static void right2Left(final List<View> viewList, final int nowIndex, final View fadeView) {
        // An empty list only re-enables the button.
        if (viewList.size() <= 0) {
            fadeView.setEnabled(true);
            return;
        }
        if (nowIndex < viewList.size()) {
            final View itemView = viewList.get(nowIndex);
            // Made visible first so that the slide can be seen even if the item was hidden before.
            itemView.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new TranslateAnimation(itemView.getWidth(), 0, 0, 0);
            translateAnimation.setDuration(DURATION_100);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    right2Left(viewList, nowIndex + 1, fadeView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            itemView.startAnimation(translateAnimation);
        } else {
            // Reached once every item has slid in; here the button disabled in left2Right becomes
            // clickable again.
            fadeView.setEnabled(true);
        }
    }

    /**
     * 用于页面打开时的动画效果，从左往右
     */
    public static void enterLeft2RightVisible(final View view) {
        // Starts one view width to the left and ends in place.
        TranslateAnimation anim = new TranslateAnimation(-view.getWidth(), 0, 0, 0);
        anim.setDuration(DURAION);
        view.startAnimation(anim);
    }

    /**
     * 用于页面关闭，动画从右往左
     */
    public static void enterRight2LeftGone(final View view) {
        // Slides left by its width and is then set GONE, since a plain translate without fillAfter
        // snaps the view back when it ends.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -view.getWidth(), 0, 0);
        translateAnimation.setDuration(DURAION);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }


    /**
     * 用于页面打开时的动画效果，从右往左
     */
    public static void enterRight2LeftWithAll(final View view) {
        // The start offset is one full parent width to the right, not the view's own width, so the
        // view starts off that distance whatever its size; fillAfter keeps the final frame.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        anim.setDuration(DURAION);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    /**
     * 用于页面打开时的动画效果，从右往左
     */
    public static void enterRight2Left(final View view) {
        TranslateAnimation anim = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        anim.setDuration(DURAION);
        view.startAnimation(anim);
    }

    /**
     * @param view 用于页面关闭时动画，从左往右
     */
    public static void enterLeft2Right(final View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, view.getWidth(), 0, 0);
        translateAnimation.setDuration(DURAION);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden at the end only when its tag is null or the Integer 0. Any
                // other Integer leaves it visible once it snaps back, and a tag that is not an
                // Integer makes the cast throw.
                if (null == view.getTag()) {
                    view.setVisibility(View.GONE);
                } else if (0 == (Integer) view.getTag()) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(translateAnimation);
    }

    /**
     * 用于页面打开时的动画效果，从上往下
     */
    public static void enterUp2Bottom(View view) {
        enterUp2Bottom(view, false);
    }


    /**
     * 用于页面打开时的动画效果，从上往下
     *
     * @param isChange 是否显示/隐藏 变换
     */
    public static void enterUp2Bottom(final View view, boolean isChange) {
        // Starts one view height above and ends in place; with isChange the view is also set GONE
        // when the slide ends.
        TranslateAnimation anim = new TranslateAnimation(0, 0, -view.getHeight(), 0);
        anim.setDuration(DURAION);
        if (isChange) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE掉该view,这样窗口才会消失
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        view.startAnimation(anim);
    }

    /**
     * 用于页面关闭动画，从下往上
     */
    public static void enterBottom2Up(final View view) {
        // Shares MyAnimationListener with fromUpToBottom, so the view is GONE once it has slid up
        // by its height.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -view.getHeight());
        anim.setDuration(DURAION);
        anim.setAnimationListener(new MyAnimationListener(view));
        view.startAnimation(anim);
    }

    //用于页面关闭时动画，从下往上,并且把otherView给隐藏掉
    public static void enterBottom2Up(final View view, final View otherView) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -view.getHeight());
        anim.setDuration(DURAION);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // otherView may be null; view itself is always hidden.
                if (otherView != null) {
                    otherView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    /**
     * 用于页面关闭动画，从上往下
     */
    public static void fromUpToBottom(final View view) {

        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, view.getHeight());
        anim.setDuration(DURAION);
        anim.setAnimationListener(new MyAnimationListener(view));
        view.startAnimation(anim);
    }

    /**
     * 用于窗口打开的动画，从下往上
     */
    public static void fromBottomToUp(final View view) {
        // Starts one view height below and ends in place, the opening counterpart of
        // fromUpToBottom.
        TranslateAnimation anim = new TranslateAnimation(0, 0, view.getHeight(), 0);
        anim.setDuration(DURAION);
        view.startAnimation(anim);
    }

    /**
     * close 从上往下移出并隐藏，动画结束后显示 open 并从下往上进入
     *
     * @param onAnimationEndListener 在动画结束后需要对当前点击的按钮进行处理
     */
    public static void fromUp2BottomAnimations(final View close, final View open, final OnAnimationEndListener
            onAnimationEndListener) {

        // The listener is called without a null check, so a non-null listener is required.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, close.getHeight());
        anim.setDuration(DURAION);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end, visibility is swapped first, then the listener is told with true,
                // then open slides up from below.
                close.setVisibility(View.GONE);
                open.setVisibility(View.VISIBLE);
                onAnimationEndListener.onAnimationEnd(true);
                fromBottomToUp(open);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        close.startAnimation(anim);
    }

    /**
     * 先隐藏 close，open 从上往下移出，动画结束后若面板可见则隐藏 open 并让 close 从下往上进入
     */
    public static void fromBottom2UpAnimations(final View close, final View open, final OnAnimationEndListener
            onAnimationEndListener) {
        // close is hidden at once, while open slides down by its height first.
        close.setVisibility(View.GONE);
        TranslateAnimation openAnim = new TranslateAnimation(0, 0, 0, open.getHeight());
        openAnim.setDuration(DURAION);
        openAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // When isVisible returns false nothing more happens: close stays GONE, and open,
            // without fillAfter, returns to its place and stays visible.
            @Override
            public void onAnimationEnd(Animation animation) {
                //当面板可见时才允许回调
                if (onAnimationEndListener.isVisible()) {
                    open.setVisibility(View.GONE);
                    close.setVisibility(View.VISIBLE);
                    onAnimationEndListener.onAnimationEnd(false);
                    fromBottomToUp(close);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        open.startAnimation(openAnim);
    }

    /**
     * Callback for the paired swaps. onAnimationEnd gets true from fromUp2BottomAnimations and
     * false from fromBottom2UpAnimations, and isVisible decides whether fromBottom2UpAnimations
     * completes its swap.
     */
    public interface OnAnimationEndListener {
        void onAnimationEnd(boolean isUp2Bottom);

        boolean isVisible();
    }

    /**
     * End listener that only sets its view GONE; enterBottom2Up(View) and fromUpToBottom both use
     * it.
     */
    private static class MyAnimationListener implements Animation.AnimationListener {

        private View view;

        public MyAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
