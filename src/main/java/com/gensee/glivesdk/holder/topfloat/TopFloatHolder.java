/*
 * Base for the overlay placed above video, document and other content. It keeps a bit-mask uimode
 * that chooses between a full-screen size and a 16:9 strip at the top. The mask is saved to and
 * restored from the instance Bundle. An orientation-sensor listener, started in the constructor,
 * turns device angles into portrait or landscape requests. Those requests are only applied while
 * the full-screen bit is set.
 */
package com.gensee.glivesdk.holder.topfloat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.utils.GenseeLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 浮于视频/文档/容器/模拟器最上层 处理全屏
 * 
 */
public abstract class TopFloatHolder extends BaseHolder {
	/**
	 * Independent bit flags combined in uimode, for example UI_FULLSCREEN |
	 * UI_FULLSCREEN_SHOW_SMALL_VIEW gives 9.
	 */
	public static final int UI_FULLSCREEN = 1;// 是否全屏
	public static final int UI_FULLSCREEN_SHOW_VIDEO = 1 << 1;// 视频是否全屏
	public static final int UI_NORSCREEN_TOP_VIDEO =    1 << 2;// 视频窗口是否置顶
	public static final int UI_FULLSCREEN_SHOW_SMALL_VIEW = 1 << 3;// 全屏是否显示小窗
	protected static final String UI_MODE_KEY = "ui.mode.key";

	protected int uimode = 0;
	private OrientationEventListener mOrientationListener;// 重力感应

	public static final int OREITATION_LANDSCAPE = 0;
	public static final int OREITATION_PORTRAIT = 1;

	/**
	 * -1 means no orientation applied yet, so the first sensor reading always goes through.
	 */
	protected int mCurrentOrient = -1;
	protected boolean bEnable = false;

	protected RelativeLayout.LayoutParams topFloatParam;
	protected RelativeLayout.LayoutParams fullParam;

