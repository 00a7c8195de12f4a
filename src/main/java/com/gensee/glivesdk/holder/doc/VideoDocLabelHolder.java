/*
 * Runs a two-level annotation toolbar over a document or video area. The first bar holds the pen,
 * rubber, clear, undo, redo and exit buttons; the second holds three stroke sizes and a color bar;
 * a pop-up circle shows the picked color. onClick and colorChange turn button and color-bar input
 * into calls on mGsDocViewGx: EDIT or SIGHT control mode, PEN or ERASE draw type, stroke width and
 * paint color. The doc view's OnDocLabelListener callbacks hide or show the second bar as drawing
 * starts, stops or the view is tapped. Callers show or hide the bars through onDocLabelEnable,
 * onPublishDocLabelEnable and processShowDocLabel, which reach setOrientation to place the bars as
 * vertical strips on the left in landscape or horizontal strips at the bottom in portrait, and
 * setDocViewLayout must be called before any of these.
 */
package com.gensee.glivesdk.holder.doc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.glivesdk.view.CircleView;
import com.gensee.glivesdk.view.ColorBar;
import com.gensee.pdu.DocViewImpl;
import com.gensee.utils.GenseeLog;

/**
 * Implements both ColorBar.ColorChangeListener and DocViewImpl.OnDocLabelListener, so this holder
 * receives color picks as well as drawing start, stop and tap events from the doc view.
 */
public class VideoDocLabelHolder extends DocLabelHolder implements ColorBar.ColorChangeListener, DocViewImpl.OnDocLabelListener {
    private static final String TAG = "VideoDocLabelHolder";

    /*第一级标注*/
    private RelativeLayout docLabelFirst;
    /*第一级标注*/
    private LinearLayout lyDocLabelFirst;

    /*第二级标注*/
    private RelativeLayout docLabelSecond;
    /*第二级标注*/
    private LinearLayout lyDocLabelSecond;
    /**
     * Left and right halves of the second bar; setOrientation and setPortraitLayoutParam flip
     * their orientation and gravity together with the bar itself.
     */
    private LinearLayout lyDocLabelSecondLeft;
    private LinearLayout lyDocLabelSecondRight;

    /**
     * Pop-up row that holds circleView; colorChange shows it when the color bar reports isActionUp
     * true and hides it otherwise, and exitPenLabel hides it.
     */
    private RelativeLayout docLabelPop;
    /*标注第二级弹出布局*/
    private LinearLayout lyDocLabelPopSecond;
    /**
     * Right part of the pop-up row, turned vertical in landscape and horizontal in portrait.
     */
    private LinearLayout lyDocLabelPopSecondRight;

    /**
     * Shows the color and position last reported by colorBar; several methods null-check it before
     * use.
     */
    private CircleView circleView;
    /*方向*/
    private ColorBar colorBar;

    /**
     * Container of the document or video whose leftMargin (landscape) or bottomMargin (portrait)
     * makes room for the bars; a margin above zero is what processWatchShowDocLabel and
     * processPublishShowDocLabel read as bars still laid out.
     */
    private RelativeLayout docLayoutView;
    /**
     * Optional child of docLayoutView, null-checked before each use; its bottom margin is raised
     * in landscape and in the portrait fullscreen asker case.
     */
    private View rlopenSmall;

    /**
     * Container of the exit button, made visible only by hostJoin.
     */
    private LinearLayout penExitLy;

    /**
     * Tool state lives in the selected flags of these buttons: penSelectIv selected means pen
     * mode, penRubberIv selected means eraser mode, and selectPenStyleSize keeps the size buttons
     * selected one at a time.
     */
    private ImageView penSelectIv, penSizeOneIv, penSizeThreeIv, penSizeSixIv, penRubberIv, penClearIv, penExitIv;

    /**
     * Told when pen mode is entered (onDocLabelStart) and when the exit button is pressed
     * (onDocLabelExit); may be null, and each call site checks it.
     */
    private OnDocLabelExitListener onDocLabelExitListener;

    public void setOnDocLabelExitListener(OnDocLabelExitListener onDocLabelExitListener) {
        this.onDocLabelExitListener = onDocLabelExitListener;
    }

