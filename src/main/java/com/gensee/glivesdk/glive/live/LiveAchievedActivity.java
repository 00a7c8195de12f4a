/*
 * Shows the end-of-live summary: the user name, room title and attendee count, plus the duration
 * passed in the "live_started_time" intent extra, with the share panel shown or hidden by
 * GSRoomManager.isShowShare. Each share icon captures the window into a bitmap scaled to 640 px
 * wide and saves it at the share image path. It then hands that path, or null if the save failed,
 * to the application's share callback. The cached image is deleted when the screen opens and
 * before each capture, and also on close when the screen was not opened from the live list.
 */
package com.gensee.glivesdk.glive.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.GSShareCallback;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.utils.GenseeLog;

import java.io.File;

/**
 * 直播结束界面
 */
public class LiveAchievedActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_user_name;
	private TextView tv_attended_users;
	private TextView tv_duration;
	private TextView tv_room_title;
	/**
	 * Hidden while a screenshot is taken, so the capture shows the share tip in place of the
	 * buttons.
	 */
	private View ly_achieve_lower_part;
	private View rlSharTip;
	private View ly_share;
	private View ly_share_images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_activity_live_achieved_layout);

		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_room_title = (TextView) findViewById(R.id.tv_room_title);
		tv_attended_users = (TextView) findViewById(R.id.tv_attended_users);
		tv_duration = (TextView) findViewById(R.id.tv_duration);

		findViewById(R.id.iv_archive_share_wx).setOnClickListener(this);
		findViewById(R.id.iv_archive_share_sina).setOnClickListener(this);
		findViewById(R.id.iv_archive_share_friend).setOnClickListener(this);
		findViewById(R.id.iv_archive_share_qq).setOnClickListener(this);
		findViewById(R.id.tv_archive_close).setOnClickListener(this);

		ly_achieve_lower_part = findViewById(R.id.ly_achieve_lower_part);
		rlSharTip = findViewById(R.id.share_tip_ly);
		ly_share = findViewById(R.id.ly_share);
		ly_share_images = findViewById(R.id.ly_share_images);
		initData();
	}

	private void initData() {
		// All three share views follow the same flag; the third line is written inverted but gives
		// the same result.
		ly_share.setVisibility(GSRoomManager.isShowShare ? View.VISIBLE : View.GONE);
		ly_share_images.setVisibility(GSRoomManager.isShowShare ? View.VISIBLE : View.GONE);
		rlSharTip.setVisibility(!GSRoomManager.isShowShare ? View.GONE : View.VISIBLE);
		String mTitle = getIntent().getStringExtra("live_started_time");
		// getSelf may be null, and then the name keeps its layout default.
		if (RTLive.getIns().getSelf() != null) {
			tv_user_name.setText(GenseeUtils.formatUserNameLength(RTLive.getIns().getSelf().getName()));
		}
		tv_room_title.setText(GenseeUtils.formatTitleLength(RTLive.getIns().getRoomTitle()));
		tv_attended_users.setText(RTLive.getIns().getAttendees());
		tv_duration.setText(mTitle);
		// Removes any share image left over from an earlier session, so a later share never sends
		// an old capture.
		clearScreenShot();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The callback is read once per click, and each share branch does nothing when it is null.
		// Because getScreenShot is only an argument, no capture is taken in that case.
		GSShareCallback callback = GLiveApplication.getShareCallback();
		// 微信
		if (id == R.id.iv_archive_share_wx) {
			GenseeLog.i(TAG, "iv_archive_share_wx onclick");
			if (callback != null) {
				callback.onShareWXImage(this, getScreenShot());
			}
		// 新浪
		} else if (id == R.id.iv_archive_share_sina) {
			GenseeLog.i(TAG, "iv_archive_share_sina onclick");
			if (callback != null) {
				// new Handler() binds to the looper of the calling thread, which is the UI thread
				// here because onClick is dispatched there.
				callback.onShareSinaWeiboImage(this, new Handler(), getScreenShot());
			}
		// 微信好友
		} else if (id == R.id.iv_archive_share_friend) {
			GenseeLog.i(TAG, "iv_archive_share_friend onclick");
			if (callback != null) {
				callback.onShareWXFriendImage(this, getScreenShot());
			}
		// QQ
		} else if (id == R.id.iv_archive_share_qq) {
			GenseeLog.i(TAG, "iv_archive_share_qq onclick");
			if (callback != null) {
				callback.onShareQQImage(this, getScreenShot());
			}
		// 关闭
		} else if (id == R.id.tv_archive_close) {
			GenseeLog.i(TAG, "tv_archive_close onclick");
			// In the live-list flow, close only finishes: it skips the exit callback and leaves
			// the image, which the next initData deletes.
			if (GSRoomManager.isFromLiveList) {
				finish();
			} else {
				if (GLiveApplication.getLiveCallback() != null) {
					GLiveApplication.getLiveCallback().onExit(LiveAchievedActivity.this);
				}
				clearScreenShot();
				finish();
			}
		}
	}

	/**
	 * 删除分享截图缓存
	 */
	private void clearScreenShot() {
		// Null or empty paths are skipped, so no File is built from them.
		String shareImgPath = GenseeUtils.getShareImgPath(this);
		if (shareImgPath != null && !"".equals(shareImgPath)) {
			File shareFile = new File(shareImgPath);
			if (shareFile.exists()) {
				shareFile.delete();
			}
		}
	}

	/**
	 * 截屏
	 *
	 * @param act acitivity
	 * @return Bitmap
	 */
	public Bitmap takeScreenshot(Activity act) {
		// Crops the decor view's drawing cache below the status bar (frame.top) and scales it so
		// the width becomes 640. For example, a 1080x1920 display with a 72 px status bar gives a
		// 1080x1848 region starting at y=72, scaled by 640/1080 ≈ 0.593 to about 640x1095.
		View view = act.getWindow().getDecorView();
		view.buildDrawingCache();
		Rect frame = new Rect();
		view.getWindowVisibleDisplayFrame(frame);
		int stautsHeight = frame.top;
		Display display = act.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		view.setDrawingCacheEnabled(true);
		float scale = (float) 640 / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, stautsHeight, width, height - stautsHeight, matrix, true);

		// createBitmap with a matrix returns a new bitmap, so the view's cache can be freed before
		// returning.
		view.destroyDrawingCache();

		return bitmap;
	}

	private String getScreenShot() {
		String shareImgPath = GenseeUtils.getShareImgPath(this);
		// The old file is deleted first, so any file left at the path after a failed save is never
		// an earlier capture.
		File shareFile = new File(shareImgPath);
		if (shareFile.exists()) {
			shareFile.delete();
		}
		// The capture shows the share tip instead of the lower buttons; the buttons come back once
		// the save is done, whether it succeeded or not.
		ly_achieve_lower_part.setVisibility(View.GONE);
		// The tip is made visible but is not hidden again after the save.
		rlSharTip.setVisibility(View.VISIBLE);
		boolean result = GenseeUtils.saveToSDCard(takeScreenshot(this), shareImgPath);
		ly_achieve_lower_part.setVisibility(View.VISIBLE);
		if (result) {
			return shareImgPath;
		} else {
			return null;
		}
	}
}
