/*
 * Runs a landscape screen for broadcasting from the device camera. It places a local camera
 * preview and registers chat, Q&A, red-packet and upgrade handlers with the shared RTLive
 * instance. Room, audio, video and screen-share messages from the chat and top holders go through
 * one private onMessage switch. initView builds the holders and links them to the top holder, and
 * joinInitUI then hands the preview and top holder to RTLive. On room join, a host's saved camera
 * and mic flags reopen those devices, and the isNeedShowAsDialog and isCameraCanOpen flags
 * together decide when the screen-share prompt appears.
 */
package com.gensee.glivesdk.glive.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gensee.common.RTSharedPref;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.PureIdcHolder;
import com.gensee.glivesdk.holder.PureVideoTopHolder;
import com.gensee.glivesdk.holder.UpgradeAppHoler;
import com.gensee.glivesdk.holder.as.PublishRecevierAsHolder;
import com.gensee.glivesdk.holder.bottom.PureVideoBottomHolder;
import com.gensee.glivesdk.holder.chat.PureVideoChatHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.qa.impl.QaSimpleImpl;
import com.gensee.glivesdk.holder.rollcall.PublishRollCallHolder;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ManulFocusManager;
import com.gensee.glivesdk.view.VoiceLineView;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.hongbao.GrabInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;

/**
 * Serves as its own listener for upgrade outcomes, red-packet grabs, camera permission prompts,
 * screen-share choices and RTLive video events; onCreate and initView register this instance with
 * each source.
 */