    public VideoDocLabelHolder(View view, Object data) {
        super(view, data);
    }

    /**
     * Casts to RelativeLayout, so another view type throws ClassCastException here;
     * setOrientation, setPortraitLayoutParam and the process methods dereference docLayoutView, so
     * this must run first.
     */
    public void setDocViewLayout(View videoLayout) {
        docLayoutView = (RelativeLayout) videoLayout;
        rlopenSmall = videoLayout.findViewById(R.id.rlopenSmall);
    }

    /**
     * Looks up every control and wires clicks to this holder; second-bar views are found inside
     * docLabelSecond and pop-up views inside docLabelPop.
     */
    @Override
    protected void initComp(Object o) {
        docLabelFirst = (RelativeLayout) findViewById(R.id.doc_label_first_rl);
        lyDocLabelFirst = (LinearLayout) findViewById(R.id.doc_label_first_ly);
        docLabelSecond = (RelativeLayout) findViewById(R.id.doc_label_second_rl);
        lyDocLabelSecond = (LinearLayout) docLabelSecond.findViewById(R.id.doc_videodoc_label_second);
        lyDocLabelSecondLeft = (LinearLayout) docLabelSecond.findViewById(R.id.doc_videodoc_label_second_left);
        lyDocLabelSecondRight = (LinearLayout) docLabelSecond.findViewById(R.id.doc_videodoc_label_second_right);
        colorBar = (ColorBar) docLabelSecond.findViewById(R.id.docColorBar);
        // Registers this holder with the color bar, so color changes arrive in colorChange.
        colorBar.setOnColorChangerListener(this);


        docLabelPop = (RelativeLayout) findViewById(R.id.doc_label_pop_rl);
        lyDocLabelPopSecond = (LinearLayout) docLabelPop.findViewById(R.id.doc_videodoc_label_second_pop);
        lyDocLabelPopSecondRight = (LinearLayout) docLabelPop.findViewById(R.id.doc_videodoc_label_second_pop_right);
        circleView = (CircleView) docLabelPop.findViewById(R.id.docCircleView);

        penSelectIv = (ImageView) findViewById(R.id.doc_videodoc_pen);
        penSelectIv.setOnClickListener(VideoDocLabelHolder.this);
        penSizeOneIv = (ImageView) findViewById(R.id.doc_videodoc_size_one_iv);
        penSizeOneIv.setOnClickListener(VideoDocLabelHolder.this);
        penSizeThreeIv = (ImageView) findViewById(R.id.doc_videodoc_size_three_iv);
        penSizeThreeIv.setOnClickListener(VideoDocLabelHolder.this);
        penSizeSixIv = (ImageView) findViewById(R.id.doc_videodoc_size_six_iv);
        penSizeSixIv.setOnClickListener(VideoDocLabelHolder.this);
        penRubberIv = (ImageView) findViewById(R.id.doc_videodoc_rubber);
        penRubberIv.setOnClickListener(VideoDocLabelHolder.this);
        penClearIv = (ImageView) findViewById(R.id.doc_videodoc_clear);
        penClearIv.setOnClickListener(VideoDocLabelHolder.this);
        penPreStepIv = (ImageView) findViewById(R.id.doc_videodoc_pre);
        penPreStepIv.setOnClickListener(VideoDocLabelHolder.this);
        penNextStepIv = (ImageView) findViewById(R.id.doc_videodoc_next);
        penNextStepIv.setOnClickListener(VideoDocLabelHolder.this);
        // Undo and redo start disabled; onRoomJoinSuccess later enables them from the doc view's
        // stack sizes.
        penPreStepIv.setEnabled(false);
        penNextStepIv.setEnabled(false);
        penExitIv = (ImageView) findViewById(R.id.doc_videodoc_exit);
        penExitIv.setOnClickListener(VideoDocLabelHolder.this);

        penExitLy = (LinearLayout) findViewById(R.id.doc_videodoc_exit_ly);

        // Called only after all fields above are assigned; initPenStyle runs next, needing
        // penSizeThreeIv, penRubberIv and colorBar from this method as well as mGsDocViewGx.
        super.initComp(o);
        initPenStyle();

        // Requires the context to be a LiveAcitivity, or the cast throws; registering lets the
        // activity drive onSwitchSkin on this holder.
        LiveAcitivity liveAcitivity = (LiveAcitivity) getContext();
        liveAcitivity.addToSkinSwitchList(this);
    }

