/*
 * Sits between the shared VideosManager, the local, live and small-class video holders, and an
 * owner-supplied listener that actually switches the mic and camera. The constructor registers for
 * the user's own rostrum/ask transitions, and onDestroy clears that registration. Transitions
 * arrive as from/to numbers and are posted to the handler, where they show or hide the local video
 * and the camera/mic controls. Button presses from LocalVideoSceneHolder become open/close
 * requests on the listener. The owner then calls onMicOpen, onCameraOpen and the like, which
 * redraw status from the listener's reported state. Several methods dereference holders without
 * null checks, so the holders must be set before transitions or device callbacks arrive.
 */
package com.gensee.glivesdk.smallclass;

import android.os.Handler;
import android.view.ViewGroup;

import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.holder.pad.PadReceiverLiveVideoHolder;
import com.gensee.glivesdk.holder.pad.PadReceiverLocalVideoHolder;
import com.gensee.glivesdk.holder.smallclass.LocalVideoSceneHolder;
import com.gensee.glivesdk.holder.smallclass.SmallClassVideosHolder;
import com.gensee.view.beauty.IGSLocalVideoView;

/**中转类*/
public class LocalVideoMediator implements
VideosManager.OnSelfRostrumAskListenr, LocalVideoSceneHolder.OnCameraMicListener {
	/**
	 * Supplies the activity and the local video view; onRostrumAsk, onGetLocalVideoView and
	 * onCameraSwitch use it without a null check.
	 */
	private PadReceiverLocalVideoHolder localVideoHolder;
	private PadReceiverLiveVideoHolder liveVideoHolder;
	private SmallClassVideosHolder smallClassVideosHolder;
	private Handler mHandler;

	private LocalVideoSceneHolder localVideoSceneHolder;
	private OnLocalVideoSceneListener onLocalVideoSceneListener;
	/**
	 * The owner implements this to drive the real devices; isMicOpen and isCameraOpen are the only
	 * source of the status shown in the scene holder.
	 */
	public interface OnLocalVideoSceneListener {
		void openMic();

		void closeMic();

		void openVideo();

		void closeVideo();

		boolean isMicOpen();

		boolean isCameraOpen();
	}

	public void setOnLocalVideoSceneListener(OnLocalVideoSceneListener onLocalVideoSceneListener) {
		this.onLocalVideoSceneListener = onLocalVideoSceneListener;
	}



	/**
	 * Makes this mediator the holder's camera/mic listener, so button presses arrive at onCamera
	 * and onMic; passing null throws a NullPointerException here.
	 */
	public void setLocalVideoSceneHolder(LocalVideoSceneHolder localVideoSceneHolder) {
		this.localVideoSceneHolder = localVideoSceneHolder;
		this.localVideoSceneHolder.setOnCameraMicListener(this);
	}




	/**
	 * Registers with the VideosManager singleton as soon as it is built; onDestroy sets that
	 * listener back to null.
	 */
	public LocalVideoMediator(Handler mHandler) {
		this.mHandler = mHandler;
		VideosManager.getInstance().setOnSelfRostrumAskListenr(this);
	}

	public void setLocalVideoHolder(PadReceiverLocalVideoHolder localVideoHolder) {
		this.localVideoHolder = localVideoHolder;
	}

	public void setLiveVideoHolder(PadReceiverLiveVideoHolder liveVideoHolder) {
		this.liveVideoHolder = liveVideoHolder;
	}

	public void setSmallClassVideosHolder(SmallClassVideosHolder smallClassVideosHolder) {
		this.smallClassVideosHolder = smallClassVideosHolder;
	}

	@Override
	public void onRostrumAsk(final int from, final int to) {
		if (mHandler == null) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// 隐藏画中画，显示本地视频，如果打开了麦克风，则显示音量ProgressBar
				if (from == 0 && to == 2) {
					localVideoHolder.removeView();
					processCameraMicView(true);
					liveVideoHolder.setMicInVisible();
				} else if (from == 1 && to == 2) {
					processCameraMicView(true);
					liveVideoHolder.setMicInVisible();
				} else if (from == 0 && to ==1) {
					processCameraMicView(false);
				} else if (from == 2 && to == 1) {

					removeLocalVideoView();
					liveVideoHolder.activedSelf(true);
					processCameraMicView(false);
				} else if (from == 1 && to == 0) {
					processCameraMicView(false);
				} else if (from == 2 && to == 0) {
					removeLocalVideoView();
					liveVideoHolder.activedSelf(false);
					processCameraMicView(false);
				}

				// Runs after every transition, so the mic level bar always matches the new state.
				processMicLevelPb();
			}
		});
	}

	@Override
	public BaseActivity onGetActivity() {
		// Returns null until a local holder is set; the cast assumes the holder's activity is a
		// BaseActivity.
		if (localVideoHolder != null) {
			return (BaseActivity) localVideoHolder.getActivity();
		}
		return null;
	}

	@Override
	public IGSLocalVideoView onGetLocalVideoView() {
		return localVideoHolder.getlocalTextureVideoView();
	}

	private void removeLocalVideoView() {
		// 移除本地视频根布局
		if (localVideoHolder.getRootView().getParent() != null) {
			ViewGroup viewGroup = (ViewGroup) localVideoHolder.getRootView().getParent();
			viewGroup.removeView(localVideoHolder.getRootView());
		}
	}



	public void onResume() {
		if (liveVideoHolder != null) {
			liveVideoHolder.onResume();
		}

		if (smallClassVideosHolder != null) {
			smallClassVideosHolder.onResume();
		}

		VideosManager.getInstance().displayVideos();
	}

	/**
	 * Unlike onResume, this leaves smallClassVideosHolder untouched.
	 */
	public void onStop() {
		if (liveVideoHolder != null) {
			liveVideoHolder.onStop();
		}

		VideosManager.getInstance().unDisplayVideos();
	}

	public void onDestroy() {
		// Unregisters first so no new transitions are posted, but runnables already queued on
		// mHandler are not removed and may still run.
		VideosManager.getInstance().setOnSelfRostrumAskListenr(null);
		if (liveVideoHolder != null) {
			liveVideoHolder.onDestroy();
		}
	}

	/**
	 * Requires smallClassVideosHolder to be set; showNorScreen reverses both steps.
	 */
	public void showFullScreen() {
		smallClassVideosHolder.show(false);
		VideosManager.getInstance().unDisplayVideos();
	}

	public void showNorScreen() {
		smallClassVideosHolder.show(true);
		VideosManager.getInstance().displayVideos();
	}

	public void onMicOpen() {
		// Status is read back from the listener rather than assumed open, so the holder shows what
		// the device actually reports.
		localVideoSceneHolder.setMicStatus(isMicOpen());
		processMicLevelPb();
		if (VideosManager.getInstance().isSelfOnAsker()) {
			liveVideoHolder.setMicInVisible();
		}
	}

	public void onMicClose() {
		processMicLevelPb();
		localVideoSceneHolder.setMicStatus(isMicOpen());
	}

	/**处理麦克风声音进度条*/
	private void processMicLevelPb() {
		localVideoSceneHolder.showMicPb(isMicOpen() && isSelfOnAskOrRostrum());
	}

	private boolean isMicOpen() {
		// A missing listener counts as a closed mic, and the same goes for the camera below.
		return onLocalVideoSceneListener != null && onLocalVideoSceneListener.isMicOpen();
	}

	private boolean isCameraOpen() {
		return onLocalVideoSceneListener != null && onLocalVideoSceneListener.isCameraOpen();
	}

	private boolean isSelfOnAskOrRostrum() {
		return VideosManager.getInstance().isSelfOnRostrum() || VideosManager.getInstance().isSelfOnAsker();
	}

	private void processCameraMicView(boolean show) {
		// Always passes false for the content, whatever the value of show.
		localVideoSceneHolder.showCameraMicView(show);
		localVideoSceneHolder.processCameraMicContent(false);
	}

	public void onCameraOpen() {
		// The live holder is told about the local video only when the user is not an asker; the
		// scene status is updated either way.
		if (!VideosManager.getInstance().isSelfOnAsker()) {
			liveVideoHolder.onLocalVideoOpen();
		}
		localVideoSceneHolder.setCameraStatus(isCameraOpen());
	}

	public void onCameraClose() {
		if (!VideosManager.getInstance().isSelfOnAsker()) {
			liveVideoHolder.onLocalVideoClose();
		}
		localVideoSceneHolder.setCameraStatus(isCameraOpen());
	}

	@Override
	public void onCamera(boolean isOpen) {
		if (onLocalVideoSceneListener != null) {
			if (isOpen) {
				onLocalVideoSceneListener.closeVideo();
			} else {
				onLocalVideoSceneListener.openVideo();
			}
		}
	}

	@Override
	public void onMic(boolean isOpen) {
		if (onLocalVideoSceneListener != null) {
			if (isOpen) {
				onLocalVideoSceneListener.closeMic();
			} else {
				onLocalVideoSceneListener.openMic();
			}
		}
	}

	@Override
	public void onCameraSwitch() {
		localVideoHolder.getlocalTextureVideoView().doCameraSwitch();
	}

	/**未激活自身视频时，如果是发言人，隐藏麦克风*/
	public void activedSelf(boolean actived) {
		// Hides the live holder's mic only when the user is an asker and their own video is not
		// activated.
		if (VideosManager.getInstance().isSelfOnAsker() && !actived) {
			liveVideoHolder.setMicInVisible();
		}
	}
}
