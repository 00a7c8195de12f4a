/*
 * Base for the top overlay shown over video. It handles the back button, the share buttons and a
 * battery indicator. The indicator is fed by a lazily created ACTION_BATTERY_CHANGED receiver that
 * the owning Activity registers and unregisters through this class. Subclasses supply the views
 * held in the protected fields.
 */
package com.gensee.glivesdk.holder.topfloat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.GSShareCallback;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;

/**
 * 有视频时顶层布局父类
 * 
 */
public abstract class AbstractViewTopFloatHolder extends TopFloatHolder {

	protected View titleBar;
	protected ImageView imgBack;
	protected TextView txtTitle;
	
	
	protected View linPower;
	// 电池信息
	protected ImageView imgPower;
	protected TextView txtPower;

	protected ImageView imgMore;

	public AbstractViewTopFloatHolder(View para, Object mgr) {
		super(para, mgr);
	}

	

	
	/**
	 * 获取电池信息的广播过滤条件
	 * @return 电池状态变化的过滤条件
	 */
	public IntentFilter getPowerFilter() {
		IntentFilter powerFilter = new IntentFilter();
		powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		return powerFilter;
	}

	private BroadcastReceiver powerReceiver;

	public ImageView getImgMore() {
		return imgMore;
	}

	/**
	 * Creates the receiver once and reuses it until unregisterPowerReceiver clears it. txtPower
	 * and imgPower must already be set when a broadcast arrives.
	 */
	public BroadcastReceiver getPowerReceiver() {
		if (powerReceiver == null) {
			powerReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					int level = intent.getIntExtra("level", 0);
					int scale = intent.getIntExtra("scale", 0);
					int chstatus = intent.getIntExtra("status", 0);
					// Example: level 50 on scale 200 gives 25%, which falls in the 12–36 band and
					// shows icon_battery2; the charging status overrides every level icon.
					int percentage = (int) ((float) level / scale * 100);
					txtPower.setText(percentage + "%");
					if (chstatus == BatteryManager.BATTERY_STATUS_CHARGING) {
						imgPower.setImageResource(R.drawable.icon_battery_charging);
					} else {
						if (percentage < 12) {
							imgPower.setImageResource(R.drawable.icon_battery1);
						} else if (percentage >= 12 && percentage < 37) {
							imgPower.setImageResource(R.drawable.icon_battery2);
						} else if (percentage >= 37 && percentage < 62) {
							imgPower.setImageResource(R.drawable.icon_battery3);
						} else if (percentage >= 62 && percentage <= 87) {
							imgPower.setImageResource(R.drawable.icon_battery4);
						} else {
							imgPower.setImageResource(R.drawable.icon_battery5);
						}
					}
				}
			};
		}
		return powerReceiver;
	}

	@Override
	public void showFullScreen(boolean full) {
		if (full) {
			imgBack.setImageResource(R.drawable.icon_back);
		} else {
			imgBack.setImageResource(R.drawable.ic_exit_app);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		GSShareCallback shareCallback = GLiveApplication.getShareCallback();
		if (id == R.id.imgBack) {
			// 退出
			((Activity) (getContext())).onBackPressed();

		} else if (id == R.id.txtShareSinaWB) {
			// The share buttons do nothing when no share callback is installed; copying the link
			// needs no callback.
			if (shareCallback != null) {
				shareCallback.onShareSinaWeiboByActivity(getContext(), this);
			}

		} else if (id == R.id.txtShareQQ) {
			if (shareCallback != null) {
				shareCallback.onShareQQ(getContext());
			}

		} else if (id == R.id.txtShareWX) {
			if (shareCallback != null) {
				shareCallback.onShareWX(getContext());
			}

		} else if (id == R.id.txtShareFriend) {
			if (shareCallback != null) {
				shareCallback.onShareWXFriend(getContext());
			}

		} else if (id == R.id.txtShareCopy) {
			GenseeUtils.shareCopy(getContext());
			GenseeToast.showToast(getContext(),
					getString(R.string.gl_share_copied));
		}

	}

	/**
	 * 注册能量广播接收器
	 * 
	 * @param context
	 */
	public void registerPowerReceiver(Activity context) {
		context.registerReceiver(getPowerReceiver(), getPowerFilter());
	}

	/**
	 * 反注册能量广播接收器
	 * 
	 * @param context
	 */
	public void unregisterPowerReceiver(Activity context) {
		// The guard stops a second unregister, which Android rejects for a receiver that is not
		// registered. Clearing the field makes the next register build a fresh receiver.
		if (powerReceiver != null) {
			context.unregisterReceiver(powerReceiver);
			powerReceiver = null;
		}
	}

	public void showHongbaoRecordRed(){

	}

}
