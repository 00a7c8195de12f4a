/*
 * Opens a one-to-one chat. initView reads the target's id, name and conversation number from the
 * launch intent, then either shows the message list at once or first asks the IM service for the
 * number. Any number found, whether from the service or parsed from a group reply by
 * onGroupConvNo, goes through onConvNo. onConvNo rejects an empty number and stores the rest in
 * mConvNo before showMessageList puts a fresh PermissionsMessageListFragment into chat_content.
 * The activity is also that fragment's presenter and answers its photo, audio-permission and
 * IM-availability calls; protected members let subclasses change the target type and how the
 * number is found.
 */
package com.weldemex.zhixiang.core.ui.message.imChat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.imserver.ui.MessageListFragment;
import com.weldemex.kuozhi.imserver.ui.presenter.IMessageListPresenter;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityImChatBinding;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.message.im.fragment.PermissionsMessageListFragment;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

/**
 * Chat with one user. Extras: from_id and from_name of the user, head_image_url, and conv_no when
 * the conversation is already known; otherwise its number is asked from the server first. The
 * messages and the input bar are the IM client's MessageListFragment, as
 * PermissionsMessageListFragment (voice after the microphone permission; a course or classroom
 * chat offers questions and discussions as the school's settings allow).
 */
public class ImChatActivity extends BaseActivity<ActivityImChatBinding, IBasePresenter> implements IMessageListPresenter {

    /**
     * Intent extra keys; GroupListActivity fills its launch Bundle with the same literal "from_id"
     * and "from_name" strings, so renaming these breaks that screen.
     */
    public static final String FROM_ID = "from_id";
    public static final String FROM_NAME = "from_name";
    public static final String HEAD_IMAGE_URL = "head_image_url";
    public static final String CONV_NO = "conv_no";
    public static final String TYPE = "type";

    protected final IIMService mIMService = new IMServiceImpl();
    protected final ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * Target id from the intent; it is 0 when the extra is missing, and it is sent both in the
     * member list and as the fragment's TARGET_ID.
     */
    protected int mFromId;
    protected String mFromName;
    /**
     * Null until a number is known; reloadIfThisConversation relies on that to ignore events
     * before the list is shown.
     */
    protected String mConvNo;

    /**
     * Starts the chat screen; a null or empty convNo makes the screen look the number up itself.
     */
    public static void launch(Context context, int fromId, String title, String type, String convNo, String imgUrl) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra(FROM_ID, fromId);
        intent.putExtra(FROM_NAME, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(CONV_NO, convNo);
        intent.putExtra(HEAD_IMAGE_URL, imgUrl);
        context.startActivity(intent);
    }

    /**
     * The conversation type of the chat ("user", "course" or "classroom").
     */
    protected String getTargetType() {
        // Passed to the fragment as TARGET_TYPE.
        return "user";
    }

    @Override
    protected void initView() {
        mFromId = getIntent().getIntExtra(FROM_ID, 0);
        mFromName = getIntent().getStringExtra(FROM_NAME);
        mConvNo = getIntent().getStringExtra(CONV_NO);
        // The toolbar title falls back to an empty string when the name extra is absent.
        initToolBar(mFromName == null ? "" : mFromName, true);
        // The report bar starts hidden, and its close button only hides it again.
        getBinding().rlReport.setVisibility(View.GONE);
        getBinding().esivReportClose.setOnClickListener(v -> getBinding().rlReport.setVisibility(View.GONE));
        // TextUtils.isEmpty treats null and "" alike, so either one triggers the server lookup.
        if (TextUtils.isEmpty(mConvNo)) {
            loadConvNo();
        } else {
            showMessageList();
        }
    }

    /**
     * Asks the server for the conversation's number, then shows it.
     */
    protected void loadConvNo() {
        User user = ApiTokenUtils.getUserInfo();
        // Members are a comma-separated id list: signed-in user 12 chatting with 34 gives "12,34",
        // and with no stored user only "34" is sent.
        String members = user == null ? String.valueOf(mFromId) : user.id + "," + mFromId;
        mIMService.getUserConvNo(members, mFromId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<String>(mSubscriptions) {
                    @Override
                    public void onNext(String convNo) {
                        onConvNo(convNo);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // The base error handling runs first, then the unavailable toast; the
                        // message list is never shown in this case.
                        super.onError(error);
                        showToast(R.string.screens_chat_unavailable);
                    }
                });
    }

    /**
     * Reads the number from a group conversation reply ("convNo", or "no" on older schools).
     */
    protected void onGroupConvNo(JsonObject object) {
        String convNo = null;
        // Presence and JSON null are both checked before getAsString, because Gson's getAsString
        // throws on JsonNull. For example, {"convNo":null,"no":"abc"} falls through to "no" and
        // yields "abc".
        if (object != null && object.get("convNo") != null && !object.get("convNo").isJsonNull()) {
            convNo = object.get("convNo").getAsString();
        } else if (object != null && object.get("no") != null && !object.get("no").isJsonNull()) {
            convNo = object.get("no").getAsString();
        }
        // A null object, or one with neither key, passes null on, which onConvNo turns into the
        // unavailable toast.
        onConvNo(convNo);
    }

    /**
     * Single entry point for a found number: an empty one stops with a toast, and any other one is
     * stored and shown.
     */
    protected void onConvNo(String convNo) {
        if (TextUtils.isEmpty(convNo)) {
            showToast(R.string.screens_chat_unavailable);
            return;
        }
        mConvNo = convNo;
        showMessageList();
    }

    /**
     * Builds a new fragment on every call, and replace drops the previous one, so calling again
     * reloads the list from the store. commitAllowingStateLoss lets this run when a network reply
     * arrives after the state was saved.
     */
    protected void showMessageList() {
        Bundle args = new Bundle();
        args.putString(MessageListFragment.CONV_NO, mConvNo);
        args.putString(MessageListFragment.TARGET_TYPE, getTargetType());
        args.putInt(MessageListFragment.TARGET_ID, mFromId);
        args.putString(MessageListFragment.TARGET_NAME, mFromName);
        MessageListFragment fragment = new PermissionsMessageListFragment();
        fragment.setArguments(args);
        fragment.setPresenter(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chat_content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * A message event carrying this conversation's number clears what is shown (its history was
     * deleted), so the list is shown again from the store.
     */
    protected void reloadIfThisConversation(MessageEvent event) {
        // Compares the stored number with the event body; without a number nothing is reloaded.
        if (event != null && mConvNo != null && mConvNo.equals(event.getMessageBody())) {
            showMessageList();
        }
    }

    @Override
    public void selectPhoto(String type) {
        // Picking a photo is not offered on this screen, only a toast.
        showToast(R.string.screens_chat_photo_unsupported);
    }

    @Override
    public void postQuestion() {
    }

    @Override
    public void postDiscuss() {
    }

    @Override
    public boolean isIMEnable() {
        // Whether the input works depends on the school service's IM setting.
        return mSchoolService.isIMEnabled();
    }

    @Override
    public void showRequestAudioPermissionDialog() {
        // Shows a toast instead of a permission dialog.
        showToast(R.string.screens_chat_audio_permission);
    }
}
