/*
 * Connects an annotation toolbar to the document view. initComp receives the view itself and
 * registers this holder as its erase-user-id and undo/redo listener. The view's callbacks then
 * enable or disable the undo and redo buttons.
 */
package com.gensee.glivesdk.holder.doc;

import android.view.View;
import android.widget.ImageView;

import com.gensee.doc.OnAnnoEraseUserIdListener;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.pdu.OnReAndUndoListener;
import com.gensee.view.GSDocViewGx;

public class DocLabelHolder extends BaseHolder implements OnAnnoEraseUserIdListener, OnReAndUndoListener {
	/**
	 * Not assigned in this class: subclasses must set both buttons before resetStatus or any view
	 * callback runs, since those dereference them.
	 */
	protected ImageView penPreStepIv;
	protected ImageView penNextStepIv;
	protected GSDocViewGx mGsDocViewGx;
	public DocLabelHolder(View contentView, Object act) {
		super(contentView, act);
	}

	@Override
	protected void initData(Object value) {

	}

	@Override
	public void onClick(View v) {

	}

	protected void initComp(Object docView) {
		mGsDocViewGx = (GSDocViewGx) docView;
		mGsDocViewGx.setOnAnnoEraseUserIdListener(this);
		mGsDocViewGx.setOnReAndUndoListener(this);
	}

	protected void penPreStep() {
		mGsDocViewGx.undoStep();
	}

	protected void penNextStep() {
		mGsDocViewGx.redoStep();
	}

	protected void resetStatus() {
		mGsDocViewGx.resetStatus();
		penNextStepIv.setEnabled(false);
		penPreStepIv.setEnabled(false);
	}

	@Override
	public long getAnnoEraseUserId() {

		// Returns the local user's id, or 0 when no self user is known yet.
		if (null != RTLive.getIns().getSelf()) {
			return RTLive.getIns().getSelf().getId();
		}
		return 0;
	}

	@Override
	public void onNextStepEnable(boolean enable) {
		penNextStepIv.setEnabled(enable);
	}

	@Override
	public void onPreStepEnable(boolean enable) {
		penPreStepIv.setEnabled(enable);
	}

	@Override
	public void onSwitchDocOrPage() {
		// Both buttons are disabled whenever the document or page changes.
		penNextStepIv.setEnabled(false);
		penPreStepIv.setEnabled(false);
	}

}