public class PureVideoLiveActivity extends BaseLiveActivity implements View.OnClickListener,
		UpgradeAppHoler.OngradeAppDownloadListener,
		HongbaoImpl.OnHongbaoGrabbedNotifyListener,
		ILocalVideoView.OnCameraPermissionListener,
		PublishRecevierAsHolder.OnPublishReceiverAsListener,
		RTLive.OnVideoListener {

	private PureVideoTopHolder mPureVideoTopHolder;
	private Button btn_start_live;
	private PureVideoChatHolder mChatHolder;
	private PureVideoBottomHolder mPureVideoBottomHolder;
	private GSLocalVideoView mLocalVideoView;
	private LinearLayout mLocalVideoView_ly;
	private UpgradeAppHoler mUpgradeAppHoler;
	private PureIdcHolder mIdcHolder;
    private ManulFocusManager mFocusManager;
    /**
     * Written on the top holder's queue when the camera-open callback fires; a share-start message
     * (8000) shows its prompt at once only when this is true.
     */
    private boolean isCameraCanOpen = false;
    private View mFocusIndicatorLayout;
	private ChatImpl chatImpl;
	private PublishRollCallHolder publishRollCallHolder;
	private QaSimpleImpl qaSimpleImpl;

	private VoiceLineView voiceLineView;
	private View mic_view_ly;

	@Override
	protected int getLayoutResID() {
		return R.layout.gl_activity_pure_video_live;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is set before super.onCreate, so it is already on the window
		// when the base class runs its setup.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		GenseeLog.i(TAG, "onCreate");
		// Grabs reported by this handler come back to onHongbaoGrabbedNotify, which posts them
		// into chat.
		HongbaoImpl hongbaoImpl = new HongbaoImpl();
		RTLive.getIns().setHongbaoCallback(hongbaoImpl);
		hongbaoImpl.setOnHongbaoGrabbedNotifyListener(this);
	}

	@Override
	protected void onPause() {
		GenseeLog.i(TAG, "onPause");
		mFocusManager.cancelAutoFocus();
		super.onPause();
	}

	@Override
	protected void onStop() {
		GenseeLog.i(TAG, "onStop");
		// The preview is detached here and re-added in onResume when the container is empty, so
		// the same GSLocalVideoView instance is reused across stop and resume.
		mLocalVideoView_ly.removeAllViews();
		mChatHolder.onStop();
        mFocusManager.cancelAutoFocus();
		super.onStop();
	}

	@Override
	protected void onResume() {
        GenseeLog.i(TAG, "onResume");
        // Landscape is requested on every resume, and onConfigurationChanged passes the resulting
        // orientation on to the preview.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The child-count check avoids adding the preview twice; Android throws
		// IllegalStateException when a view that already has a parent is added again.
		if (mLocalVideoView_ly.getChildCount() <= 0) {
			mLocalVideoView_ly.addView(mLocalVideoView);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		GenseeLog.i(TAG, "onDestroy");
		super.onDestroy();
		mLocalVideoView.release();
		mPureVideoTopHolder.onDestroy();
		// Status 1 runs exceptionExit after the preview and top holder are released; exit() sets
		// the status to 0, so a normal exit skips this branch.
		if (nExitStatus == 1) {
			exceptionExit();
		}
	}

	public ChatImpl getChatImpl() {
		return chatImpl;
	}

	public PureVideoChatHolder getPureVideoChatHolder() {
		return mChatHolder;
	}

	/**
	 * 获取虚拟按键区域的高度
	 * @return 虚拟按键区域的高度
	 */
	private int getNavigationBarHeight() {
		Resources resources = getResources();
		// Looks up the platform dimension by name; if the name is absent, getIdentifier returns 0
		// and getDimensionPixelSize throws Resources.NotFoundException.
		int resourceId = resources.getIdentifier(
				"navigation_bar_height",
				"dimen",
				"android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * 调整状态栏高度
	 */
	private void resizeStatusBar(View rootView) {
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the KitKat check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	@Override
	protected void reCreateDatabase() {
		// Reopens the chat message store with the application context, so the store does not hold
		// this activity.
		MsgQueue.getIns().initMsgDb(getApplicationContext());
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		mLocalVideoView_ly = (LinearLayout) findViewById(R.id.ly_localVideoView);

		mLocalVideoView_ly.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches reach the focus manager only while the camera is open; returning false
				// otherwise leaves the event to other handlers.
				if (!RTLive.getIns().isVideoCameraOpen()){
					return false;
				}
				// The indicator view and the container are passed to initialize on every touch,
				// before onTouch handles the event.
				mFocusIndicatorLayout = findViewById(R.id.focus_indicator_layout);
				mFocusManager.initialize(mFocusIndicatorLayout, mLocalVideoView_ly,PureVideoLiveActivity.this);
				return mFocusManager.onTouch(event);
			}
		});


		defView = findViewById(R.id.relDef);
		txtVideoDef = findViewById(R.id.txtVideoDef);

		relRoot = findViewById(R.id.relRoot);
		RTLive.getIns().setOnVideoListener(this);
		mLocalVideoView = (GSLocalVideoView) findViewById(R.id.mLocalVideoView);
		// Hardware encoding defaults to true when this preference has never been stored.
		mLocalVideoView.setHardEncode(GLiveSharePreferences.getIns().getBoolean("is.hard.encode.for.pure.video",true));
		mLocalVideoView.setOnCameraPermissionListener(this);


		// The focus manager is given the preview here, and MyCameraInfoListener later forwards the
		// camera's manual-focus support to it.
		mFocusManager = new ManulFocusManager();
		mFocusManager.setLocalVideoView(mLocalVideoView);
		mLocalVideoView.setOnCameraInfoListener(new MyCameraInfoListener());
		setFourToThreeSize(mLocalVideoView);
		voiceLineView = (VoiceLineView) findViewById(R.id.voiceLineView);
		mic_view_ly = findViewById(R.id.mic_view_ly);

		qaSimpleImpl = new QaSimpleImpl();
		RTLive.getIns().setQaCallBack(qaSimpleImpl);
		chatImpl = new ChatImpl();
		RTLive.getIns().setChatCallBack(chatImpl);
		// Messages seen by the chat holder go to the activity's switch first and then always to
		// the holder's own handling, whatever the switch returns.
		mChatHolder = new PureVideoChatHolder(relRoot, chatImpl) {
			@Override
			public void onMessage(int msgId, Object obj, Bundle bundle) {
				PureVideoLiveActivity.this.onMessage(msgId, obj, bundle);
				super.onMessage(msgId, obj, bundle);
			}

		};
		btn_start_live = (Button) findViewById(R.id.btn_start_live);
		btn_start_live.setOnClickListener(this);
		mUpgradeAppHoler = new UpgradeAppHoler(relRoot, null);
		RTLive.getIns().setOnUpgradeListener(mUpgradeAppHoler);
		mUpgradeAppHoler.setOngradeAppDownloadListener(this);
		// Unlike the chat holder, the top holder skips its own handling when the activity's switch
		// returns true, which happens only for room leave (1008).
		mPureVideoTopHolder = new PureVideoTopHolder(relRoot, chatImpl) {
			@Override
			public void onMessage(int msgId, Object obj, Bundle bundle) {
				if (!PureVideoLiveActivity.this.onMessage(msgId, obj, bundle)) {
					super.onMessage(msgId, obj, bundle);
				}
			}
		};
		// The top holder collects the preview, the mic level view and its container, and the chat,
		// bottom and IDC holders so that its handlers can update them.
		mPureVideoTopHolder.setLocalVideoView(mLocalVideoView);
		mPureVideoTopHolder.setMicView(voiceLineView);

		mPureVideoTopHolder.setMicViewLy(mic_view_ly);
		mPureVideoTopHolder.setmChatHolder(mChatHolder);


		mPureVideoBottomHolder = new PureVideoBottomHolder(relRoot, null);
		mPureVideoTopHolder.setmPureVideoBottomHolder(mPureVideoBottomHolder);

		mIdcHolder = new PureIdcHolder(findViewById(R.id.idc_ly), null);
		mPureVideoTopHolder.setIdcHolder(mIdcHolder);
		publishRollCallHolder = new PublishRollCallHolder(findViewById(R.id.viewStubRollCall), findViewById(R.id.tvShowRollCall));
	}

	/**
	 * Written only by setToMaxSize.
	 */
	private int screenWidth;
	private int screenHeight;

	public void clearFocusUI() {
        mFocusManager.cancelAutoFocus();
    }

	private class MyCameraInfoListener implements ILocalVideoView.OnCameraInfoListener {

		@Override
		public void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo,
				int previewWidth) {

		}

		@Override
		public void onCameraOpen(final boolean bOpenSuccess) {
			// Posted through the top holder so that the flag update and any dialogs run on that
			// view's message queue.
			mPureVideoTopHolder.post(new Runnable() {
				@Override
				public void run() {
					PureVideoLiveActivity.this.isCameraCanOpen = bOpenSuccess;
					if(isCameraCanOpen){
						showHardCodeFirstGuide();
						if(isNeedShowAsDialog){
							// When sharing started before the camera opened, the prompt waits
							// dialogUntilFinished plus one second, e.g. 2000 ms becomes 3000 ms.
							// The flag is checked again inside, so a share-end message (8001) in
							// between cancels the prompt.
							mPureVideoTopHolder.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (isNeedShowAsDialog) {
										isNeedShowAsDialog = false;
										showReceiverAs();
									}
								}
							}, dialogUntilFinished + 1000L);
						}
					}
				}
			});
		}

		@Override
		public void onPreviewSize(int width, int height) {

		}

		@Override
		public void onManualFocus(boolean bSupport) {
            if (mFocusManager != null) {
                mFocusManager.onManualFocus(bSupport);
            }
		}
	}

    public void setToMaxSize(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The navigation bar height is added to the reported width, e.g. 1794 + 126 = 1920 pixels,
        // and the view is then sized to that width and the full reported height.
        screenWidth = metrics.widthPixels;
        screenWidth += getNavigationBarHeight();
        screenHeight = metrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        view.setLayoutParams(layoutParams);
    }

	public void setFourToThreeSize(View view) {
	}

	@Override
	protected void initStatusBar() {
	}

	@Override
	public void onHongbaoGrabbedNotify(String filter, GrabInfo grabInfo, int grabType) {
		StringBuilder grabtext = new StringBuilder().append(grabInfo.getUserName()).append(" ");
		// grabType 3 uses gl_hb_direct_word and every other value uses gl_hb_grab_word; the chat
		// line is user name, word and amount, separated by single spaces.
		if (grabType == 3) {
			grabtext.append(getString(R.string.gl_hb_direct_word)).append(" ");
		} else {
			grabtext.append(getString(R.string.gl_hb_grab_word)).append(" ");
		}
		grabtext.append(grabInfo.getMoney());
		chatImpl.addHongbaoMsg(grabtext.toString());
	}

	@Override
	public int onCameraPermissionCheck(Context context, String permission) {
		// Returns 0 for every context and permission.
		return 0;
	}

	@Override
	public void onCameraPermission() {
		// If the camera permission was asked for before, only an explanatory dialog is shown, on
		// the UI thread; otherwise the helper requests the permission and opens the preview.
		if (PermissionUtils.isCameraPermissionRequested()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known));
				}
			});
		} else {
			PermissionsHelper.requestCameraPermissionAndOpen(this, mLocalVideoView);
		}
	}

	@Override
	public void onVideoCameraOpen() {

	}

	/**
	 * 处理房间、音视频及AS消息
	 *
	 * @param msgId
	 * 		消息类型
	 * @param obj
	 * 		相关数据
	 * @param bundle
	 * 		数据包
	 * @return 消息已处理完毕时返回true
	 */
	private boolean onMessage(int msgId, Object obj, Bundle bundle) {
		// Stays false for every message except room leave, so for all other messages the top
		// holder runs its own handling as well.
		boolean result = false;
		switch (msgId) {
			//------------------房间状态---------------------
			case 1000:// 加入房间
				GenseeLog.i(TAG, "[pure video] UIMsg.ROOM_ON_ROOM_JOIN");
				// obj must be an Integer for this message; the cast throws on any other type, and
				// unboxing throws on null.
				onRoomJoin(((Integer) obj).intValue());
				GenseeUtils.autoSendCrashLog(this);
				break;
			case 1008:// 离开房间
				GenseeLog.i(TAG, "[pure video] UIMsg.ROOM_ON_ROOM_LEAVE");
				onRoomLeave(((Integer) obj).intValue());
				result = true;
				break;
			case 1009://重新连接
				GenseeLog.i(TAG, "[pure video] UIMsg.ROOM_ON_ROOM_RECONNENT");
				// While reconnecting, the loading view is shown and the start button stays hidden
				// until onAvJoinAndPublishState shows it again.
				processLoadingView(true);
				btn_start_live.setVisibility(View.GONE);
				break;
			case 1007://publish chang
				GenseeLog.i(TAG, "[pure video] UIMsg.ROOM_ON_ROOM_PUBLISH");
				// The payload is a Byte or an Integer: 1 hides the start button and deselects cast,
				// 3 selects cast only for the host, and any other value changes nothing.
				int nPubInfo = ((Number) obj).intValue();
				if (nPubInfo == 1) {
					btn_start_live.setVisibility(View.GONE);
					mPureVideoTopHolder.setCastImageSelect(false);
				} else if (nPubInfo == 3 && RTLive.getIns().isHost()) {
					mPureVideoTopHolder.setCastImageSelect(true);
				}
				break;
			// audio
			case 3000://打开麦克风
				GenseeLog.i(TAG, "[pure video] UIMsg.AUDIO_ON_AUDIO_MIC_OPEN");
				// The first mic-open message after creation shows no toast; later ones show a
				// toast unless obj is Boolean false.
				if (!isFirstOpen) {
					if (obj == null || ((Boolean) obj).booleanValue()) {
						GenseeToast.showToast(this, getString(R.string.gl_audio_opened), true, R.drawable.warming_bg, 0);
					}
				} else {
					isFirstOpen = false;
				}
				mPureVideoTopHolder.onAudioOpen();
				break;
			case 3001://关闭麦克风
				GenseeLog.i(TAG, "[pure video] UIMsg.AUDIO_ON_AUDIO_MIC_CLOSE");
				// A toast is shown when obj is null or true; Boolean false closes the mic without
				// one.
				if (obj == null || ((Boolean) obj).booleanValue()) {
					GenseeToast.showToast(this, getString(R.string.gl_audio_closed), true, R.drawable.warming_bg, 0);
				}
				mPureVideoTopHolder.onAudioClose();

				break;
			//video
			case 2003://打开摄像头
				GenseeLog.i(TAG, "[pure video] UIMsg.VIDEO_ON_CAMERA_OPEN");
				mPureVideoTopHolder.onCameraOpen();
				break;
			case 2002://关闭摄像头
				GenseeLog.i(TAG, "[pure video] UIMsg.VIDEO_ON_CAMERA_CLOSE");
				mPureVideoTopHolder.onCameraClose();
				break;
			case 6005://主持人降级
				onRoleHostDowngrade();
				break;
			case 8000://AS开启
				// The flag is set first; if the camera has already opened, it is cleared and the
				// prompt shown now, otherwise MyCameraInfoListener.onCameraOpen shows the prompt
				// later.
				isNeedShowAsDialog = true;
				if(isCameraCanOpen){
					isNeedShowAsDialog = false;
					showReceiverAs();
				}
				break;
			case 8001://AS结束
				// Clearing the flag stops a delayed prompt from appearing after sharing has ended.
				isNeedShowAsDialog = false;
				cancelCustomDialog();
				if(mPublishRecevierAsHolder!=null){
					mPublishRecevierAsHolder.show(false);
				}
				finishEndReceiverAs();// 结束观看AS
				mPureVideoTopHolder.onAsEnd();
				break;
			case 8002:
				// Case 8002 falls into default, which only breaks.
				mPureVideoTopHolder.onAsStart();
			default:
				break;
		}
		return result;
	}

	private String getSpecialMsg() {
		StringBuilder stringBuffer = new StringBuilder();
		// Pads the share notice with 12 spaces on each side.
		for (int i = 0; i < 12; i++) {
			stringBuffer.append(" ");
		}
		stringBuffer.append(getString(R.string.gl_as_is_on));
		for (int i = 0; i < 12; i++) {
			stringBuffer.append(" ");
		}
		return stringBuffer.toString();
	}

	@Override
	protected void onRoomJoinSuccess() {
		if (!RTLive.getIns().isLiveStart()) {
			// Before the live starts, the txtVideoDef view is hidden.
			showTxtVideoDef(false);
		}
		if (RTLive.getIns().getSelf().IsHost()) {
			// A stored status of 0 means off, and any other value means on.
			boolean bCameraOpen = GLiveSharePreferences.getIns().getInt("CAMERA_STATUS") != 0;
			boolean bMicOpen = GLiveSharePreferences.getIns().getInt("MIC_STATUS") != 0;

			//主持人开启麦克风和摄像头时才会弹窗

			if (bCameraOpen && bMicOpen && PermissionUtils.isCameraPermissionDenied(this) && PermissionUtils.isRecordAudioPermissionDenied(this)) {
				if (PermissionUtils.isCameraPermissionRequested()) {
					showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known));
				} else {
					PermissionsHelper.requestCameraAndAudioPermission(this, mLocalVideoView);
				}
			}
			if (bCameraOpen) {
				RTLive.getIns().videoOpenCamera();
			} else {
				processLoadingView(false);
			}
			if (bMicOpen) {
				RTLive.getIns().audioOpenMic();
			}
			// A selected camera icon means the camera is off; the mic icon is set only when the
			// mic is off and is otherwise left as it is.
			mPureVideoTopHolder.setCameraImageSelect(!bCameraOpen);
			if (!bMicOpen) {
				mPureVideoTopHolder.setMicImageSelect(true);
			}
		}

		// Applies the logo file path stored under video.logo.data.png to the preview.
		onVideoLogoDataPng(RTSharedPref.getIns().getString("video.logo.data.png", ""));
	}

	private void removeCache() {
		if (chatImpl != null){
			chatImpl.release();
		}
		// Hides the bottom holder's time display, then clears the saved camera and mic status used
		// by onRoomJoinSuccess.
		mPureVideoBottomHolder.showTime(false);
		GLiveApplication.clearCameraAndMicStatus();
	}

	@Override
	protected void showLinLoadPbView(int i) {
		// Brings this screen's views to the front before the base class shows the loading view.
		bringToFront();
		super.showLinLoadPbView(i);
	}

	public void showDefView(boolean bShow) {
		if (defView != null) {
			defView.setVisibility(bShow ? View.VISIBLE : View.GONE);
		}

	}

	public void showTxtVideoDef(boolean bShow) {
		if (txtVideoDef != null) {
			txtVideoDef.setVisibility(bShow ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void joinInitUI(RTLive rtLive) {
		super.joinInitUI(rtLive);
		mLocalVideoView.setOrientation(12);
		// RTLive gets the preview for local video and the top holder as its resource owner;
		// document callbacks are cleared with null.
		rtLive.setLocalTextureVideoView(mLocalVideoView);
		rtLive.initResource(getApplicationContext(), mPureVideoTopHolder);
		rtLive.getRtSdk().setDocCallback(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_start_live:
				String startString = getString(R.string.gl_start_live);
				// The button's label picks the action: gl_start_live calls startLive, and any
				// other label, such as gl_resume_live set for status 3, calls resumeLive.
				if (btn_start_live.getText().toString().equals(startString)) {
					mPureVideoTopHolder.startLive();
				} else {
					mPureVideoTopHolder.resumeLive();
				}
				break;
		}
	}

	public void showGSVideoView() {
		mPureVideoTopHolder.post(new Runnable() {
			@Override
			public void run() {
				// Shrinks the preview to 1x1 pixels and hides both it and its container, posted on
				// the top holder's queue.
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mLocalVideoView.getLayoutParams();
				ll.width = 1;
				ll.height = 1;
				mLocalVideoView.setLayoutParams(ll);
				mLocalVideoView.setVisibility(View.GONE);
				mLocalVideoView_ly.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void exit() {
		// Marks a normal exit so that onDestroy skips exceptionExit.
		nExitStatus = 0;
		removeCache();
		super.exit();
	}

	@Override
	protected void killProcess() {
		removeCache();
		super.killProcess();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation: continue only dismisses the dialog, while end releases the
		// session and shows the exit overlay on top.
		showErrMsg("", getString(R.string.gl_end_webcast), getString(R.string.gl_continues), getResources()
				.getColor(R.color.gl_dialog_btn_text2), (di, type) -> di.dismiss(), getString(R.string.gl_end), getResources().getColor(R.color.gl_dialog_btn_text1), (di, type) -> {
			di.dismiss();
			release();
			relExit.setVisibility(View.VISIBLE);
			relExit.bringToFront();
		}, null);
	}

	@Override
	public void ongradeAppFailure() {
		// When the upgrade download fails, the SDK is released if simpleImpl exists, RTLive is set
		// idle and the screen exits.
		if (simpleImpl != null) {
			simpleImpl.getRtSdk().release(null);
		}
		RTLive.getIns().setIdleStatus();
		exit();
	}

	@Override
	public void onInstallApk() {
		killProcess();
	}

	@Override
	public void onRoleHostDowngrade() {
		// The exit overlay is shown on top before the base class handles the downgrade.
		relExit.bringToFront();
		relExit.setVisibility(View.VISIBLE);
		super.onRoleHostDowngrade();
	}

	@Override
	protected void onDismissClick(String message) {
		mPureVideoTopHolder.showAutoCloseTip(message, false);
	}

	/**
	 * 流量提醒--->悬浮窗提示当前处于流量状态
	 *
	 * @param netFlow
	 */
	@Override
	public void onSwitchMobile(int netFlow) {
		// The tip changes only when the new status differs from netStatus; 5 shows the mobile-data
		// tip and any other value hides it, then the base class takes the new value.
		if (netFlow != netStatus) {
			if (netFlow == 5) {
				mPureVideoTopHolder.asFloatNetTip(true);//悬浮窗显示流量提醒
			} else {
				mPureVideoTopHolder.asFloatNetTip(false);//悬浮窗隐藏流量提醒
			}

		}
		super.onSwitchMobile(netFlow);
	}

	// 首次打开麦克风时不提示
	private boolean isFirstOpen = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go on to the top holder only once it exists.
		if (mPureVideoTopHolder != null)
			mPureVideoTopHolder.onActivityResult(requestCode, resultCode, data);
	}

	private PublishRecevierAsHolder mPublishRecevierAsHolder;
	private View defView;
	private View txtVideoDef;
	private View relRoot;
	/**
	 * True from a share-start message until the prompt is shown or sharing ends.
	 */
	private boolean isNeedShowAsDialog = false;

	/**
	 * 显示as弹窗
	 */
	private void showReceiverAs() {
		if (mPublishRecevierAsHolder == null) {
			// The holder is built on the first prompt and reused for later ones.
			mPublishRecevierAsHolder = new PublishRecevierAsHolder(findViewById(R.id.publish_as_receiver_layout), null);
			mPublishRecevierAsHolder.setOnPublishReceiverAsListener(this);
		}
		mPublishRecevierAsHolder.unEnabelClick();
		// 将重新开始隐藏
		if (mPureVideoTopHolder != null) {
			// Hides the restart control while the prompt is open; finishEndReceiverAs shows it
			// again.
			mPureVideoTopHolder.receiverAsStatus(false);
		}
		mPublishRecevierAsHolder.showDialogByAS(getString(R.string.gl_as_other_begin));
	}

	@Override
	public void beginEndReceiverAs() {
		// 暂不处理
	}

	@Override
	public void continueReceiverAs() {
		// 暂不处理
	}

	@Override
	public void finishEndReceiverAs() {
		// 此处显示重新开始按钮
		if (mPureVideoTopHolder != null) {
			mPureVideoTopHolder.receiverAsStatus(true);
		}
	}

	@Override
	public void onVideoLogoDataPng(final String videoLogoDataPng) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Nothing changes unless RTLive reports a logo; if the file fails to decode,
				// decodeFile returns null and nothing is set.
				if (RTLive.getIns().isHaveVideoLogo()) {
					int top = getResources().getDimensionPixelSize(R.dimen.gl_pure_video_logo_top);
					int right = getResources().getDimensionPixelSize(R.dimen.gl_publish_count_right);
					int imageSize = getResources().getDimensionPixelSize(R.dimen.gl_des_video_logo);
					Bitmap videoLogoPng = BitmapFactory.decodeFile(videoLogoDataPng);
					if (videoLogoPng != null) {
						// The same square bitmap goes to the preview, with top and right offsets,
						// and to the top holder.
						mLocalVideoView.setVideoDataPng(videoLogoPng, top, right, imageSize, imageSize);
						if (mPureVideoTopHolder != null) {
							mPureVideoTopHolder.setVideoDataPng(videoLogoPng, imageSize, imageSize);
						}
					}
				}
			}
		});
	}

	@Override
	public void onAvJoinAndPublishState(final int nLiveStatus, final boolean bShowBtnStartLive, final boolean bLoading) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				processLoadingView(bLoading);
				btn_start_live.setVisibility(bShowBtnStartLive ? View.VISIBLE : View.GONE);
				// Status 0 labels the button start and 3 labels it resume; any other status keeps
				// the current text.
				if (nLiveStatus == 0) {
					btn_start_live.setText(R.string.gl_start_live);
				} else if (nLiveStatus == 3) {
					btn_start_live.setText(R.string.gl_resume_live);
				}
			}
		});
	}

	private void processLoadingView(final boolean bLoading) {
		showDefView(bLoading);
		// The progress view follows netStatus, not bLoading; only defView follows bLoading.
		showLinLoadPbView(netStatus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mLocalVideoView != null) {
			// Passes the new orientation to the preview once it has been created.
			mLocalVideoView.setOrientation(newConfig.orientation);
		}
	}
}