	public TopFloatHolder(View para, Object mgr) {
		super(para, mgr);
		startOrientation(getContext());
	}
/**
	 * 设置横竖屏模式
	 * 
	 * @param orientation
	 */
	public void setRequestedOrientation(int orientation) {
		// Outside full screen the request is dropped. mCurrentOrient has still been updated, so
		// entering full screen does not rotate until the device moves into the other band.
		if ((uimode & UI_FULLSCREEN) != UI_FULLSCREEN) {
			return;
		}

		if (orientation == OREITATION_PORTRAIT) {// 竖屏模式

			((Activity) getContext())
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {// 横屏模式

			((Activity) getContext())
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		}
	}

	@Override
	protected void initData(Object mgr) {
	}

	@Override
	public void layout(Bundle data) {
		// A null Bundle means a fresh start, which adds the top-video flag to the current bits. A
		// saved Bundle replaces all bits with the stored mode.
		if (data == null) {
			uimode |= UI_NORSCREEN_TOP_VIDEO;
		} else {
			uimode = data.getInt(UI_MODE_KEY, 0);
		}

		if ((uimode & UI_FULLSCREEN) == UI_FULLSCREEN) {
			rootView.setLayoutParams(getFullParam());
		} else {
			rootView.setLayoutParams(getTopLayoutParam());
		}

		GenseeLog.i("TopFloatHolder layout uimode = " + uimode);
	}

	/**
	 * 用于更新底层布局的状态
	 * 
	 * @param mode
	 * @param more
	 */
	public void updateUIMode(int mode, boolean more) {
		// Sets or clears only the given bits; with uimode 5, clearing UI_FULLSCREEN leaves 4.
		if (more) {
			uimode |= mode;
		} else {
			uimode &= ~mode;
		}
	}

	public int getUIMode() {
		return uimode;
	}

	public abstract void layoutRestore();

	public abstract void showFullScreen(boolean full);

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取非全屏模式下topView的layoutParams
	 * 
	 * @return layoutParams
	 */
	public RelativeLayout.LayoutParams getTopLayoutParam() {
		// Computed once and cached, and it edits rootView's own params object in place. Example: a
		// width of 1080 has remainder 8, so the width becomes 1088 with -4 margins on each side
		// and a height of 612.
		if (topFloatParam == null) {
			topFloatParam = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
			topFloatParam.width = getContext().getResources().getDisplayMetrics().widthPixels;
			// 宽度向上补齐为16的倍数，多出部分由左右负边距平分
			int mwidth = topFloatParam.width % 16;
			if (mwidth > 0) {
				topFloatParam.width += (16 - mwidth);
				topFloatParam.leftMargin = (topFloatParam.rightMargin = -(16 - mwidth) / 2);
			}
			topFloatParam.height = topFloatParam.width * 9 / 16;
		}
		return topFloatParam;
	}

	/**
	 * 获取全屏时容器Holder的layoutParams
	 * 
	 * @return layoutParams
	 */
	public RelativeLayout.LayoutParams getFullParam() {
		// Unlike the top params, this is refreshed from the current display size on every call, so
		// it follows rotation.
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		if (fullParam == null) {
			fullParam = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
		} else {
			fullParam.width = dm.widthPixels;
			fullParam.height = dm.heightPixels;
		}
		return fullParam;
	}

	@Override
	public void onSaveInstence(Bundle bundle) {
		super.onSaveInstence(bundle);
		// Saved under the key that layout reads back.
		bundle.putInt(UI_MODE_KEY, uimode);
	}

	/**
	 * 
	 * @param timestamp
	 * @param pattern
	 *            格式字符串
	 * @param timezoneId
	 *            时区字符串 可为空或null
	 * @return
	 */
	public static String timeStamp2Date(long timestamp, String pattern,
			String timezoneId) {

		// timestamp is in milliseconds since the epoch; a null timezoneId leaves the formatter on
		// the default time zone.
		if (pattern == null || pattern.isEmpty()) {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat format = new SimpleDateFormat(pattern);

		if (timezoneId != null) {
			format.setTimeZone(TimeZone.getTimeZone(timezoneId));
		}

		String date = format.format(new Date(timestamp));
		date = format.format(new Date(timestamp));
		return date;
	}

	protected void startOrientation(Context context) {
		// Stopping first keeps a single sensor listener active.
		stopOrientation();
		mOrientationListener = new OrientationEventListener(context) {

			@Override
			public void onOrientationChanged(int orientation) {
				if (!bEnable) {
					return;
				}
				// orientation 当前手机所在方向
				if ((orientation >= 0 && orientation <= 45)
						|| (orientation >= 315)
						|| (orientation >= 135 && orientation <= 225)) {
					processSmallOrientation();
				} else if ((orientation > 45 && orientation < 135)
						|| (orientation > 225 && orientation < 315)) {
					processBigOrientation();
				}
			}
		};
		bEnable = true;
		mOrientationListener.enable();
	}

	protected void processSmallOrientation() {
		if (mCurrentOrient != OREITATION_PORTRAIT) {
			mCurrentOrient = OREITATION_PORTRAIT;
			setRequestedOrientation(OREITATION_PORTRAIT);
		}
	}

	protected void processBigOrientation() {
		if (mCurrentOrient != OREITATION_LANDSCAPE) {
			mCurrentOrient = OREITATION_LANDSCAPE;
			setRequestedOrientation(OREITATION_LANDSCAPE);
		}
	}

	protected void stopOrientation() {
		if (mOrientationListener == null) {
			return;
		}

		bEnable = false;
		mOrientationListener.disable();
		// Resetting to -1 makes the next start apply its first reading even if the orientation is
		// unchanged.
		mCurrentOrient = -1;
		mOrientationListener = null;
	}

	/**
	 * Owners must call this to switch off the sensor listener started in the constructor.
	 */
	public void onDestroy() {
		stopOrientation();
	}
}
