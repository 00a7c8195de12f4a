/*
 * Adds an open-video button to the document receiver's video bar for the pad layout. A click hides
 * the button and passes the click to the bar listener, which is cast to
 * OnPadReceiverDocVdBarListener. The hand button is hidden every time the normal buttons are
 * shown. initComp casts the context to PadReceiverActivity to register for danmaku updates.
 */
package com.gensee.glivesdk.holder.pad;

import android.view.View;
import android.widget.ImageView;

import com.gensee.glivesdk.glive.pad.PadReceiverActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.vdbar.DocReceiverVdBarHolder;
import com.gensee.glivesdk.holder.vdbar.ReceiverVDBarHolder;

public class PadDocReceiverVdBarHolder extends DocReceiverVdBarHolder {
	private ImageView imgOpenVideo;

	public PadDocReceiverVdBarHolder(View view, Object object) {
		super(view, object);
	}

	@Override
	protected void initComp(Object object) {
		super.initComp(object);
		imgOpenVideo = (ImageView) findViewById(R.id.imgOpenVideo);
		// The next line requires this holder's context to be a PadReceiverActivity; any other
		// context throws ClassCastException.
		imgOpenVideo.setOnClickListener(this);
		((PadReceiverActivity) getContext()).addDanmakuShowListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.imgOpenVideo) {
			// The button stays hidden until setImgOpenVideoVisibility or setImgOpenVideoVisible
			// shows it again.
			v.setVisibility(View.GONE);
			// The cast needs the listener set on the base class to implement
			// OnPadReceiverDocVdBarListener.
			if (onVdBarListener != null) {
				((OnPadReceiverDocVdBarListener) onVdBarListener)
						.onOpenVideoClick(v);
			}
		}

	}

	@Override
	protected void showNorBtn(boolean isDocEnable, boolean isQa) {
		super.showNorBtn(isDocEnable, isQa);
		// Called after super so the hand button is hidden whatever the base class chose.
		setImageHandVisible(false);
	}

	public void setImgOpenVideoVisibility(boolean isVisibility) {
		imgOpenVideo.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}

	public void setImgOpenVideoVisible(boolean isVisible) {
		imgOpenVideo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Bar listener with one extra callback, fired when the open-video button is clicked.
	 */
	public interface OnPadReceiverDocVdBarListener extends ReceiverVDBarHolder.OnVdBarListener {
		public void onOpenVideoClick(View view);
	}
}
