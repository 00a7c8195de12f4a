/*
 * Base for holders that host the document view. initComp wires up the view, its font and the
 * annotation pointer images, and registers the holder as the view's event listener; the document
 * view then calls back on single and double taps. Double taps are throttled, and each one either
 * resets a zoomed page to fit the screen or asks the subclass to go full screen. Screen-mode and
 * float-button behavior is left to subclasses through abstract methods. The root view's original
 * layout params are kept in its tag so they can be restored after layout swaps them.
 */
package com.gensee.glivesdk.holder.doc;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.doc.OnDocViewEventListener;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.pdu.AnnoFreepenEx;
import com.gensee.pdu.AnnoPointerEx;
import com.gensee.pdu.IGSDocView;
import com.gensee.view.GSDocViewGx;

import java.util.Calendar;

public abstract class AbstractDocHolder extends BaseHolder implements OnDocViewEventListener {
	protected GSDocViewGx docViewGx;
	private RelativeLayout.LayoutParams bottomParam;
	/**
	 * Time of the last handled double tap, starting at construction, so a double tap within 500 ms
	 * of creation is also ignored.
	 */
	public long nLastTime = Calendar.getInstance().getTimeInMillis();
	public final int DOUBLE_CLICK_TIME_INTERVAL = 500;
	protected IVDClickListener listener;
	public AbstractDocHolder(View contentView, Object act) {
		super(contentView, act);
	}

	public void layout(RelativeLayout.LayoutParams param) {
		rootView.setLayoutParams(param);
	}

	/**
	 * Returns the params initComp saved. If the field is still null, it falls back to the copy
	 * kept in the root view's tag, which layout does not change.
	 */
	public RelativeLayout.LayoutParams getLayoutParam() {
		if (null == bottomParam) {
			bottomParam = (RelativeLayout.LayoutParams) rootView.getTag();
		}

		return bottomParam;
	}

	public GSDocViewGx getDocView() {
		return docViewGx;
	}

	public void setVDLisener(IVDClickListener listener){
		this.listener = listener;
	}

	public void show(boolean isHide) {
		super.show(isHide);
	}

	@Override
	protected void initComp(Object value) {
		// The params from the inflated layout are saved before any call to layout replaces them.
		bottomParam = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
		rootView.setTag(bottomParam);
		docViewGx = (GSDocViewGx) findViewById(R.id.docView);
		docViewGx.setEndAnimation(false);
		// Pages start fitted to the view width and aligned to the top, the same fit a double tap
		// restores in portrait.
		docViewGx.showAdaptViewWidthAlignTop();

        docViewGx.setOnDocViewClickedListener(this);

		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/SimSun.ttf");
		docViewGx.setTypeface(typeface);


		// These are static setters on the annotation classes, so the images are not tied to this
		// view instance.
		AnnoPointerEx.setPointerCircleDrawable((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.anno_pointer));
		AnnoPointerEx.setPointerCrossDrawable((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.anno_pointer_cross));
		AnnoFreepenEx.setFreepenExDrawable((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.freepen_ex));

	}
	/**
	 * Pauses, closes the document and then destroys the view, in that order; the view should not
	 * be used after this.
	 */
	public void release() {
		docViewGx.onPause();
		docViewGx.closeDoc();
		docViewGx.destroy();
	}

	@Override
	public void onClick(View v) {

	}

	public void showDocFloatBtn(int duration) {

	}

	public abstract void dismisssFloatBtns();

	public abstract void onSwitchToFullScreen();

	public abstract void delayDismissFloatBtns();

	public abstract void dismissOwnBtn();

	public abstract void dismissVideoFloatButtons();

	public abstract void showFullScreen();

	public abstract void showNormalScreen();

	public abstract void continueShowBtn();

	public abstract void showPortraitDocFullScreen();

	public abstract void showPortraitDocNorScreen();

	public abstract void showLandScapeDocFullScreen();


	@Override
	public boolean onEndHDirection(IGSDocView ds, int flag, int positon) {

		return false;
	}

	@Override
	public boolean onDoubleClicked(IGSDocView ds) {
		processDocDoubleClicked(ds);

		return true;
	}


	private void processDocDoubleClicked(IGSDocView ds) {
		long nCurrentTime = Calendar.getInstance().getTimeInMillis();
		// Taps closer than 500 ms to the previous handled one are dropped. For example, if one was
		// handled at 1000 ms, a tap at 1400 ms is ignored and one at 1600 ms proceeds.
		if (nCurrentTime - nLastTime < DOUBLE_CLICK_TIME_INTERVAL) {

			return;
		}
		nLastTime = nCurrentTime;
		// A zoomed or dragged page is reset to fit: width-fit and top-aligned in portrait,
		// height-fit and left-aligned otherwise. An unzoomed page instead triggers the subclass's
		// full-screen switch.
		if (ds.isDragScale()) {
			int orientation = getContext().getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				ds.showAdaptViewWidthAlignTop();
			} else {
				ds.showAdaptViewHeightAlignLeft();
			}
		} else {
			onSwitchToFullScreen();
		}
	}

	public boolean onBackPressed() {
		return true;
	}

	@Override
	public boolean onSingleClicked(IGSDocView ds) {
		// Returning true marks the tap as handled once the video float buttons are dismissed.
		dismissVideoFloatButtons();
		return true;
	}
}
