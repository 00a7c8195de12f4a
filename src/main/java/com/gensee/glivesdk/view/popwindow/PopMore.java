/*
 * Builds a drop-down menu of live-session actions whose items are shown, hidden and labelled from
 * the RTLive singleton's state and from stored preferences, then forwards each tap to an
 * OnMoreItemClick callback. The two-argument constructor inflates the layout, reads the pause,
 * beauty, skin and screen-share states to choose texts, icons and selection, and routes the items'
 * clicks to the shared onClick. Visibility of the live-switch and screen-share items is set in
 * updateFirstItem, which both the constructor and update() call, so update() on an open popup
 * re-reads that state. showWindow measures the content and anchors it right-aligned under a view.
 */
package com.gensee.glivesdk.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.as.AsEventImpl;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.room.RTRoom;

public class PopMore extends PopupWindow implements
		View.OnClickListener {

	private View liveSwitch;
	private View asStart;
	private TextView tvAsStart;
	private TextView tvLiveSwitch;
	private TextView tvBeautySwitch;
	private OnMoreItemClick itemClick;
	private View setting;
	private View beautySwitchItem;
	private TextView tvSkinSwitch;
    private View SkinSwitchItem;
	private float density = 0;
	private View share;
	private View hongbaoItem;
	private TextView tv_hb_record;

	/**
	 * Chains to the one-argument constructor first so the PopupWindow base is built before any
	 * view is set; a null itemClick is allowed, and then taps do nothing and leave the popup open.
	 */
	public PopMore(Context context, OnMoreItemClick itemClick) {
		this(context);
		this.itemClick = itemClick;
		View root = LayoutInflater.from(context).inflate(
				R.layout.gl_pop_more_layout, null);

		liveSwitch = root.findViewById(R.id.lyLiveContent);
		liveSwitch.setOnClickListener(this);
		tvLiveSwitch = (TextView) root.findViewById(R.id.txtLiveContent);

		asStart = root.findViewById(R.id.lyAsContent);
		asStart.setOnClickListener(this);

		tvAsStart = (TextView) root.findViewById(R.id.txtAsContent);
		// Must run after tvAsStart is found, because setAsText writes its label.
		setAsText();

		// When the live stream is paused the item offers resume with the resume icon, otherwise it
		// offers pause with the pause icon.
		if (RTLive.getIns().isLivePause()) {
			tvLiveSwitch.setText(R.string.gl_resume_live);
			tvLiveSwitch
					.setCompoundDrawablesWithIntrinsicBounds(
							tvLiveSwitch.getResources().getDrawable(
									R.drawable.resume_live), null, null, null);
		} else {
			tvLiveSwitch.setText(R.string.gl_pause_live);
			tvLiveSwitch
					.setCompoundDrawablesWithIntrinsicBounds(
							tvLiveSwitch.getResources().getDrawable(
									R.drawable.pause_live), null, null, null);
		}

		// Beauty defaults to on when the key was never stored; the view is selected when beauty is
		// off, and the label offers the opposite action, so open true shows the close text.
		boolean open = GLiveSharePreferences.getIns().getBoolean(
				"is.beauty.open", true);

		beautySwitchItem = root.findViewById(R.id.lyBeautyContent);
		tvBeautySwitch = (TextView) root.findViewById(R.id.txtBeautyContent);
		tvBeautySwitch.setSelected(!open);
		tvBeautySwitch.setOnClickListener(this);
		tvBeautySwitch
				.setText(open ? R.string.gl_beauty_close : R.string.gl_beauty_open);
		// The beauty item is shown only when isInitHostJoin is true.
		beautySwitchItem.setVisibility(RTLive.getIns().isInitHostJoin() ? View.VISIBLE
				: View.GONE);

		// Skin defaults to night (false); a stored day value selects the view and labels it with
		// the night option.
		boolean isDay = GLiveSharePreferences.getIns().getBoolean(
				"key_skin_is_day", false);

		SkinSwitchItem = root.findViewById(R.id.lySkinSwitch);
		tvSkinSwitch = (TextView) root.findViewById(R.id.skinSwitchContent);
		tvSkinSwitch.setSelected(isDay);
		tvSkinSwitch.setOnClickListener(this);
		tvSkinSwitch
				.setText(isDay?R.string.gl_pop_more_skin_night : R.string.gl_pop_more_skin_day);
		tvSkinSwitch.setVisibility(RTLive.getIns().isInitHostJoin() ? View.VISIBLE
				: View.GONE);
		// Runs only after liveSwitch and asStart are assigned, since it sets both of their
		// visibilities.
		updateFirstItem();

		setting = root.findViewById(R.id.txtSetting);
		setting.setOnClickListener(this);
		// The settings item uses the inverse rule: hidden when isInitHostJoin is true, shown
		// otherwise.
		setting.setVisibility(RTLive.getIns().isInitHostJoin() ? View.GONE
				: View.VISIBLE);

		share = root.findViewById(R.id.txtShare);
		share.setOnClickListener(this);

		root.findViewById(R.id.txtNetSwitch).setOnClickListener(this);
		root.findViewById(R.id.txtDiagnose).setOnClickListener(this);
        hongbaoItem = root.findViewById(R.id.txtHongbao);
		// The hongbao item gets a click listener only when shown, which needs a non-host with
		// isHongbaoEnable true; otherwise it stays hidden and unwired.
		if (!RTLive.getIns().isHost() && RTLive.getIns().isHongbaoEnable()) {
            hongbaoItem.setVisibility(View.VISIBLE);
            hongbaoItem.setOnClickListener(this);
        } else {
            hongbaoItem.setVisibility(View.GONE);
        }
		setContentView(root);
		// Wrap-content sizing lets showWindow measure the content to place it.
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.gl_transparent));
		this.setOutsideTouchable(false);
		this.setFocusable(true);
        // tv_hb_record is looked up only here, so showHongbaoRecordRed needs an instance built
        // with this constructor.
        tv_hb_record = (TextView) root.findViewById(R.id.tv_hb_record);
	}

	/**
	 * Creates an empty popup with no content or listener; the two-argument constructor calls it
	 * first.
	 */
	public PopMore(Context context) {
        super(context);
    }

	/**
	 * Only isInitHostJoin makes the live-switch item visible; every other branch hides it. The
	 * screen-share item needs both isInitHostJoin and the encode-type preference, which defaults
	 * to true.
	 */
	private void updateFirstItem() {

		if (RTLive.getIns().isInitHostJoin()) {
			liveSwitch.setVisibility(View.VISIBLE);
		} else if (RTLive.getIns().isLodPlaying()
				|| RTLive.getIns().isAsPlaying()) {
			liveSwitch.setVisibility(View.GONE);
		} else if (RTLive.getIns().isSelfVideoActiveId()) {
			liveSwitch.setVisibility(View.GONE);
		} else {
			liveSwitch.setVisibility(View.GONE);
		}

		asStart.setVisibility(RTLive.getIns().isInitHostJoin() && GLiveSharePreferences.getIns().getBoolean("glive.pub.video.encode.type", true) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Reads an int kept as the tag of the screen-share item, returning 0 when no tag is set; a
	 * non-null tag is unboxed from Integer.
	 */
	public int getAsTag() {
		Object tag = asStart.getTag();
		int result = 0;
		if (tag == null) {
			result = 0;
		} else {
			result = (int) tag;
		}
		return result;
	}

	/**
	 * Shows the start label while this client's own screen share is not playing and the end label
	 * while it is.
	 */
	public void setAsText() {
		AsEventImpl eventImpl = (AsEventImpl) RTRoom.getIns().getAsEvent();
		if (!eventImpl.isSelfAsPlaying()) {
			tvAsStart.setText(tvAsStart.getContext().getResources()
					.getString(R.string.gl_as_start));
		} else {
			tvAsStart.setText(tvAsStart.getContext().getResources()
					.getString(R.string.gl_as_end));
		}
	}

	/**
	 * Maps the tapped view id to one callback and then dismisses, even for an id that matches no
	 * branch; a hongbao tap also resets the record icon to its plain form.
	 */
	@Override
	public void onClick(View v) {
		if (itemClick == null) {
			return;
		}

		int id = v.getId();
		if (id == R.id.lyLiveContent) {
			itemClick.onItemLiveSwitch();
		} else if (id == R.id.txtShare) {
			itemClick.onItemShare();
		} else if (id == R.id.txtSetting) {
			itemClick.onItemSetting();
		} else if (id == R.id.txtDiagnose) {
			itemClick.onItemSendErrorMsg();
		} else if (id == R.id.skinSwitchContent) {
			itemClick.onItemSkinSwitch();
		} else if (id == R.id.txtNetSwitch) {
			itemClick.onSelectIdc();
		} else if (id == R.id.txtHongbao) {
            itemClick.onItemHongbao();
			showHongbaoRecordRed(false);
        }  else if (id == R.id.txtBeautyContent) {
			itemClick.onItemBeauty();
		} else if (id == R.id.lyAsContent) {
			itemClick.onItemAsStart();
		}
		dismiss();
	}

    /**
     * Swaps the left drawable of the record text between the new-marker icon and the plain icon,
     * loading it through the Activity found from the view.
     */
    public void showHongbaoRecordRed(boolean isShow) {
        if (isShow) {
            tv_hb_record.setCompoundDrawablesWithIntrinsicBounds(GenseeUtils.getActivityFromView(tv_hb_record).getResources().getDrawable(R.drawable.icon_more_new_hb_record), null, null, null);
        } else {
            tv_hb_record.setCompoundDrawablesWithIntrinsicBounds(GenseeUtils.getActivityFromView(tv_hb_record).getResources().getDrawable(R.drawable.icon_more_hb_record), null, null, null);
        }
    }

	/**
	 * Caches the display density on first use, with 0 meaning not yet read.
	 */
	private float getDensity(Context context) {
		if (density == 0) {
			density = context.getResources().getDisplayMetrics().density;
		}
		return density;
	}


	public void showWindow(View parent,boolean isReplay) {
		// The popup width is measured from its content, so the popup's right edge lines up with
		// the anchor's right edge.
		getContentView().measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int width = parent.getWidth() - getContentView().getMeasuredWidth();
		// The y offset is -11.5 dp, e.g. -23 px at density 2.0, lifting the popup to overlap the
		// anchor's bottom edge.
		int height = (int) (-11.5 * getDensity(GenseeUtils
				.getActivityFromView(parent)));
		showAsDropDown(parent, width, height);
	}

	/**
	 * Re-applies item visibility before the base class updates the window.
	 */
	@Override
	public void update() {
		updateFirstItem();
		super.update();
	}

	/**
	 * Callbacks for the menu items; each tap calls at most one of them before the popup closes.
	 */
	public interface OnMoreItemClick {
		void onItemShare();

		void onItemSendErrorMsg();

		void onItemSetting();

		void onItemLiveSwitch();

		void onItemSwitch();

		void onItemBeauty();

		void onItemSkinSwitch();

        void onItemHongbao();

		void onSelectIdc();

		void onItemAsStart();
	}
}
