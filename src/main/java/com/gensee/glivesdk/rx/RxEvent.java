/*
 * Groups static nested classes used as event payloads, each built once with the values it carries.
 * Types with no fields carry nothing, so the type alone is the signal. The others take their
 * values in the constructor and expose them through public fields or getters.
 * OnUserAttenderPushEvent also has a setter, so a receiver can change it after it is built.
 */
package com.gensee.glivesdk.rx;

import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.UserInfo;

public class RxEvent {

	/**
	 * The field is final, so the responder info reference cannot be reassigned after construction.
	 */
	public static class OnRoomResponsderInfoEvent{
		public final GSResponderInfo gsResponderInfo;
		public OnRoomResponsderInfoEvent(GSResponderInfo gsResponderInfo){
			this.gsResponderInfo = gsResponderInfo;
		}
 	}
	
	/**
	 * Has no fields; receivers react to the event type alone. The same holds for the other empty
	 * classes below.
	 */
	public static class OnSelfCameraOpenEvent{
		
	}
	
	/**
	 * 用户信息（用户加入或离开房间）更新消息
	 */
	public static class OnUserUpdateEvent{
		/**
		 * Public and non-final, so any receiver can replace the user info on the shared instance.
		 */
		public UserInfo userInfo;
		public OnUserUpdateEvent(UserInfo userInfo){
			this.userInfo = userInfo;
		}
	}
	
	public static class OnAudioLevelEvent{
		public int level;
		public long userId;
		/**
		 * Neither the level nor the user id is range-checked; both are stored as given.
		 */
		public OnAudioLevelEvent(int level,long userId){
			this.level = level;
			this.userId = userId;
		}
	}
	
	public static class OnRoomReconnectEvent{
		
	}
	/**
	 * Carries a before and after value pair; for example new OnAskDataEvent(3, 5).toString()
	 * yields "OnAskDataEvent{oldValue=3, newValue=5}".
	 */
	public static class OnAskDataEvent{
        public long oldValue;
        public long newValue;
		public OnAskDataEvent(long oldValue,long newValue) {
			super();
			this.oldValue = oldValue;
			this.newValue = newValue;
		}
		@Override
		public String toString() {
			return "OnAskDataEvent{" +
					"oldValue=" + oldValue +
					", newValue=" + newValue +
					'}';
		}
	}
	public static class OnRostrumEvent{
	}

	public static class OnMedalEnable{
	}
	public static class OnGoneMedalCountEvent{
	}
	
	public static class OnShowMedalCountEvent{
	}

	// 点赞总个数事件
	public static class OnPraiseTotalEvent {
		/**
		 * Private with only a getter, so the total is fixed once the event is built.
		 */
		private int nTotal;

		public OnPraiseTotalEvent(int nTotal) {
			this.nTotal = nTotal;
		}

		public int getnTotal() {
			return nTotal;
		}
	}

	// 点赞按钮是否可用
	public static class OnPraiseEnableEvent {
		private boolean isSiteEnable;
		private boolean isTeacherOrAssistantOnRoster;

		public boolean isSiteEnable() {
			return isSiteEnable;
		}

		public boolean isTeacherOrAssistantOnRoster() {
			return isTeacherOrAssistantOnRoster;
		}

		/**
		 * Both arguments are booleans, so swapping the site flag and the roster flag still
		 * compiles; the first is the site flag, the second the roster flag.
		 */
		public OnPraiseEnableEvent(boolean isSiteEnable, boolean isTeacherOrAssistantOnRoster) {
			this.isSiteEnable = isSiteEnable;
			this.isTeacherOrAssistantOnRoster = isTeacherOrAssistantOnRoster;
		}
	}

	// 点赞通知：包含接收者、发送者及提示信息
	public static class OnPraiseNotify {
		private long receiverId;
		private String receiverName;
		private long sendId;
		private String sendName;
		private String msg;

		/**
		 * Argument order is receiver id, receiver name, sender id, sender name, message; the id
		 * and name pairs share types, so a receiver/sender swap compiles silently.
		 */
		public OnPraiseNotify(long receiverId, String receiverName, long sendId, String sendName, String msg) {
			this.receiverId = receiverId;
			this.receiverName = receiverName;
			this.sendId = sendId;
			this.sendName = sendName;
			this.msg = msg;
		}

		public String getMsg() {
			return msg;
		}

		public long getReceiverId() {
			return receiverId;
		}

		public String getReceiverName() {
			return receiverName;
		}

		public long getSendId() {
			return sendId;
		}

		public String getSendName() {
			return sendName;
		}
	}

	public static class OnMedalNotify {
		private String name;
		private long receiverId;

		public String getName() {
			return name;
		}

		public long getReceiverId() {
			return receiverId;
		}

		/**
		 * Name comes first and receiver id second, the reverse of OnPraiseNotify's receiver-first
		 * order.
		 */
		public OnMedalNotify(String name, long receiverId) {
			this.name = name;
			this.receiverId = receiverId;
		}
	}


	// 请求推流返回消息， true 获得推流， false 失去推流资格
	public static class OnUserAttenderPushEvent {
		/**
		 * The false default is always overwritten by the constructor, and the setter lets a
		 * receiver change the value after the event is posted.
		 */
		private boolean isUserAttenderPushStatus = false;

		public OnUserAttenderPushEvent(boolean isUserAttenderPushStatus) {
			this.isUserAttenderPushStatus = isUserAttenderPushStatus;
		}

		public boolean isUserAttenderPushStatus() {
			return isUserAttenderPushStatus;
		}

		public void setUserAttenderPushStatus(boolean userAttenderPushStatus) {
			isUserAttenderPushStatus = userAttenderPushStatus;
		}
	}

	public static class OnUserNotifyEvent {
	}

	public static class OnQaNotifyEvent {
		/**
		 * Count passed as given, with no check for negative values.
		 */
		public int qaSize;

		public OnQaNotifyEvent(int qaSize) {
			this.qaSize = qaSize;
		}
	}
	
	public static class SelfOnRostrumEvent{
        public boolean isRostrum;

        public SelfOnRostrumEvent(boolean isRostrum) {
            this.isRostrum = isRostrum;
        }
    }
	public static class OnSettingHardDecoder{
		public boolean isHardDecoder;

		public OnSettingHardDecoder(boolean isHardDecoder) {
			this.isHardDecoder = isHardDecoder;
		}
	}
	
	public static class  RollCallClickEvent{
		
	}
	
	public static class  RoomRollCallAckEvent{
		public long userId;

		public RoomRollCallAckEvent(long userId) {
			this.userId = userId;
		}
		
	}
	public static class  OnRoomRecordEvent{
		/**
		 * Stored as a raw byte; the meaning of each value is not defined in this class.
		 */
		public byte state;

		public OnRoomRecordEvent(byte state) {
			this.state = state;
		}
		
	}

	//客服响应Event
	public static class CustomServiceEvent{
		public int value;

		public CustomServiceEvent(int value) {
			this.value = value;
		}
	}

	
}
