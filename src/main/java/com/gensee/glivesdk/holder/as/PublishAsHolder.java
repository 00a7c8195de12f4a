/*
 * Starts and runs screen sharing from the presenter side. asStart checks that no share is running
 * and asks the user to confirm. On API 23 and up it opens the overlay-permission screen when that
 * permission is missing. beginAs then starts the SDK capture and adds a floating control window,
 * which can be dragged, expanded to show mic and stop buttons, and is moved when the shared screen
 * rotates. The activity, margins and encoder choice are kept in fields because beginAs may run
 * later from onActivityResult. As screen-share service listener, the holder also shows a
 * full-screen overlay that asks before ending the share.
 */
package com.gensee.glivesdk.holder.as;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.as.AsEventImpl;
import com.gensee.as.OnAsServiceListener;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.OnActivityResult;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.room.RTRoom;
import com.gensee.utils.GenseeLog;

import java.lang.reflect.Method;

public class PublishAsHolder
		implements View.OnTouchListener, OnAsServiceListener, OnActivityResult {

	private static String TAG = PublishAsHolder.class.getSimpleName();
	private View windowView;//屏幕共享view
	/**
	 * Position of the floating window: x and y change with drags and are swapped on rotation. They
	 * stay null until addFloatView runs.
	 */
	private WindowManager.LayoutParams windowViewLayoutParams;//悬浮框

	/**
	 * Raw screen coordinates of the last touch event, so each move adds only the change since the
	 * previous event.
	 */
	private float touchPrevX, touchPrevY;
	private GestureDetector mGestureDetector;//单击手势监听器

	private ImageView ivAsOption;//开启关闭窗口
	private ImageView ivAsMic;
	private ImageView ivAsStop;
	private LinearLayout lyAsUnNetTip;

	/**
	 * Set in asStart before any dialog opens. beginAs, updateViewLayout and the rotation callback
	 * all read it, so asStart must have run first.
	 */
	private Activity mActivity;
	private OnPublishAsHolderListener onPublishAsHolderListener;

	public void setOnPublishAsHolderListener(OnPublishAsHolderListener onPublishAsHolderListener) {
		this.onPublishAsHolderListener = onPublishAsHolderListener;
	}

	/**
	 * Checks run in order. Reconnecting aborts silently; a share by this user, then a share by
	 * anyone else, each show a notice and stop. Below API 21 an unsupported notice is shown;
	 * otherwise a confirm dialog leads to beginAs. leftMargin and topMargin become the floating
	 * window's starting x and y.
	 */
	public void asStart(final Activity mContext, final int leftMargin, final int topMargin, final boolean isAsHardEncode) {
		if (RTLive.getIns().isReconnecting()) {
			return;
		}

		AsEventImpl asEvent = (AsEventImpl) RTRoom.getIns().getAsEvent();
		if (asEvent.isSelfAsPlaying()) {
			((BaseLiveActivity) mContext).showErrMsg("", mContext.getResources().getString(R.string.gl_as_sel_is_on),
					mContext.getResources().getString(R.string.gl_i_known), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			return;
		}
		if (asEvent.isAsPlaying()) {
			((BaseLiveActivity) mContext).showErrMsg("", mContext.getResources().getString(R.string.gl_as_in_on_stop_tip),
					mContext.getResources().getString(R.string.gl_i_known), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

			return;
		}

		mActivity = mContext;
		if (android.os.Build.VERSION.SDK_INT < 21) {
			((BaseLiveActivity) mContext).showErrMsg("", mContext.getResources().getString(R.string.gl_as_unenable),
					mContext.getResources().getString(R.string.gl_i_known), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		} else {
			((BaseLiveActivity) mContext).showErrMsg("", mContext.getResources().getString(R.string.gl_as_begin_tip),
					mContext.getResources().getString(R.string.gl_cancel),
					mContext.getResources().getColor(R.color.gl_dialog_btn_text2),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, mContext.getResources().getString(R.string.gl_as_begin),
					mContext.getResources().getColor(R.color.gl_dialog_btn_text2),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							// Checked again because the room may start reconnecting while the
							// dialog is open.
							if (RTLive.getIns().isReconnecting()) {
								return;
							}

							// Stored in fields so beginAs can read them even when it runs later
							// from onActivityResult.
							isHardEncode = isAsHardEncode;
							mLeftMargin = leftMargin;
							mTopMargin = topMargin;

							if (android.os.Build.VERSION.SDK_INT >= 23) {
								if (!Settings.canDrawOverlays(mContext)) {
									Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
									intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
									// Request code 10000 must match the check in onActivityResult,
									// which calls beginAs once the permission is granted.
									mContext.startActivityForResult(intent, 10000);
								} else {
									beginAs();
								}
							} else {
								beginAs();
							}
						}
					}, null);
		}

	}

	/**
	 * Registers this holder for service callbacks, then sets the encoder mode before asBegin so
	 * the capture uses it, then adds the floating controls. Needs mActivity and the margin fields
	 * set by asStart.
	 */
	public void beginAs() {
		((AsEventImpl) RTRoom.getIns().getAsEvent()).setOnAsServiceListener(PublishAsHolder.this);
		RTLive.getIns().getRtSdk().setAsHardEncode(isHardEncode);
		RTLive.getIns().getRtSdk().asBegin(mActivity);//开启屏幕共享
		addFloatView(mActivity, mLeftMargin, mTopMargin);
	}

	private int mLeftMargin;
	private int mTopMargin;
	private boolean isHardEncode;

	/**
	 * Builds the floating control window from a layout and gives it, with its layout params, to
	 * the SDK to show. The option icon takes raw touches for dragging, and the gesture detector
	 * turns a confirmed single tap into asOption. The mic icon starts selected when the mic is
	 * closed, matching asMic, where selected means muted.
	 */
	private void addFloatView(Activity activity, int leftMargin, int topMargin) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		//获取浮动窗口视图所在布局
		windowView = inflater.inflate(R.layout.gl_as_float_view, null);
		lyAsUnNetTip = windowView.findViewById(R.id.as_float_un_net_ly);

		ivAsOption = (ImageView) windowView.findViewById(R.id.as_float_view_option);
		ivAsOption.setOnTouchListener(this);

		mGestureDetector = new GestureDetector(GenseeUtils.getActivityFromView(ivAsOption),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) { // 单击切换悬浮窗选项
						asOption();
						return true;
					}
				});

		ivAsMic = (ImageView) windowView.findViewById(R.id.as_float_view_mic);
		ivAsMic.setSelected(!RTLive.getIns().isMicOpen());
		ivAsMic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				asMic();
			}

		});

		ivAsStop = (ImageView) windowView.findViewById(R.id.as_float_view_stop);
		ivAsStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				asStop();
			}

		});

		windowViewLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,//宽
				WindowManager.LayoutParams.WRAP_CONTENT,//高
				leftMargin,
				topMargin,
				WindowManager.LayoutParams.TYPE_TOAST,//层次
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT//透明
		);
		// Window type is system alert when the floating-window app op is allowed. Otherwise it is
		// phone above API 24 and toast at or below it. On API 26 and up, all of these are replaced
		// by the application overlay type.
		if (isFloatWindowOpAllowed(activity)) {
			windowViewLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		} else {
			if (android.os.Build.VERSION.SDK_INT > 24) {
				windowViewLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			} else {
				windowViewLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
		}
		if (android.os.Build.VERSION.SDK_INT >= 26) {//Android 8.0悬浮窗方式
			windowViewLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}

		GenseeLog.d(TAG, "addFloatView type = " + windowViewLayoutParams.type);

		windowViewLayoutParams.gravity = Gravity.START | Gravity.TOP;//初始位置 左上角

		RTLive.getIns().getRtSdk().asAddFloatWindowView(windowView, windowViewLayoutParams);
	}

	/**
	 * 开启关闭悬浮窗
	 */
	private void asOption() {
		// Selected means expanded: mic and stop are visible only while the option icon is
		// selected, so a second tap collapses the window again.
		ivAsOption.setSelected(!ivAsOption.isSelected());
		ivAsMic.setVisibility(ivAsOption.isSelected() ? View.VISIBLE : View.GONE);
		ivAsStop.setVisibility(!ivAsOption.isSelected() ? View.GONE : View.VISIBLE);
	}

	/**
	 * Toggles first, then acts on the new state: selected closes the mic and unselected opens it.
	 * The listener receives true when the mic was just closed.
	 */
	private void asMic() {
		ivAsMic.setSelected(!ivAsMic.isSelected());
		if (ivAsMic.isSelected()) {
			RTLive.getIns().audioCloseMic();
		} else {
			RTLive.getIns().audioOpenMic();
		}

		if (onPublishAsHolderListener != null) {
			onPublishAsHolderListener.onAsMicOperation(ivAsMic.isSelected());
		}
	}

	/**
	 * Lets the owner sync the icon with mic changes made elsewhere. The null check covers calls
	 * made before the floating view exists.
	 */
	public void setSelectedMic(boolean isSelected) {
		if (ivAsMic != null) {
			ivAsMic.setSelected(isSelected);
		}
	}

	public void asDestroy() {
		AsEventImpl asEvent = (AsEventImpl) RTRoom.getIns().getAsEvent();
		asEvent.asDestroy();
	}

	public void setVideoDataPng(Bitmap bitmap, int rotation, int displayRotation) {
		AsEventImpl asEvent = (AsEventImpl) RTRoom.getIns().getAsEvent();
		asEvent.setVideoDataPng(bitmap, rotation, displayRotation);
	}

	/**
	 * Ends the share directly with no confirmation. asStop instead asks the screen-share event for
	 * an end confirmation.
	 */
	public void asStopItemMore() {
		RTLive.getIns().getRtSdk().asEnd();
	}

	public void asStop() {
		AsEventImpl asEvent = (AsEventImpl) RTRoom.getIns().getAsEvent();
		asEvent.asEndConfirm();

	}

	private void actionDown(MotionEvent motionEvent) {
		touchPrevX = motionEvent.getRawX();
		touchPrevY = motionEvent.getRawY();
	}

	/**
	 * Moves the window by the change since the last event. For example, a previous raw x of 200
	 * and a current one of 215 give dx 15, so params.x grows by 15. The float deltas are truncated
	 * to int.
	 */
	private void actionMove(MotionEvent motionEvent) {
		float x = motionEvent.getRawX();
		float y = motionEvent.getRawY();
		float dx = getDistance(x, touchPrevX);
		float dy = getDistance(y, touchPrevY);
		touchPrevX = x;
		touchPrevY = y;
		updateViewLayout((int) dx, (int) dy);
	}

	/**
	 * Nothing happens on release, since the position is already applied on each move.
	 */
	private void actionUp(MotionEvent motionEvent) {

	}

	private float getDistance(float x1, float x2) {
		/*
		用于计算当前点与前一个点的移动距离
         */
		return x1 - x2;
	}

	/**
	 * Adds the deltas to the stored position and reapplies it through the activity's
	 * WindowManager. Does nothing before addFloatView has created the params.
	 */
	public void updateViewLayout(int dx, int dy) {
        /*
        按移动距离更新悬浮窗位置
         */
		if (windowViewLayoutParams != null) {
			windowViewLayoutParams.x += dx;
			windowViewLayoutParams.y += dy;
			WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
			windowManager.updateViewLayout(windowView, windowViewLayoutParams);
		}
	}

	/**
	 * Shows a full-screen window overlay rather than an activity dialog. The button labelled
	 * cancel only removes the overlay; the one labelled end removes it and ends the share. The
	 * window type follows the same API rules as addFloatView, but without the app-op check.
	 */
	@SuppressLint("NewApi")
	@Override
	public void showAsStopConfirmDialog(Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = LayoutInflater.from(context).inflate(
				R.layout.gl_dialog, null);
		layout.findViewById(R.id.title).setVisibility(View.GONE);
		layout.findViewById(R.id.iv_top).setVisibility(View.GONE);

		((Button) layout.findViewById(R.id.positiveButton))
				.setText(R.string.gl_cancel);
		((Button) layout.findViewById(R.id.positiveButton)).setTextColor(context
				.getResources().getColor(R.color.gl_dialog_btn_text2));
		layout.findViewById(R.id.positiveButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						layout.setVisibility(View.GONE);
						((WindowManager) layout.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(layout);
					}
				});
		((Button) layout.findViewById(R.id.negativeButton))
				.setText(R.string.gl_end);
		((Button) layout.findViewById(R.id.negativeButton)).setTextColor(context
				.getResources().getColor(R.color.gl_dialog_btn_text2));
		layout.findViewById(R.id.negativeButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only "end" calls asEnd; the cancel button just closes the overlay.
						layout.setVisibility(View.GONE);
						((WindowManager) layout.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(layout);
						RTLive.getIns().getRtSdk().asEnd();
					}
				});
		((TextView) layout.findViewById(R.id.message))
				.setText(R.string.gl_as_stop_tip);


		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,//宽
				WindowManager.LayoutParams.MATCH_PARENT,//高
				0,
				0,
				WindowManager.LayoutParams.TYPE_PHONE,//层次
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT//透明
		);
		wmParams.gravity = Gravity.START | Gravity.TOP;//初始位置 左上角

		if (android.os.Build.VERSION.SDK_INT > 24) {
			wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}

		GenseeLog.d(TAG, "showAsStopConfirmDialog type = " + wmParams.type);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Added through the given context's WindowManager. Each button removes the view through
		// the layout's own context.
		windowManager.addView(layout, wmParams);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// When the gesture detector reports an event as handled, drag handling is skipped for it.
		// Otherwise, down records the start point and move drags the window.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				actionDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				actionMove(event);
				break;
			case MotionEvent.ACTION_UP:
				actionUp(event);
				break;
		}
		// Always returns true so the icon keeps receiving the rest of the touch stream.
		return true;
	}

	@Override
	public void onAsRotationChanged(final int rotation) {
		// Runs on the UI thread, where the window can be updated. For 0 and 180 degrees, the old x
		// becomes y and x becomes screen width minus the old y; e.g. x 100, y 50, width 1080 gives
		// y 100, x 1030. Other rotations set x to the old y and y to height minus the old x.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics dm = new DisplayMetrics();
				mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
				switch (rotation) {
					case Surface.ROTATION_0:
					case Surface.ROTATION_180:
						int tempVy = windowViewLayoutParams.y;
						windowViewLayoutParams.y = windowViewLayoutParams.x;
						windowViewLayoutParams.x = dm.widthPixels - tempVy;
						windowManager.updateViewLayout(windowView, windowViewLayoutParams);
						break;
					default:
						int tempVx = windowViewLayoutParams.x;
						windowViewLayoutParams.x = windowViewLayoutParams.y;
						windowViewLayoutParams.y = dm.heightPixels - tempVx;
						windowManager.updateViewLayout(windowView, windowViewLayoutParams);
						break;
				}
			}
		});
	}

	/**
	 * Shows or hides the no-network tip. Ignored before the floating view exists.
	 */
	public void asFloatNetTip(boolean isShow) {
		if (lyAsUnNetTip != null) {
			lyAsUnNetTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * From API 19 it asks AppOpsManager through checkOp. Below that it tests whether bit 27 of the
	 * application flags is set, since 1 << 27 equals 134217728.
	 */
	public boolean isFloatWindowOpAllowed(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return checkOp(context, 24); // AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24;
		} else {
			return (context.getApplicationInfo().flags & 1 << 27) == 134217728;
		}
	}

	/**
	 * Calls AppOpsManager.checkOp(int, int, String) by reflection with the calling uid and this
	 * package. Returns true only for MODE_ALLOWED; any reflection or invocation error is printed
	 * and gives false.
	 */
	@TargetApi(19)
	public boolean checkOp(Context context, int op) {
		if (Build.VERSION.SDK_INT >= 19) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				Class.forName(manager.getClass().getName());
				Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
				int property = (Integer) method.invoke(manager, op,
						Binder.getCallingUid(), context.getPackageName());
				GenseeLog.e(TAG, " checkOp property: " + property);
				if (AppOpsManager.MODE_ALLOWED == property) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			GenseeLog.e(TAG, "Below API 19 cannot invoke!");
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the overlay-permission request from asStart. If the user did not grant it,
		// nothing starts and no message is shown.
		if (requestCode == 10000) {
			if (Build.VERSION.SDK_INT >= 23) {
				if (Settings.canDrawOverlays(mActivity)) {
					beginAs();
				}
			}
		}
	}

	/**
	 * Implemented by the owner to mirror mic changes made from the floating window.
	 */
	public interface OnPublishAsHolderListener {
		/**
		 * as麦克风操作
		 *
		 * @param isMicColse 是否关闭麦克风
		 */
		void onAsMicOperation(boolean isMicColse);
	}
}
