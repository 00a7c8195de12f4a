/*
 * Shows a full-screen share sheet with several share targets and a close button, forwarding each
 * tap to a listener given at show time and then closing. initView inflates the layout, sets the
 * inner panel's width, and makes a tap on the surrounding backdrop dismiss without calling the
 * listener. The listener is stored only by showAtLocation(View, OnClickListener), so taps before
 * that still close the sheet but reach no one.
 */
package com.gensee.glivesdk.view.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gensee.glivesdk.glivesdk.R;

public class PopShare extends PopupWindow implements View.OnClickListener {
	private View.OnClickListener mClickListener;

	public PopShare(Context context) {
		super(context);
		// -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the panel spans the full width.
		initView(context, -1);
	}

	public PopShare(Context context, int width) {
		super(context);
		initView(context, width);
	}

	private void initView(Context context, int width) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.gl_share_layout, null);
		v.findViewById(R.id.txtShareQQ).setOnClickListener(this);
		v.findViewById(R.id.txtShareSinaWB).setOnClickListener(this);
		v.findViewById(R.id.txtShareWX).setOnClickListener(this);
		v.findViewById(R.id.txtShareFriend).setOnClickListener(this);
		v.findViewById(R.id.txtShareCopy).setOnClickListener(this);
		v.findViewById(R.id.imgClose).setOnClickListener(this);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// The root fills the window, so a tap outside the inner panel lands here and only
		// dismisses.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.share_main_ly);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
		// The panel takes the caller's width, e.g. 600 px in the two-argument constructor or the
		// full width with -1.
		lp.width = width;
		ll.setLayoutParams(lp);

		this.setContentView(v);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		this.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.gl_other_color_pop));
		this.setOutsideTouchable(false);
		this.setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		if (mClickListener != null) {
			mClickListener.onClick(v);
		}
		this.dismiss();
	}

	public void showAtLocation(View parent, View.OnClickListener onClick) {
		this.mClickListener = onClick;
		// The listener is replaced even when the sheet is already visible, but it is shown centred
		// only if not yet showing.
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		}
	}

}
