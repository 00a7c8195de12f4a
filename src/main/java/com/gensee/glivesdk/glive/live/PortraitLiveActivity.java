/*
 * Runs the portrait live-broadcast screen on top of BaseLiveActivity. It keeps the screen on and
 * registers red-packet, Q&A and upgrade handlers with the RTLive singleton. SDK events arrive as
 * messages on MyHandler, which joinInitUI passes to live.initResource, and are routed mostly to
 * PortraitLiveHolder. Lifecycle calls are forwarded to that holder as well. Exit runs through
 * exit() or onDestroy, and nExitStatus decides whether onDestroy also calls exceptionExit.
 */
package com.gensee.glivesdk.glive.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.PortraitLiveHolder;
import com.gensee.glivesdk.holder.UpgradeAppHoler;
import com.gensee.glivesdk.holder.as.PublishRecevierAsHolder;
import com.gensee.glivesdk.holder.chat.PortraitChatHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.qa.impl.QaSimpleImpl;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.hongbao.GrabInfo;
import com.gensee.routine.LiveodItem;
import com.gensee.utils.GenseeLog;

/**
 * 直播界面
 */
public class PortraitLiveActivity extends BaseLiveActivity implements View.OnClickListener, UpgradeAppHoler.OngradeAppDownloadListener,
		HongbaoImpl.OnHongbaoGrabbedNotifyListener, PublishRecevierAsHolder.OnPublishReceiverAsListener {
	// root布局
	private View rootView;
	// 界面的handler
	private Handler mHandler;
	// 界面holder
	private PortraitLiveHolder portraitLiveHolder;
	/**
	 * Set from outside through setPortraitChatHolder; this class itself only stores it.
	 */
	private PortraitChatHolder portraitChatHolder;
	/**
	 * Set from outside through setChatImpl and may be null, so every use here checks it first.
	 */
	private ChatImpl chatImpl;
	// 问答
	private QaSimpleImpl qaSimpleImpl;
	// 升级
	private UpgradeAppHoler mUpgradeAppHoler;

	/**
	 * Created lazily in showReceiverAs; the 8001 message case checks for null because it may run
	 * before that.
	 */
	private PublishRecevierAsHolder mPublishRecevierAsHolder;

	public PortraitChatHolder getPortraitChatHolder() {
		return portraitChatHolder;
	}

	public void setPortraitChatHolder(PortraitChatHolder portraitChatHolder) {
		this.portraitChatHolder = portraitChatHolder;
	}

	public ChatImpl getChatImpl() {
		return chatImpl;
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.gl_activity_portrait_live;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the display awake for the whole broadcast.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Assigned before super.onCreate, so the handler already exists for any base-class call
		// made during creation.
		mHandler = new MyHandler();
		super.onCreate(savedInstanceState);
		GenseeLog.i(TAG, "onCreate");
		HongbaoImpl hongbaoImpl = new HongbaoImpl();
		RTLive.getIns().setHongbaoCallback(hongbaoImpl);
		hongbaoImpl.setOnHongbaoGrabbedNotifyListener(this);
	}

	@Override
	protected void reCreateDatabase() {
		// Reinitialises the message queue database with the application context rather than the
		// activity.
		MsgQueue.getIns().initMsgDb(getApplicationContext());
	}

	public void setChatImpl(ChatImpl chatImpl) {
		this.chatImpl = chatImpl;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		rootView = findViewById(R.id.relRoot);
		// The holder is RTLive's upgrade listener and reports back to this activity through
		// ongradeAppFailure and onInstallApk.
		mUpgradeAppHoler = new UpgradeAppHoler(rootView, null);
		RTLive.getIns().setOnUpgradeListener(mUpgradeAppHoler);
		mUpgradeAppHoler.setOngradeAppDownloadListener(this);

		qaSimpleImpl = new QaSimpleImpl();
		RTLive.getIns().setQaCallBack(qaSimpleImpl);
		// Many methods below dereference portraitLiveHolder without a null check, so initView must
		// run before the lifecycle and handler calls reach them.
		portraitLiveHolder = new PortraitLiveHolder(findViewById(R.id.portait_layout_root), null);
	}

	/**
	 * 初始化
	 *
	 * @param live
	 */
	@Override
	protected void joinInitUI(final RTLive live) {
		super.joinInitUI(live);
		live.initResource(this.getApplicationContext(), mHandler);
		// 设置文档回调
		live.getRtSdk().setDocCallback(null);

	}

	/**
	 * 角色状态降级
	 */
	@Override
	public void onRoleHostDowngrade() {
		// The exit overlay is shown before the base class handles the downgrade.
		relExit.setVisibility(View.VISIBLE);
		super.onRoleHostDowngrade();
	}

	@Override
	protected void initStatusBar() {

	}

	@Override
	protected void onRoomJoinSuccess() {
		if (portraitLiveHolder != null) {
			portraitLiveHolder.onRoomJoinSuccess();
		}
	}

	@Override
	protected void onDismissClick(String pwd) {

	}

	@Override
	public void onClick(View v) {

	}

	private class MyHandler extends Handler {

		public MyHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			// obj is cast per case: cases 3002, 1000 and 1008 unbox it as an Integer, 1006 expects
			// a String and skips null, and 7000 expects a LiveodItem.
			Object obj = msg.obj;

			switch (msg.what) {
				// 视频事件
				// 摄像头开启
				case 2003:
					GenseeLog.i(TAG, "UIMsg.VIDEO_ON_CAMERA_OPEN");
					portraitLiveHolder.onCameraOpen();
					break;
				// 摄像头关闭
				case 2002:
					GenseeLog.i(TAG, "UIMsg.VIDEO_ON_CAMERA_CLOSE");
					portraitLiveHolder.onCameraClose();
					break;
				// 音频事件
				// 麦克风开启
				case 3000:
					GenseeLog.i(TAG, "UIMsg.AUDIO_ON_AUDIO_MIC_OPEN");
					portraitLiveHolder.onAudioOpen();
					break;
				// 麦克风关闭
				case 3001:
					GenseeLog.i(TAG, "UIMsg.AUDIO_ON_AUDIO_MIC_CLOSE");
					portraitLiveHolder.onAudioClose();
					break;
				// 声音强度
				case 3002:
					portraitLiveHolder.showAudioLevel((Integer) obj);
					break;

				case 1000:
					GenseeLog.d(TAG, "UIMsg.publish " + "UIMsg.ROOM_ON_ROOM_JOIN");
					onRoomJoin((Integer) obj);
					// A crash log is sent after the join result has been handled.
					GenseeUtils.autoSendCrashLog(PortraitLiveActivity.this);
					break;
				case 1007:
					portraitLiveHolder.onRoomPublish(obj);
					break;
				// 离开房间
				case 1008:
					GenseeLog.d(TAG, "UIMsg.ROOM_ON_ROOM_LEAVE");
					onRoomLeave((Integer) obj);
					break;
				// 降级回调
				case 6005:
					onRoleHostDowngrade();
					break;
				case 1006:
					if (null != obj)
						portraitLiveHolder.updateTitle((String) obj);
					break;
				// 重连回调
				case 1009:
					GenseeLog.d(TAG, "UIMsg.ROOM_ON_ROOM_RECONNENT");
					portraitLiveHolder.onRoomReconnect();
					break;
				case 8000:
					portraitLiveHolder.onAsStart();
					break;
				case 8001:
					portraitLiveHolder.onAsEnd();
					// When sharing ends, the screen updates the holder, cancels any custom dialog
					// and hides the receiver panel if it exists. It then restores the receiver
					// status through finishEndReceiverAs.
					cancelCustomDialog();
					if (mPublishRecevierAsHolder != null) {
						mPublishRecevierAsHolder.show(false);
					}
					finishEndReceiverAs();
					break;
				// 点播开始时立即停止
				case 7000:
					LiveodItem lodItem = (LiveodItem) msg.obj;
					// An on-demand item is stopped as soon as its start message arrives, using its
					// id.
					RTLive.getIns().getRtSdk().lodStop(lodItem.getId(), null);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {

		// "Continue" only dismisses the dialog. "End" releases, then shows the exit overlay and
		// brings it to the front so it covers the other views.
		showErrMsg("", getString(R.string.gl_end_webcast), getString(R.string.gl_continues), getResources().getColor(R.color.gl_dialog_btn_text2), (dialog, which) -> {
			dialog.dismiss();
		}, getString(R.string.gl_end), getResources().getColor(R.color.gl_dialog_btn_text1), (dialog, which) -> {
			dialog.dismiss();
			release();
			relExit.setVisibility(View.VISIBLE);
			relExit.bringToFront();
		}, null);

	}

	/**
	 * 退出
	 */
	@Override
	public void exit() {
		// Clearing the status stops onDestroy from calling exceptionExit after a normal exit.
		nExitStatus = 0;
		removeCache();
		super.exit();
	}

	/**
	 * Releases chat, turns off the time display and clears the camera and mic status. It runs from
	 * both exit() and onDestroy, so a normal exit calls it twice.
	 */
	private void removeCache() {
		if (chatImpl != null) {
			chatImpl.release();
		}
		portraitLiveHolder.showTime(false);
		GLiveApplication.clearCameraAndMicStatus();
	}

	@Override
	public void ongradeAppFailure() {
		// An upgrade failure releases the SDK through simpleImpl if it is present, marks RTLive
		// idle and then exits normally.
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
	protected void onDestroy() {
		// exceptionExit runs only while nExitStatus is still 1; exit() sets it to 0.
		super.onDestroy();
		portraitLiveHolder.onDestroy();
		removeCache();
		if (nExitStatus == 1) {
			exceptionExit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		portraitLiveHolder.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		portraitLiveHolder.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		portraitLiveHolder.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		portraitLiveHolder.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHongbaoGrabbedNotify(String hongbaoId, GrabInfo grabInfo, int hbType) {
		// The chat line is the name, a word chosen by hbType, and the amount. For example, user
		// "userA" with hbType 3 and money 5 gives "userA <direct word> 5", while any other hbType
		// uses the grab word.
		String showStr = grabInfo.getUserName() + " ";
		if (hbType == 3) {
			showStr += getString(R.string.gl_hb_direct_word) + " ";
		} else {
			showStr += getString(R.string.gl_hb_grab_word) + " ";
		}
		showStr += grabInfo.getMoney();

		if (chatImpl != null) {
			chatImpl.addHongbaoMsg(showStr);
		}
	}

	public void showReceiverAs() {
		// Built on first use and reused afterwards, with this activity as its listener.
		if (mPublishRecevierAsHolder == null) {
			mPublishRecevierAsHolder = new PublishRecevierAsHolder(findViewById(R.id.publish_as_receiver_layout), null);
			mPublishRecevierAsHolder.setOnPublishReceiverAsListener(this);
		}
		// Clicks are disabled and the holder is put in the not-receiving state before the dialog
		// appears. finishEndReceiverAs later restores that state.
		mPublishRecevierAsHolder.unEnabelClick();
		if (portraitLiveHolder != null) {
			portraitLiveHolder.receiverAsStatus(false);
		}
		mPublishRecevierAsHolder.showDialogByAS(getString(R.string.gl_as_other_begin));
	}

	@Override
	public void finishEndReceiverAs() {
		if (portraitLiveHolder != null) {
			portraitLiveHolder.receiverAsStatus(true);
		}
	}

	@Override
	public void beginEndReceiverAs() {

	}

	@Override
	public void continueReceiverAs() {

	}
}
