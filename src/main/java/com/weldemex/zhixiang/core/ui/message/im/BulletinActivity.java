/*
 * Gathers the IM messages of two fixed conversations into one list of Bulletin rows and lets the
 * user open any of them in a dialog. loadBulletins runs at start and on each pull-to-refresh: it
 * rebuilds mBulletins, which the ArrayAdapter wraps directly, and resets each conversation's read
 * count. Bulletin parses each message into an id, title, body and time. showBulletin then uses the
 * id to choose between showing that local text and fetching the full announcement through
 * mIMService, whose subscription is tracked in mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.message.im;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.imserver.IMClient;
import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.message.MessageBody;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.message.im.AnnouncementBean;
import com.weldemex.zhixiang.core.databinding.ActivityBulletinBinding;
import com.weldemex.zhixiang.core.module.message.im.service.IIMService;
import com.weldemex.zhixiang.core.module.message.im.service.IMServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * School announcements and batch notifications the IM client received, newest first. Opening the
 * screen marks them read; tapping one fetches and shows its full text.
 */
public class BulletinActivity extends BaseActivity<ActivityBulletinBinding, IBasePresenter> {

    /**
     * Both conversations are read and merged on every load.
     */
    private static final String[] CONV_NOS = {"global", "batch_notification"};
    /**
     * Upper bound on the messages read from each conversation, so one load shows at most 200 rows.
     */
    private static final int LIMIT = 100;

    private final IIMService mIMService = new IMServiceImpl();
    /**
     * This is the adapter's own backing list, so it must be changed in place (cleared and
     * refilled) and never replaced, or the ArrayAdapter would keep showing the old list.
     */
    private final List<Bulletin> mBulletins = new ArrayList<>();
    private ArrayAdapter<Bulletin> mAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BulletinActivity.class));
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.screens_notification_announcement), true);
        mAdapter = new ArrayAdapter<Bulletin>(this, android.R.layout.simple_list_item_2, android.R.id.text1, mBulletins) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates or reuses the two-line row and fills text1 from toString;
                // the lines below then set both lines explicitly.
                View view = super.getView(position, convertView, parent);
                Bulletin bulletin = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(bulletin.title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(bulletin.time);
                return view;
            }
        };
        getBinding().lvBulletin.setAdapter(mAdapter);
        // The click position indexes mBulletins directly, which matches the adapter's order.
        getBinding().lvBulletin.setOnItemClickListener((parent, view, position, id) -> showBulletin(mBulletins.get(position)));
        getBinding().rotateHeaderListViewFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadBulletins returns only after the list is rebuilt, so the refresh can be
                // marked complete right after the call.
                loadBulletins();
                frame.refreshComplete();
            }
        });
        getBinding().viewEmpty.tvEmptyText.setText(R.string.screens_bulletin_empty);
        loadBulletins();
    }

    private void loadBulletins() {
        // Cleared first so that repeated loads do not append duplicates.
        mBulletins.clear();
        List<MessageEntity> messages = new ArrayList<>();
        for (String convNo : CONV_NOS) {
            messages.addAll(IMClient.getClient().getMessageManager().getMessageList(convNo, 0, LIMIT));
            // Opening or refreshing the screen marks both conversations as read.
            IMClient.getClient().getConvManager().clearReadCount(convNo);
        }
        // Descending by time: comparing b with a puts the newest first, e.g. times 100 and 300 end
        // up ordered 300, 100.
        messages.sort((a, b) -> Integer.compare(b.getTime(), a.getTime()));
        for (MessageEntity message : messages) {
            mBulletins.add(new Bulletin(message));
        }
        mAdapter.notifyDataSetChanged();
        // The empty view shows only when neither conversation returned a message.
        getBinding().viewEmpty.getRoot().setVisibility(mBulletins.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showBulletin(Bulletin bulletin) {
        // An id of zero or less means the message carried no announcement id, so its own text is
        // shown without a request.
        if (bulletin.id <= 0) {
            showText(bulletin.title, bulletin.content);
            return;
        }
        mIMService.getAnnouncements(bulletin.id).subscribe(new BaseSubscriber<AnnouncementBean>(mSubscriptions) {
            @Override
            public void onNext(AnnouncementBean announcement) {
                // A null announcement falls back to the text parsed from the message.
                if (announcement == null) {
                    showText(bulletin.title, bulletin.content);
                } else {
                    showText(announcement.title, announcement.content);
                }
            }
        });
    }

    private void showText(String title, String content) {
        // Content is rendered as HTML; a null content shows an empty message.
        ESAlertDialog.newInstance(title, content == null ? "" : Html.fromHtml(content), getString(R.string.confirm), null)
                .show(getSupportFragmentManager(), "bulletin");
    }

    /**
     * One bulletin from its IM message; the message body is either JSON (id, title, message) or
     * plain text.
     */
    private static class Bulletin {
        /**
         * Stays 0 unless the JSON holds an id, which makes showBulletin show the local text.
         */
        int id;
        String title;
        String content;
        String time;

        Bulletin(MessageEntity message) {
            // Starts as the raw message, so plain-text messages survive both parse attempts below.
            String text = message.getMsg();
            try {
                // First layer is the IM envelope; when its body is present, it replaces the raw
                // text.
                MessageBody body = MessageBody.fromJson(message.getMsg());
                if (body != null && body.getBody() != null) {
                    text = body.getBody();
                }
            } catch (Exception ignored) {
                // the message is plain text
            }
            // Title and content both default to the whole text and are overwritten field by field
            // below, e.g. {"id":5,"title":"T"} gives id 5, title T, and the whole JSON as content.
            title = text;
            content = text;
            try {
                // Second layer: the body may itself be a JSON object with id, title and message; a
                // JSON value that is not an object keeps the defaults.
                JsonElement element = JsonParser.parseString(text);
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    if (object.has("id") && !object.get("id").isJsonNull()) {
                        id = object.get("id").getAsInt();
                    }
                    if (object.has("title") && !object.get("title").isJsonNull()) {
                        title = object.get("title").getAsString();
                    }
                    if (object.has("message") && !object.get("message").isJsonNull()) {
                        content = object.get("message").getAsString();
                    }
                }
            } catch (Exception ignored) {
                // not JSON: the text is the bulletin
            }
            // Message time is in seconds; the long factor 1000L keeps the product from overflowing
            // int, which would happen for any time above 2,147,483 seconds.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(message.getTime() * 1000L));
        }

        @NonNull
        @Override
        public String toString() {
            // The ArrayAdapter's default binding reads toString; a null title gives an empty
            // string.
            return title == null ? "" : title;
        }
    }
}