    @Override
    protected void initData(Object data) {

    }

    /**
     * Calls super first, then re-reads colors and drawables by resource name through ResManager so
     * they match the active skin.
     */
    @Override
    public void onSwitchSkin() {
        super.onSwitchSkin();

        lyDocLabelFirst.setBackgroundColor(getContext().getResources().getColor(ResManager.getColorId("gl_doc_videodoc_label_first")));
        lyDocLabelSecond.setBackgroundColor(getContext().getResources().getColor(ResManager.getColorId("gl_doc_videodoc_label_second")));
        penSelectIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_iv")));

        penRubberIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_rubber_iv")));
        penClearIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_clear_pressed_iv")));
        penPreStepIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_pre_step__iv")));
        penNextStepIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_next_step__iv")));
        penExitIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("pen_video_doc_close")));

        penSizeOneIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_size_one_iv")));
        penSizeThreeIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_size_three_iv")));
        penSizeSixIv.setBackgroundDrawable(getContext().getResources().getDrawable(ResManager.getDrawableId("gl_selector_pen_video_doc_size_six_iv")));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Pen button toggles pen mode; the draw type is set to PEN before the toggle, so it stays
        // PEN even when pen mode is turned off.
        if (viewId == R.id.doc_videodoc_pen) {
            mGsDocViewGx.setAnnoMakeType(DrawMode.PEN);
            penSelectIv.setSelected(!penSelectIv.isSelected());
            // Turning pen on shows the size and color bar and switches to EDIT; turning it off
            // hides that bar and returns to SIGHT.
            if (penSelectIv.isSelected()) {
                docLabelSecond.setVisibility(View.VISIBLE);
                mGsDocViewGx.setCtrlMode(CtrlMode.EDIT);
                if (null != onDocLabelExitListener) {
                    onDocLabelExitListener.onDocLabelStart();
                }
            } else {
                setDocLabelSecondVisibleGone();
                mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
            }

            // Pen and rubber are exclusive, so any click on the pen drops the rubber selection.
            if (penRubberIv.isSelected()) {
                penRubberIv.setSelected(!penRubberIv.isSelected());
            }


        } else if (viewId == R.id.doc_videodoc_size_one_iv) {
            // Button ids map to widths as size_one to LINE_SIZE.L, size_three to M and size_six to
            // H.
            mGsDocViewGx.setStrokeWidth(LINE_SIZE.L);
            selectPenStyleSize(view);
        } else if (viewId == R.id.doc_videodoc_size_three_iv) {
            mGsDocViewGx.setStrokeWidth(LINE_SIZE.M);
            selectPenStyleSize(view);
        } else if (viewId == R.id.doc_videodoc_size_six_iv) {
            mGsDocViewGx.setStrokeWidth(LINE_SIZE.H);
            selectPenStyleSize(view);
        } else if (viewId == R.id.doc_videodoc_rubber) {
            // Rubber toggle: on means EDIT with ERASE, off means SIGHT with the draw type left as
            // ERASE.
            penRubberIv.setSelected(!penRubberIv.isSelected());
            if (penRubberIv.isSelected()) {
                mGsDocViewGx.setCtrlMode(CtrlMode.EDIT);
                mGsDocViewGx.setAnnoMakeType(DrawMode.ERASE);
            } else {
                mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
            }
            // Turning the rubber on or off also clears pen mode and hides the second bar, since
            // size and color don't apply to erasing.
            if (penSelectIv.isSelected()) {
                setDocLabelSecondVisibleGone();
                penSelectIv.setSelected(false);
            }
        } else if (viewId == R.id.doc_videodoc_clear) {
            // Erases every annotation, then resetStatus runs.
            mGsDocViewGx.eraseAll();
            resetStatus();
        } else if (viewId == R.id.doc_videodoc_pre) {
            penPreStep();
        } else if (viewId == R.id.doc_videodoc_next) {
            penNextStep();
        } else if (viewId == R.id.doc_videodoc_exit) {
            // Exit hides all bars and returns to SIGHT through onPublishDocLabelEnable(false)
            // before the listener hears of it.
            onPublishDocLabelEnable(false);
            if (null != onDocLabelExitListener) {
                onDocLabelExitListener.onDocLabelExit();
            }
        }
    }

    /**
     * Defaults: medium size button selected, pen and rubber off, black paint, width M, SIGHT mode
     * and a reset color bar. Runs from initComp and from onDocLabelEnable(false).
     */
    private void initPenStyle() {
        selectPenStyleSize(penSizeThreeIv);
        penSelectIv.setSelected(false);
        mGsDocViewGx.setPaintColor(getContext().getResources().getColor(R.color.gl_pen_black));
        mGsDocViewGx.setStrokeWidth(LINE_SIZE.M);
        mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
        penRubberIv.setSelected(false);
        colorBar.resetValue();
    }

    /**
     * 选择画笔宽度
     *
     * @param view
     */
    private void selectPenStyleSize(View view) {
        penSizeOneIv.setSelected(penSizeOneIv.getId() == view.getId());
        penSizeThreeIv.setSelected(penSizeThreeIv.getId() == view.getId());
        penSizeSixIv.setSelected(penSizeSixIv.getId() == view.getId());
    }

    /**
     * 方向条颜色改变回调
     *
     * @param color
     * @param colorPosition
     * @param isActionUp
     */
    @Override
    public void colorChange(int color, int colorPosition, boolean isActionUp) {
        if (circleView != null) {
            circleView.setCurrentColorAndPosition(color, colorPosition, isActionUp);
        }
        docLabelPop.setVisibility(isActionUp ? View.VISIBLE : View.GONE);
        mGsDocViewGx.setPaintColor(color);

    }


    /**
     * 用于显示视频屏和画笔屏的位置
     *
     * @param landscape 是否显示标注条
     */
    public void showVideoDocLabel(boolean landscape) {
        if (landscape) {
            Activity activity = (Activity) getContext();
            int orientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            } else {
                this.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) docLayoutView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = 0;
            docLayoutView.setLayoutParams(layoutParams);
            exitPenLabel();
        }
    }

    /**
     * 设置第二级标注消失
     */
    public void setDocLabelSecondVisibleGone() {
        docLabelSecond.setVisibility(View.GONE);
        if (null != circleView) {
            circleView.setVisibilityGone();
        }
    }

    /**
     * colorBar and circleView get the new orientation before the checks below, so they are updated
     * even when the method returns early.
     */
    public void setOrientation(int orientation) {
        if (null != colorBar) {
            colorBar.setOrientation(orientation);
        }
        if (null != circleView) {
            circleView.setOrientation(orientation);
        }

        // Bars are not laid out while annotation is globally disabled.
        if (!RTLive.getIns().isDocLabelEnable()) {
            GenseeLog.w(TAG, " setOrientation isDocLabelEnable is false, then return");
            return;
        }
        // In a host join, layout is skipped while the first bar is hidden.
        if (RTLive.getIns().isInitHostJoin() && docLabelFirst.getVisibility() != View.VISIBLE) {
            return;
        }

        // Landscape stacks the strips from the left: the doc view and second bar are pushed right
        // by gl_doc_videodoc_label_size, and the pop-up by gl_doc_videodoc_label_whole_size.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //1.docLayoutView
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) docLayoutView.getLayoutParams();
            layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
            layoutParams.bottomMargin = 0;
            docLayoutView.setLayoutParams(layoutParams);
            //2.docLabelFirst
            RelativeLayout.LayoutParams docLabelFirstLayout = (RelativeLayout.LayoutParams) docLabelFirst.getLayoutParams();
            docLabelFirstLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            docLabelFirstLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // addRule with 0 removes a rule and with 1 sets it, so the first bar is moved from the
            // bottom edge to the left edge.
            docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            docLabelFirst.setLayoutParams(docLabelFirstLayout);
            //3.lyDocLabelFirst
            RelativeLayout.LayoutParams lyDocLabelFirstLayout = (RelativeLayout.LayoutParams) lyDocLabelFirst.getLayoutParams();
            lyDocLabelFirstLayout.width = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
            lyDocLabelFirstLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lyDocLabelFirst.setLayoutParams(lyDocLabelFirstLayout);
            lyDocLabelFirst.setOrientation(LinearLayout.VERTICAL);
            //4.docLabelSecond
            RelativeLayout.LayoutParams docLabelSecondLayout = (RelativeLayout.LayoutParams) docLabelSecond.getLayoutParams();
            docLabelSecondLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            docLabelSecondLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            docLabelSecondLayout.bottomMargin = 0;
            docLabelSecondLayout.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
            docLabelSecond.setLayoutParams(docLabelSecondLayout);
            //5.lyDocLabelSecond
            RelativeLayout.LayoutParams lyDocLabelSecondLayout = (RelativeLayout.LayoutParams) lyDocLabelSecond.getLayoutParams();
            lyDocLabelSecondLayout.width = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_second_size);
            lyDocLabelSecondLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lyDocLabelSecond.setLayoutParams(lyDocLabelSecondLayout);
            //6.colorBar
            LinearLayout.LayoutParams colorBarLayout = (LinearLayout.LayoutParams) colorBar.getLayoutParams();
            // In landscape the color bar's fixed dimension goes to width, with height filling the
            // bar.
            colorBarLayout.width = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_view_height);
            colorBarLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            colorBar.setLayoutParams(colorBarLayout);

            lyDocLabelSecond.setOrientation(LinearLayout.VERTICAL);
            lyDocLabelSecondLeft.setOrientation(LinearLayout.VERTICAL);
            lyDocLabelSecondLeft.setGravity(Gravity.CENTER_HORIZONTAL);
            lyDocLabelSecondRight.setOrientation(LinearLayout.VERTICAL);
            lyDocLabelSecondRight.setGravity(Gravity.CENTER_HORIZONTAL);
            //7.docLabelPop
            RelativeLayout.LayoutParams docLabelPopLayout = (RelativeLayout.LayoutParams) docLabelPop.getLayoutParams();

            docLabelPopLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            docLabelPopLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            docLabelPopLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            docLabelPopLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            docLabelPopLayout.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_whole_size);
            docLabelPopLayout.bottomMargin = 0;
            docLabelPop.setLayoutParams(docLabelPopLayout);
            //8.lyDocLabelPopSecond
            RelativeLayout.LayoutParams lyDocLabelPopSecondLayout = (RelativeLayout.LayoutParams) lyDocLabelPopSecond.getLayoutParams();
            lyDocLabelPopSecondLayout.width = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_height);
            lyDocLabelPopSecondLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lyDocLabelPopSecond.setLayoutParams(lyDocLabelPopSecondLayout);
            //9. circleView
            LinearLayout.LayoutParams circleViewLayout = (LinearLayout.LayoutParams) circleView.getLayoutParams();
            circleViewLayout.width = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_height);
            circleViewLayout.height = ViewGroup.LayoutParams.MATCH_PARENT;
            circleView.setLayoutParams(circleViewLayout);

            lyDocLabelPopSecond.setOrientation(LinearLayout.VERTICAL);
            lyDocLabelPopSecondRight.setOrientation(LinearLayout.VERTICAL);

            // Raises the optional rlopenSmall view by gl_fullscreen_small_bottom in landscape.
            if (null != rlopenSmall) {
                RelativeLayout.LayoutParams rlopenSmallLayout = (RelativeLayout.LayoutParams) rlopenSmall.getLayoutParams();
                rlopenSmallLayout.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_bottom);
                rlopenSmall.setLayoutParams(rlopenSmallLayout);
            }
        } else {
            setPortraitLayoutParam();
        }
    }

    /**
     * Portrait layout. bottomMargin lifts both bars above other content and stays 0 unless this
     * user is the asker in fullscreen.
     */
    private void setPortraitLayoutParam() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) docLayoutView.getLayoutParams();
        layoutParams.leftMargin = 0;

        int bottomMargin = 0;
        // In the asker branch the doc view's bottom margin keeps its earlier value, and the bars
        // are lifted instead; only the else branch reserves label height below the doc view.
        if (VideosManager.getInstance().isSelfOnAsker() && getContext() instanceof LiveAcitivity) {
            int uiMode = ((LiveAcitivity) getContext()).getUIMode();
            // 第0位置位且第1位未置位时为全屏
            boolean isFullscreen = (uiMode & 1) == 1 && (uiMode & 2) != 2;
            if (isFullscreen) {
                // The lift is 30dp when the multi-video strip is hidden in fullscreen, otherwise
                // the strip's height as reported by the activity.
                if (VideosManager.getInstance().isHideMultiVideoAtFullScreen()) {
                    bottomMargin = GenseeUtils.dp2px(getContext(), 30);
                } else {
                    bottomMargin = ((LiveAcitivity) getContext()).getMultiVideoHeight();
                }
                if (null != rlopenSmall) {
                    RelativeLayout.LayoutParams rlopenSmallLayout = (RelativeLayout.LayoutParams) rlopenSmall.getLayoutParams();
                    // rlopenSmall goes 40dp above its usual fullscreen margin, e.g. 60px + 40dp
                    // with a 60px dimension.
                    rlopenSmallLayout.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_bottom) + GenseeUtils.dp2px(getContext(), 40);
                    rlopenSmall.setLayoutParams(rlopenSmallLayout);
                }
            }
        } else {
            layoutParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
        }
        docLayoutView.setLayoutParams(layoutParams);

        //1.docLabelFirst
        RelativeLayout.LayoutParams docLabelFirstLayout = (RelativeLayout.LayoutParams) docLabelFirst.getLayoutParams();
        docLabelFirstLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        docLabelFirstLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Moves the first bar back from the left edge to the bottom edge, undoing the landscape
        // rules.
        docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        docLabelFirstLayout.bottomMargin = bottomMargin;
        docLabelFirst.setLayoutParams(docLabelFirstLayout);
        //2.lyDocLabelFirst
        RelativeLayout.LayoutParams lyDocLabelFirstLayout = (RelativeLayout.LayoutParams) lyDocLabelFirst.getLayoutParams();
        lyDocLabelFirstLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lyDocLabelFirstLayout.height = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
        lyDocLabelFirst.setLayoutParams(lyDocLabelFirstLayout);
        lyDocLabelFirst.setOrientation(LinearLayout.HORIZONTAL);
        //3.docLabelSecond
        RelativeLayout.LayoutParams docLabelSecondLayout = (RelativeLayout.LayoutParams) docLabelSecond.getLayoutParams();
        docLabelSecondLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        docLabelSecondLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        docLabelFirstLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        docLabelSecondLayout.leftMargin = 0;
        // Stacks the second bar right on top of the first: with a 200px lift and a 48px label size
        // it sits 248px from the bottom.
        docLabelSecondLayout.bottomMargin = bottomMargin + getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
        docLabelSecond.setLayoutParams(docLabelSecondLayout);
        //4.lyDocLabelSecond
        RelativeLayout.LayoutParams lyDocLabelSecondLayout = (RelativeLayout.LayoutParams) lyDocLabelSecond.getLayoutParams();
        lyDocLabelSecondLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lyDocLabelSecondLayout.height = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_second_size);
        lyDocLabelSecond.setLayoutParams(lyDocLabelSecondLayout);
        //5.colorBar
        LinearLayout.LayoutParams colorBarLayout = (LinearLayout.LayoutParams) colorBar.getLayoutParams();
        colorBarLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        colorBarLayout.height = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_view_height);
        colorBar.setLayoutParams(colorBarLayout);

        lyDocLabelSecond.setOrientation(LinearLayout.HORIZONTAL);
        lyDocLabelSecondLeft.setOrientation(LinearLayout.HORIZONTAL);
        lyDocLabelSecondLeft.setGravity(Gravity.CENTER_VERTICAL);
        lyDocLabelSecondRight.setOrientation(LinearLayout.HORIZONTAL);
        lyDocLabelSecondRight.setGravity(Gravity.CENTER_VERTICAL);
        //6.docLabelPop
        RelativeLayout.LayoutParams docLabelPopLayout = (RelativeLayout.LayoutParams) docLabelPop.getLayoutParams();
        docLabelPopLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        docLabelPopLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        docLabelPopLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        docLabelPopLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        docLabelPopLayout.leftMargin = 0;
        // The pop-up sits gl_doc_videodoc_label_whole_size above the bottom edge.
        docLabelPopLayout.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_whole_size);
        docLabelPop.setLayoutParams(docLabelPopLayout);
        //7.lyDocLabelPopSecond
        RelativeLayout.LayoutParams lyDocLabelPopSecondLayout = (RelativeLayout.LayoutParams) lyDocLabelPopSecond.getLayoutParams();
        lyDocLabelPopSecondLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lyDocLabelPopSecondLayout.height = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_height);
        lyDocLabelPopSecond.setLayoutParams(lyDocLabelPopSecondLayout);

        //8. circleView
        LinearLayout.LayoutParams circleViewLayout = (LinearLayout.LayoutParams) circleView.getLayoutParams();
        circleViewLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        circleViewLayout.height = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_color_bar_pop_height);
        circleView.setLayoutParams(circleViewLayout);

        lyDocLabelPopSecond.setOrientation(LinearLayout.HORIZONTAL);
        lyDocLabelPopSecondRight.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 用于轮询根据docLabelEnable标志来显示第一级标注条是否展示
     *
     * @param isOpen 是否开启标注
     */
    public void onDocLabelEnable(boolean isOpen) {
        if (isOpen) {
            if (docLabelFirst.getVisibility() != View.VISIBLE) {
                docLabelFirst.setVisibility(View.VISIBLE);
                showVideoDocLabel(isOpen);
            }
        } else {
            showVideoDocLabel(isOpen);
            exitPenLabel();
            initPenStyle();
        }
    }

    /**
     * 用于显示标注条并且自动进入画笔点
     *
     * @param isOpen 是否开启标注
     */
    public void onPublishDocLabelEnable(boolean isOpen) {
        if (isOpen) {
            if (docLabelFirst.getVisibility() != View.VISIBLE) {
                docLabelFirst.setVisibility(View.VISIBLE);
                docLabelSecond.setVisibility(View.VISIBLE);
                penSelectIv.setSelected(true);
                mGsDocViewGx.setCtrlMode(CtrlMode.EDIT);
                //关闭橡皮擦
                penRubberIv.setSelected(false);
                mGsDocViewGx.setAnnoMakeType(DrawMode.PEN);
                showVideoDocLabel(isOpen);
                if (null != onDocLabelExitListener) {
                    onDocLabelExitListener.onDocLabelStart();
                }
            }
        } else {
            showVideoDocLabel(isOpen);
            exitPenLabel();
            penSelectIv.setSelected(false);
            mGsDocViewGx.setCtrlMode(CtrlMode.SIGHT);
            penRubberIv.setSelected(false);
        }
    }

    /**
     * Hides the pop-up, second and first bars only; tool selection, control mode and doc margins
     * stay as they were.
     */
    private void exitPenLabel() {
        //隐藏弹出条
        docLabelPop.setVisibility(View.GONE);
        //隐藏第二级条
        setDocLabelSecondVisibleGone();
        docLabelFirst.setVisibility(View.GONE);
    }

    /**
     * 主持人加入显示退出标注按钮
     */
    public void hostJoin() {
        penExitLy.setVisibility(View.VISIBLE);
    }

    /**
     * 考虑到全屏状态下视频屏和画笔屏的展示
     *
     * @param uiMode
     */
    public void processShowDocLabel(int uiMode) {
        boolean isFullscreen = false;
        if ((uiMode & 1) == 1 && (uiMode & 2) == 2) {
            isFullscreen = true;
        }
        if (isFullscreen) {
            exitPenLabel();
        } else {
            if (RTLive.getIns().isInitHostJoin()) {
                processPublishShowDocLabel();
            } else {
                processWatchShowDocLabel();
            }
        }
    }

    /**
     * 观看时根据docLabelEnable标志来显示标注条
     */
    private void processWatchShowDocLabel() {
        if (RTLive.getIns().isDocLabelEnable()) {
            if (docLabelFirst.getVisibility() != View.VISIBLE) {
                docLabelFirst.setVisibility(View.VISIBLE);
                if (penSelectIv.isSelected()) {
                    docLabelSecond.setVisibility(View.VISIBLE);
                }
                showVideoDocLabel(true);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) docLayoutView.getLayoutParams();
            if (layoutParams.leftMargin > 0 || layoutParams.bottomMargin > 0) {
                showVideoDocLabel(false);
            }
        }
    }

    /**
     * 主播加入时根据docLabelEnable来显示标注条
     */
    private void processPublishShowDocLabel() {
        if (docLabelFirst.getVisibility() != View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) docLayoutView.getLayoutParams();
            if (layoutParams.leftMargin > 0 || layoutParams.bottomMargin > 0) {
                showVideoDocLabel(false);
            }
        } else {
            showVideoDocLabel(true);
        }
    }

    /**
     * Drawing has begun on the doc view, so the second bar and color circle are hidden.
     */
    @Override
    public void onDocLabelStart() {
        if (docLabelSecond.getVisibility() == View.VISIBLE) {
            setDocLabelSecondVisibleGone();
        }
    }

    /**
     * Drawing has ended, so the second bar is shown again whether or not pen mode is on.
     */
    @Override
    public void onDocLabelStop() {
        if (docLabelSecond.getVisibility() != View.VISIBLE) {
            docLabelSecond.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDocLabelSingleClick() {
        if (penSelectIv.isSelected()) {
            if (docLabelSecond.getVisibility() == View.VISIBLE) {
                setDocLabelSecondVisibleGone();
            } else if (docLabelSecond.getVisibility() == View.GONE) {
                docLabelSecond.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns this user's id only when not in host join and the self object exists; hosts and
     * users without a self get 0.
     */
    @Override
    public long getAnnoEraseUserId() {
        long userId = 0;
        if (RTLive.getIns().getSelf() != null) {
            boolean isWatch = false;
            if (!RTLive.getIns().isInitHostJoin()) {
                isWatch = true;
            }
            if (isWatch) {
                userId = RTLive.getIns().getSelf().getId();
            }
        }
        return userId;
    }

    /**
     * While reconnecting, undo, redo, clear and rubber are disabled.
     */
    public void onRoomReconnect() {
        penPreStepIv.setEnabled(false);
        penNextStepIv.setEnabled(false);
        penClearIv.setEnabled(false);
        penRubberIv.setEnabled(false);
    }

    /**
     * Re-enables clear and rubber, and sets undo and redo from the doc view's stacks: with 2 undo
     * entries and 0 redo, only undo is enabled.
     */
    public void onRoomJoinSuccess() {
        penClearIv.setEnabled(true);
        penRubberIv.setEnabled(true);
        penPreStepIv.setEnabled(mGsDocViewGx.getUndoStackSize() > 0 ? true : false);
        penNextStepIv.setEnabled(mGsDocViewGx.getRedoStackSize() > 0 ? true : false);
    }

    /**
     * True while pen mode is selected.
     */
    public boolean isDocLabelStart() {
        return penSelectIv.isSelected();
    }

    /**
     * True while the first bar is visible.
     */
    public boolean isDocLabelOpen() {
        return docLabelFirst.getVisibility() == View.VISIBLE;
    }

    /**
     * Portrait bottom margins depend on whether the multi-video strip shows in fullscreen, so
     * portrait layout is re-run, and only while the first bar is visible.
     */
    public void onShowMultiVideoAtFullscreen(boolean show) {
        if (docLabelFirst.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!GenseeUtils.isLandscape(getContext())) {
            setPortraitLayoutParam();
        }
    }

    /**
     * onDocLabelStart fires when pen mode is entered from the pen button or from
     * onPublishDocLabelEnable(true); onDocLabelExit fires only from the exit button.
     */
    public interface OnDocLabelExitListener {
        void onDocLabelStart();

        void onDocLabelExit();
    }
}
