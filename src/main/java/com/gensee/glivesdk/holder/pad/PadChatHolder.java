/*
 * Runs the pad layout's public chat list and its "only my messages" list, and turns MsgQueue
 * results into list refreshes. The constructor registers the holder as MsgQueue's public-chat
 * listener. Public-list updates are wrapped in Messages with codes 10000–10003 and handed to
 * sendMessage. Self-list updates go to PublicChatSelfHolder.refreshMsg with codes 10004–10007.
 * User actions such as sending, pulling, loading more and tapping the new-message banner start
 * MsgQueue fetches, mostly on ThreadPool threads. Touch coordinates saved by onTouch tell
 * onItemLongClick where to open the copy popup.
 */
package com.gensee.glivesdk.holder.pad;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.HongbaoMessage;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.InputBottomHolder;
import com.gensee.glivesdk.holder.chat.ChatHolder;
import com.gensee.glivesdk.holder.chat.NewMsgHolder;
import com.gensee.glivesdk.holder.chat.PublicChatSelfHolder;
import com.gensee.glivesdk.holder.chat.impl.PublicChatAdapter;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.PadPrivateDialog;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.Calendar;
import java.util.List;

public class PadChatHolder extends ChatHolder implements
		MsgQueue.OnPublicChatHolderListener, InputBottomHolder.OnPublicChatBottomListener,
		PublicChatSelfHolder.OnChatSelfHolderListener, AdapterView.OnItemLongClickListener,
		View.OnTouchListener, NewMsgHolder.OnNewMsgListener {
	/**
	 * Root of the public chat area; show() toggles it between VISIBLE and GONE.
	 */
	private RelativeLayout lyPublicChat ;

	private PublicChatSelfHolder mSelfLvHolder;
	private PadQcInputBottomHolder mInputBottomHolder;
	private NewMsgHolder mNewMsgHolder;
	private PadPrivateChatHolder padPrivateChatHolder;
	/**
	 * Screen coordinates of the latest touch on the chat list, written by onTouch and read by
	 * onItemLongClick to place the copy popup.
	 */
	private int nowRawX;
	private int nowRawY;


	public PadChatHolder(View view, Object object) {
		super(view, object);
		// From here on, MsgQueue delivers public chat changes to this holder's callback methods.
		MsgQueue.getIns().setOnPublicChatHolderListener(this);
	}

    /**
     * Optional until called: without it, sendPublicMsg stops after sending and refreshSelfMsg
     * shows no only-me hint.
     */
    public void setPadQcInputBottomHolder(PadQcInputBottomHolder inputBottomHolder) {
        this.mInputBottomHolder = inputBottomHolder;
        if (mInputBottomHolder != null) {
            mInputBottomHolder.setOnPublicChatBottomListener(this);
        }
    }

	@Override
	protected void initComp(Object object) {
		lyPublicChat = (RelativeLayout) findViewById(R.id.public_chat_ly);
		super.initComp(object);
		// Tapping a row resolves that row's user through onChatItemClick and opens a private chat
		// dialog; privateToUser ignores a null user.
		lvChat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				UserInfo userInfo = onChatItemClick(position, id);
				privateToUser(userInfo);
			}
		});
		// Replaces the adapter with a PublicChatAdapter before attaching it, so onItemLongClick
		// reads items from this adapter.
		adapter = new PublicChatAdapter();
		lvChat.setAdapter(adapter);
		lvChat.setOnItemLongClickListener(this);
		// The touch listener returns false, so it only records coordinates and scrolling, clicks
		// and long clicks still happen.
		lvChat.setOnTouchListener(this);

		mSelfLvHolder = new PublicChatSelfHolder(findViewById(R.id.public_chat_my_ly), object);
		mSelfLvHolder.setOnChatSelfHolderListener(this);

		// Passes the application context rather than the view's context.
		GenseeUtils.initChatResource(getContext().getApplicationContext());
		mNewMsgHolder = new NewMsgHolder(findViewById(R.id.new_msg_ly), null);
		mNewMsgHolder.setOnNewMsgListener(this);

	}

	@Override
	protected void initData(Object object) {
	}

	@Override
	public boolean isLvBottom() {
		return getLvBottom();
	}

	/**
	 * 消息撤回
	 * 
	 * @param msgList
	 * @param isLatest
	 */
	@Override
	public void onCancelMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		refreshMsg(10001, msgList, isLatest);
	}

	/**
	 * 直接更新消息
	 */
	@Override
	public void refreshMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		refreshMsg(10000, msgList, isLatest);
	}

	/**
	 * 下拉得到消息
	 * 
	 * @param msgList
	 * @param isLatest
	 */
	@Override
	public void onPullMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		refreshMsg(10002, msgList, isLatest);
	}

	/**
	 * 上拉得到消息
	 * 
	 * @param msgList
	 * @param isLatest
	 */
	@Override
	public void onLoadMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		refreshMsg(10003, msgList, isLatest);
		// After a load that reached the latest messages, real-time messages are marked read up to
		// the current time, on a pool thread.
		if (isLatest) {
			ThreadPool.getInstance().execute(new Runnable() {

				@Override
				public void run() {
					MsgQueue.getIns().updateRtChatMsgReadFlag(Calendar.getInstance().getTimeInMillis());
				}
			});
		}
	}

	/**
	 * 刷新聊天
	 * 
	 * @param msgList
	 */
	private void refreshMsg(int what, List<AbsChatMessage> msgList,
							boolean isLatest) {
		// Packs the list as obj, the source code as what, and isLatest under the "LATEST" key,
		// then dispatches with sendMessage. Codes: 10000 direct refresh, 10001 recall, 10002 pull,
		// 10003 load.
		Message msg = new Message();
		msg.obj = msgList;
		msg.what = what;
		Bundle data = new Bundle();
		data.putBoolean("LATEST", isLatest);
		msg.setData(data);
		sendMessage(msg);
	}

	@Override
	public void querySelfMsg(boolean isLatest) {
		// true shows the self list and fetches the user's latest own messages; false shows the
		// banner with the pending count, refetches the public list and resets the self list.
		if (mSelfLvHolder != null) {
			mSelfLvHolder.show(isLatest);
		}
		if (isLatest) {
			// With no self user, the self list is shown but nothing is fetched.
			final UserInfo self = RTLive.getIns().getSelf();
			if (self != null) {
				ThreadPool.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						MsgQueue.getIns().getSelfLatestMsg(self.getId());
					}
				});
			}

		} else {
			showChatNewMsgs(true, MsgQueue.getIns().getMsgCount());
			MsgQueue.getIns().getMsgList();
			MsgQueue.getIns().resetSelfList();
		}
	}

	@Override
	public void sendPublicMsg(String msg, String richText) {
		//发私聊或公聊 如果用户的 inputBottomHolder为null则直接return
		if (chatImpl != null) {
			chatImpl.sendPublicMsg(msg, richText);
		}

		// The message is sent through chatImpl first; the scroll follow-up below needs the input
		// bar to know which list is active.
		if(mInputBottomHolder == null){
			return;
		}
        // Whichever list is active, self or public, is marked at bottom and reloaded with its
        // latest messages unless it already sits at the bottom showing the latest.
        if (mInputBottomHolder.isSelfSelected()) {
        	if(mSelfLvHolder == null){
        		return;
			}
			/** 如果不是私聊最底部，或者当前不是最新消息 **/
            if (!isSelfLvBottom() || !MsgQueue.getIns().isSelfLatest()) {
                final UserInfo self = RTLive.getIns().getSelf();
                if (self != null) {
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mSelfLvHolder.resetLvBottom(true);
                            MsgQueue.getIns().getSelfLatestMsg(self.getId());
                        }
                    });
                }
            }
		} else {
			if (!getLvBottom() || !MsgQueue.getIns().isPublicLatest()) {
				ThreadPool.getInstance().execute(new Runnable() {

					@Override
					public void run() {
						PadChatHolder.this.setLvBottom(true);
						MsgQueue.getIns().getLatestMsgsList();
					}
				});
			}
		}

	}

	@Override
	public int getChatMode() {
		// Requires chatImpl to be set; this method has no null check.
		return chatImpl.getChatMode();
	}

	@Override
	public void refreshSelfMsg(final List<AbsChatMessage> msgList, boolean isLatest) {
		// An empty self-only result shows the only-me hint in the input bar; this check is queued
		// with post, while the list refresh below is issued right away.
		post(new Runnable() {
			@Override
			public void run() {
				if (msgList.size() <= 0 && mInputBottomHolder != null) {
					mInputBottomHolder.onlyMeMsg(getString(R.string.gl_chat_only_me));
				}
			}
		});
		if (mSelfLvHolder != null) {
			// Self-list codes: 10004 refresh, 10005 pull, 10006 load, 10007 recall.
			mSelfLvHolder.refreshMsg(10004, msgList, isLatest);
		}
	}

	@Override
	public void onPullSelfMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		if (mSelfLvHolder != null) {
			mSelfLvHolder.refreshMsg(10005, msgList, isLatest);
		}
	}

	@Override
	public void onLoadSelfMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		if (mSelfLvHolder != null) {
			mSelfLvHolder.refreshMsg(10006, msgList, isLatest);
		}
	}

	@Override
	public void onSelfCancelMsg(List<AbsChatMessage> msgList, boolean isLatest) {
		// Requires initComp to have run; this method does not check mSelfLvHolder for null.
		mSelfLvHolder.refreshMsg(10007, msgList, isLatest);
	}

	@Override
	public void show(boolean isShow) {
		lyPublicChat.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean isSelfLvBottom() {
		if (mSelfLvHolder != null) {
			return mSelfLvHolder.getLvBottom();
		} else {
			return false;
		}
	}

	@Override
	protected void refresh() {
		// Pull-to-refresh and load-more both hand the MsgQueue call to a pool thread instead of
		// running it on the caller's thread.
		ThreadPool.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				MsgQueue.getIns().onMessageFresh();
			}
		});
	}

	@Override
	protected void loadMore() {
		ThreadPool.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				MsgQueue.getIns().onMessageLoadMore();
			}
		});
	}

	@Override
	public void privateToUser(UserInfo userInfo) {
		if (userInfo == null) {
			return;
		}

		PadPrivateDialog.Builder builder = new PadPrivateDialog.Builder(
				getContext());
		builder.create(userInfo).show();

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
								   int position, long id) {
		// List positions run one ahead of adapter indices, so position 1 reads adapter item 0; the
		// row tapped must map to a chat message.
		AbsChatMessage publicChatMessage = (AbsChatMessage) adapter
				.getItem(position - 1);
		String msg = publicChatMessage.getText();
		if (TextUtils.isEmpty(msg)) {
			return true;
		}
			String copyMsg = null;
			// fromHtml turns the text into plain text. If that still begins with "<span>" and ends
			// with "</span>", the wrapper is cut off: "<span>hi</span>" has length 16, so
			// substring(6, 16 - 7) gives "hi".
			msg = Html.fromHtml(msg).toString();
			if (msg != null && msg.startsWith("<span>") && msg.endsWith("</span>")) {
				int length = "<span>".length();
				copyMsg =  msg.substring(length, msg.length() - (length + 1));
			} else {
				copyMsg = msg;
			}
			// The popup is anchored to the TextView that shows the text: hb_msg_tv for hongbao
			// messages, content_tv otherwise.
			boolean isHbMessage = publicChatMessage instanceof HongbaoMessage;
			View tempView;
			if (isHbMessage) {
				/** 红包消息使用（hb_msg_tv）TextView展示 **/
				tempView = view.findViewById(R.id.hb_msg_tv);
			} else {
				tempView = view.findViewById(R.id.content_tv);
			}

			showCopyPopupWindow(tempView, isHbMessage, nowRawX, nowRawY, copyMsg);

		// Returns true on every path, including empty text, so the long press is always consumed.
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		nowRawX = (int) motionEvent.getRawX();
		nowRawY = (int) motionEvent.getRawY();
		return false;
	}

	@Override
	protected void onScrollToBottom(boolean down) {
		super.onScrollToBottom(down);
		// Runs only when the user scrolled down to the bottom, the queue holds the latest public
		// messages and some are unread. It then zeroes the count, hides the banner and marks
		// messages read on a pool thread.
		if (down && MsgQueue.getIns().isPublicLatest() && MsgQueue.getIns().getMsgCount() != 0) {
			MsgQueue.getIns().setMsgCount(0);
			showChatNewMsgs(false, 0);
			ThreadPool.getInstance().execute(new Runnable() {
				
				@Override
				public void run() {
					MsgQueue.getIns().updateRtChatMsgReadFlag(Calendar.getInstance().getTimeInMillis());
				}
			});
		}
	}

	public void showChatNewMsgs(boolean isShow, int msgCount) {
		// mNewMsgHolder is created in initComp, so this must not be called before then.
		mNewMsgHolder.setNewMsg(isShow, msgCount);
	}

	@Override
	public void onNewMsgCount(int count) {
		showChatNewMsgs(true, count);
	}

	@Override
	public void onNewMsgClick() {
		// Tapping the banner marks the list at bottom and fetches the latest messages on the
		// calling thread.
		setLvBottom(true);
		MsgQueue.getIns().getLatestMsgsList();
	}

	@Override
	public void onClick(View v) {

	}
}
