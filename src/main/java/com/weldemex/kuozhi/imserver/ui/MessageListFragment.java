/*
 * Shows the chat of one conversation by wiring a RecyclerView and a MessageInputView to the
 * IMClient singleton. initView reads the arguments. onResume registers a receiver, zeroes the
 * unread count and reloads the latest page from the message store; onPause unregisters the
 * receiver. Sent messages go through IMClient.sendMessage and appear at once through the adapter's
 * addOrUpdate, which later replaces them by msgNo when onSuccess brings the accepted version.
 * After each change to the list a scroll to the last item is posted.
 */
package com.weldemex.kuozhi.imserver.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.R;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.ReceiverInfo;
import com.weldemex.kuozhi.imserver.entity.message.Destination;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.kuozhi.imserver.listener.IMAudioRecordListener;
import com.weldemex.kuozhi.imserver.listener.IMMessageReceiver;
import com.weldemex.kuozhi.imserver.ui.adapter.MessageListAdapter;
import com.weldemex.kuozhi.imserver.ui.listener.InputViewControllerListener;
import com.weldemex.kuozhi.imserver.ui.presenter.IMessageListPresenter;
import com.weldemex.kuozhi.imserver.ui.view.MessageInputView;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The chat of one conversation: its stored messages, the ones that arrive while it is shown, and
 * an input bar to send text and voice. Arguments: CONV_NO, TARGET_TYPE ("user", "course",
 * "classroom"), TARGET_ID and TARGET_NAME of the user, course or classroom talked to. The host
 * sets an IMessageListPresenter for photos, questions, discussions and the IM switch. While shown,
 * the conversation's unread count stays 0.
 */
public class MessageListFragment extends Fragment {

    public static final String CONV_NO = "convNo";
    public static final String TARGET_TYPE = "targetType";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_NAME = "targetName";

    /**
     * loadMessages asks for one page only, so a conversation with more than 100 stored messages
     * shows its 100 newest.
     */
    private static final int PAGE_SIZE = 100;

    protected RecyclerView mMessageListView;
    protected MessageInputView mMessageInputView;
    protected IMessageListPresenter mIMessageListPresenter;
    protected MessageListAdapter mMessageListAdapter;

    protected String mConvNo;
    protected String mTargetType;
    protected int mTargetId;
    protected String mTargetName;

    private IMMessageReceiver mMessageReceiver;

    /**
     * Posted rather than run directly, so it scrolls after the adapter's change has been laid out.
     * The count check keeps an empty list from scrolling to -1. It is held in a field so
     * onDestroyView can cancel pending posts.
     */
    protected Runnable mListViewScrollToBottomRunnable = () -> {
        if (mMessageListView != null && mMessageListAdapter.getItemCount() > 0) {
            mMessageListView.scrollToPosition(mMessageListAdapter.getItemCount() - 1);
        }
    };

