/*
 * Keeps a process-wide singleton list of VideoGroup entries keyed by user id, with lockObject
 * guarding the list. Adding, removing or changing the show flag rebuilds a snapshot of copies and
 * pushes it to registered Observers through the inner Observable. Video frames are routed by user
 * id to the matching group's indication. A room reconnect recycles every entry and pushes a list
 * holding one fresh VideoGroup instead. setApplicationContext must come before addVideoGroup,
 * which uses the context.
 */
package com.gensee.glivesdk.smallclass;

import android.content.Context;

import com.gensee.media.IVideoIndication;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**视频界面管理类*/
public class VideoGroupManager {
	private static final String TAG = "VideoGroupManager";
	private Context context;
	private int totalHeight = 0;
	/**
	 * Guards videoGroups. update holds it while copying, and observers are notified after it is
	 * released.
	 */
	private Object lockObject = new Object();
	private VideoGroupObservable observableVideoGroups = new VideoGroupObservable();
	private List<VideoGroup> videoGroups = new ArrayList<>();
	/**
	 * Builds new groups and takes back removed ones through recycleVideoGroup.
	 */
	private VideoGroupFactory videoGroupFactory = new VideoGroupFactory();

	public int getTotalHeight() {
		return totalHeight;
	}

	public void setTotalHeight(int totalHeight) {
		this.totalHeight = totalHeight;
	}

	/**
	 * Clears the list and then notifies, so observers receive an empty list.
	 */
	public void setApplicationContext(Context context) {
		this.context = context;
		initVideoGroup();
		notifyData();
	}

	/**
	 * Removes every observer and clears the list; nothing is notified.
	 */
	public void reset() {
		totalHeight = 0;
		observableVideoGroups.deleteObservers();
		initVideoGroup();
	}

	public void notifyData() {
		observableVideoGroups.update();
	}

	private void initVideoGroup() {
		synchronized (lockObject) {
			videoGroups.clear();
		}
	}

	public void registerObserver(Observer observer) {
		observableVideoGroups.addObserver(observer);
	}

	/**
	 * The instance is created the first time getInstance touches this holder class, and JVM class
	 * initialization makes that happen once.
	 */
	private static class VideoViewsManagerLazy {
		private static VideoGroupManager videosManager = new VideoGroupManager();
	}

	public static VideoGroupManager getInstance() {
		return VideoViewsManagerLazy.videosManager;
	}

	/**
	 * 添加视频，isAddHead 为 true 时插入到最前
	 */
	public void addVideoGroup(long userId,boolean isAddHead,boolean isShow) {
		// A null context throws here. Duplicate user ids are not checked, so adding the same user
		// twice gives two entries.
		VideoGroup videoGroup = videoGroupFactory.getVideoGroup(context.getApplicationContext());
		videoGroup.setUserId(userId);
		videoGroup.setShowVideo(isShow);
		synchronized (lockObject) {
			if (isAddHead) {
				videoGroups.add(0, videoGroup);
			} else {
				videoGroups.add(videoGroup);
			}
		}

		notifyData();
	}

	/**
	 * 移除该用户的视频并回收
	 */
	public void removeVideoGroup(long userId) {
		boolean isRemove = false;
		synchronized (lockObject) {
			// Removes only the first match and breaks at once, which also avoids the
			// ConcurrentModificationException that continuing the for-each after a remove would
			// raise.
			for (VideoGroup videoGroup : videoGroups) {
				if (videoGroup.getUserId() == userId) {
					videoGroups.remove(videoGroup);
					videoGroupFactory.recycleVideoGroup(videoGroup);
					isRemove = true;
					break;
				}
			}
		}

		if (isRemove) {
			notifyData();
		}
	}

	/**
	 * 更新该用户视频的显示状态
	 */
	public void updateVideoGroup(long userId, boolean isShow) {
		boolean isUpdate = false;
		synchronized (lockObject) {
			// Has no break, so every entry with this user id is updated; observers are notified
			// only if at least one flag changed.
			for (VideoGroup videoGroup : videoGroups) {
				if (videoGroup.getUserId() == userId) {
					if (videoGroup.isShowVideo() != isShow) {
						videoGroup.setShowVideo(isShow);
						isUpdate = true;
					}
				}
			}
		}

		if (isUpdate) {
			notifyData();
		}
	}

	/**
	 * Returns the first match's indication, or null when the user has no group.
	 */
	private IVideoIndication getVideoIndication(long userId) {
		synchronized (lockObject) {
			for (VideoGroup videoGroup : videoGroups) {
				if (videoGroup.getUserId() == userId) {
					return videoGroup.getVideoViewGroup().getVideoIndication();
				}
			}
		}
		return null;
	}

	public void onVideoDataRender(long userId, int videoWidth, int videoHeight,
								  int timeStamp, float angle, byte[] data) {
		IVideoIndication videoIndication = getVideoIndication(userId);
		// Frames for users without a group are silently dropped.
		if (videoIndication != null) {
			videoIndication.onReceiveFrame(data, videoWidth, videoHeight);
		}
	}

	public void onRoomReconnect() {
		// Recycles every entry before clearing, then sends the reconnect list instead of a normal
		// snapshot.
		synchronized (lockObject) {
			for (VideoGroup videoGroup : videoGroups) {
				videoGroupFactory.recycleVideoGroup(videoGroup);
			}
			videoGroups.clear();
		}
		observableVideoGroups.updateReconnect();
	}

	private class VideoGroupObservable extends Observable {

		public void update() {
			List<VideoGroup> newList = null;
			synchronized (lockObject) {
				// Copies each group, so observers get a list that later changes to videoGroups do
				// not alter.
				newList = new ArrayList<>();
				for (VideoGroup videoGroup : videoGroups) {
					newList.add(videoGroup.copyVideoGroup(videoGroup));
				}
			}
			// Observable.notifyObservers does nothing unless setChanged was called first.
			setChanged();
			observableVideoGroups.notifyObservers(newList);
		}

		public void updateReconnect() {
			List<VideoGroup> vList = null;
			synchronized (lockObject) {
				vList = new ArrayList<>();
				// Observers get a one-element list holding a freshly built VideoGroup, not any of
				// the recycled entries.
				vList.add(new VideoGroup());
			}
			setChanged();
			observableVideoGroups.notifyObservers(vList);
		}
	}
}