    public void setPresenter(IMessageListPresenter presenter) {
        mIMessageListPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_message_list_layout, container, false);
        initView(root);
        return root;
    }

    protected void initView(View root) {
        // With no arguments every field gets its default: the strings are null and TARGET_ID
        // becomes 0.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        mConvNo = arguments.getString(CONV_NO);
        mTargetType = arguments.getString(TARGET_TYPE);
        mTargetId = arguments.getInt(TARGET_ID);
        mTargetName = arguments.getString(TARGET_NAME);

        mMessageListView = root.findViewById(R.id.im_message_list);
        mMessageListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageListAdapter = new MessageListAdapter();
        mMessageListView.setAdapter(mMessageListAdapter);

        mMessageInputView = root.findViewById(R.id.message_input_view);
        mMessageInputView.setInputViewControllerListener(getMessageControllerListener());
        mMessageInputView.setMessageSendListener(new MessageInputView.MessageSendListener() {
            @Override
            public void onSendText(String text) {
                sendMessage(new MessageBody(MessageBody.TYPE_TEXT, text));
            }

            @Override
            public void onSendAudio(File audioFile, long audioLength) {
                JsonObject audio = new JsonObject();
                // Stored as the file's URI string; the adapter reads "duration" back as an int for
                // its label.
                audio.addProperty("file", audioFile.toURI().toString());
                audio.addProperty("duration", audioLength);
                sendMessage(new MessageBody(MessageBody.TYPE_AUDIO, audio.toString()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause sets this back to null, so each resume registers exactly one receiver.
        if (mMessageReceiver == null) {
            mMessageReceiver = createMessageReceiver();
            IMClient.getClient().addMessageReceiver(mMessageReceiver);
        }
        // Zeroed here and again in onPause, so the count is 0 both when the screen appears and
        // when it leaves, whatever arrived in between.
        IMClient.getClient().getConvManager().clearReadCount(mConvNo);
        // Reloaded on every resume, because messages stored while paused reached no receiver of
        // this fragment.
        loadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMessageReceiver != null) {
            // After this the fragment is no longer asked, so older receivers get the messages
            // while the chat is hidden.
            IMClient.getClient().removeReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        IMClient.getClient().getConvManager().clearReadCount(mConvNo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessageListView != null) {
            // Drops scrolls that are still queued so they do not run against the view being torn
            // down.
            mMessageListView.removeCallbacks(mListViewScrollToBottomRunnable);
        }
    }

    /**
     * Shows the latest stored messages of the conversation.
     */
    protected void loadMessages() {
        // The store returns newest first. Reversing puts the newest last for scroll-to-bottom; for
        // example, times 30, 20, 10 are shown as 10, 20, 30.
        List<MessageEntity> list = IMClient.getClient().getMessageManager().getMessageList(mConvNo, 0, PAGE_SIZE);
        Collections.reverse(list);
        // Replaces the whole list, so items added earlier through addOrUpdate are rebuilt from the
        // store.
        mMessageListAdapter.setList(list);
        mMessageListView.post(mListViewScrollToBottomRunnable);
    }

    /**
     * Sends the body to the conversation's target and shows it at once.
     */
    protected void sendMessage(MessageBody body) {
        // Built from the arguments; without them the destination has id 0 and a null type.
        Destination destination = new Destination(mTargetId, mTargetType);
        destination.setNickname(mTargetName);
        body.setDestination(destination);
        // The returned entity is shown at once. Its later versions share its msgNo, so addOrUpdate
        // replaces this row instead of adding another.
        MessageEntity entity = IMClient.getClient().sendMessage(mConvNo, body);
        mMessageListAdapter.addOrUpdate(entity);
        mMessageListView.post(mListViewScrollToBottomRunnable);
    }

    private IMMessageReceiver createMessageReceiver() {
        return new IMMessageReceiver() {
            @Override
            public boolean onReceiver(MessageEntity messageEntity) {
                // Returning false passes messages of other conversations on to older receivers;
                // returning true below stops them there.
                if (mConvNo == null || !mConvNo.equals(messageEntity.getConvNo())) {
                    return false;
                }
                mMessageListAdapter.addOrUpdate(messageEntity);
                mMessageListView.post(mListViewScrollToBottomRunnable);
                return true;
            }

            @Override
            public boolean onOfflineMsgReceiver(List<MessageEntity> list) {
                for (MessageEntity entity : list) {
                    if (mConvNo != null && mConvNo.equals(entity.getConvNo())) {
                        mMessageListAdapter.addOrUpdate(entity);
                    }
                }
                mMessageListView.post(mListViewScrollToBottomRunnable);
                return false;
            }

            @Override
            public ReceiverInfo getType() {
                // Built fresh on each call from the fields as they are now.
                return new ReceiverInfo(mTargetType, mConvNo);
            }

            @Override
            public void onSuccess(MessageEntity messageEntity) {
                if (mConvNo != null && mConvNo.equals(messageEntity.getConvNo())) {
                    mMessageListAdapter.addOrUpdate(messageEntity);
                }
            }
        };
    }

    /**
     * What the input bar asks of the host, handed to the presenter. Without a presenter IM counts
     * as enabled and voice input is shown at once.
     */
    protected InputViewControllerListener getMessageControllerListener() {
        return new InputViewControllerListener() {
            @Override
            public void onSelectPhoto() {
                if (mIMessageListPresenter != null) {
                    // The presenter tells the two photo actions apart by "select" and "take".
                    mIMessageListPresenter.selectPhoto("select");
                }
            }

            @Override
            public void onTakePhoto() {
                if (mIMessageListPresenter != null) {
                    mIMessageListPresenter.selectPhoto("take");
                }
            }

            @Override
            public void onInputViewFocus(boolean focus) {
                // Only gaining focus scrolls, and only after a 50 ms delay; losing focus leaves
                // the list where it is.
                if (focus) {
                    mMessageListView.postDelayed(mListViewScrollToBottomRunnable, 50);
                }
            }

            @Override
            public void postQuestion() {
                if (mIMessageListPresenter != null) {
                    mIMessageListPresenter.postQuestion();
                }
            }

            @Override
            public void postDiscuss() {
                if (mIMessageListPresenter != null) {
                    mIMessageListPresenter.postDiscuss();
                }
            }

            @Override
            public boolean isIMEnable() {
                // Without a presenter the input bar treats IM as enabled.
                return mIMessageListPresenter == null || mIMessageListPresenter.isIMEnable();
            }

            @Override
            public void showAudioRecordLayout(IMAudioRecordListener listener) {
                // Called at once, so the speak button is shown without asking the host first.
                listener.showSpeakButton();
            }
        };
    }
}
