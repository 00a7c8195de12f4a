/*
 * Opens a live or replay lesson from a live ticket JSON. Builder collects the context, ticket,
 * task and video-protect flag. launch first tries wrapperLiveTicket, which flattens the
 * provider-specific "extra" fields into a string map, and dispatches on the provider to a player
 * action. Without a provider, launch uses the live cloud SDK when enabled, or else opens url or
 * roomUrl in a web view. When a player or page is opened, study history is recorded for the task
 * id.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.webview.X5WebViewActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action.BaijiayunPlayerAction;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action.GenseeLivePlayerAction;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action.LiveCloudPlayerAction;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.action.TalkFunLivePlayerAction;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class LiveTaskLauncher {

    /**
     * Must be an Activity for every player path, since it is cast before invoking an action.
     */
    private Context mContext;
    private JsonObject mLiveTick;
    private CourseTaskBean mCourseTask;
    private boolean mVideoProtect;

    private LiveTaskLauncher(Builder builder) {
        this.mContext = builder.mContext;
        this.mLiveTick = builder.mLiveTick;
        this.mCourseTask = builder.mCourseTask;
        this.mVideoProtect = builder.mVideoProtect;
    }

    /**
     * Returns a Builder; Builder.build() then creates the launcher itself.
     */
    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private Context mContext;
        private JsonObject mLiveTick;
        private CourseTaskBean mCourseTask;
        private boolean mVideoProtect;

        public Builder init(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setLiveTick(JsonObject liveTick) {
            this.mLiveTick = liveTick;
            return this;
        }

        public Builder setCourseTask(CourseTaskBean courseTask) {
            this.mCourseTask = courseTask;
            return this;
        }

        /**
         * Whether the school protects videos: the live cloud player then blocks screen capture.
         */
        public Builder setVideoProtect(boolean videoProtect) {
            this.mVideoProtect = videoProtect;
            return this;
        }

        public LiveTaskLauncher build() {
            return new LiveTaskLauncher(this);
        }
    }


    public void launch() {

        // Set only when something was opened; it decides whether study history is uploaded.
        boolean flag = false;

        HashMap<String, String> ticket = wrapperLiveTicket(mLiveTick);
        if (ticket != null) {
            // The provider key is always present in a non-null map, because wrapperLiveTicket
            // returns null when the provider is missing.
            switch (ticket.get("provider")) {
                case "gensee":
                    // Gensee receives the whole map, including credentials and the vodPwd or
                    // joinPwd chosen for the mode.
                    new GenseeLivePlayerAction((Activity) mContext).invoke(ticket);
                    flag = true;
                    break;
                case "talkfun":
                    Bundle talkFunTicket = new Bundle();
                    // Boolean.valueOf turns the "true"/"false" text written by wrapperLiveTicket
                    // back into a boolean.
                    talkFunTicket.putBoolean("replayState", Boolean.valueOf(ticket.get("replayState")));
                    talkFunTicket.putString("token", ticket.get("token"));
                    new TalkFunLivePlayerAction((Activity) mContext).invoke(talkFunTicket);
                    flag = true;
                    break;
                case "baijiayun":
                // Both variants share one bundle. Keys the map lacks for the current mode, such as
                // roomId during replay, are stored as null.
                case "baijiayunClass":
                    Bundle baijiayunTicket = new Bundle();
                    baijiayunTicket.putBoolean("replayState", Boolean.valueOf(ticket.get("replayState")));
                    baijiayunTicket.putString("roomId", ticket.get("roomId"));
                    baijiayunTicket.putString("userNumber", ticket.get("userNumber"));
                    baijiayunTicket.putString("userName", ticket.get("userName"));
                    baijiayunTicket.putString("userType", ticket.get("userType"));
                    baijiayunTicket.putString("userAvatar", ticket.get("userAvatar"));
                    baijiayunTicket.putString("sign", ticket.get("sign"));
                    baijiayunTicket.putString("classId", ticket.get("classId"));
                    baijiayunTicket.putString("token", ticket.get("token"));
                    baijiayunTicket.putString("privateDomainPrefix", ticket.get("privateDomainPrefix"));
                    new BaijiayunPlayerAction((Activity) mContext).invoke(baijiayunTicket);
                    flag = true;
                    break;
                default:
                    // An unknown provider leaves flag false, so no history is recorded.
                    ToastUtils.showShort(R.string.live_task_unsupport);
                    break;
            }
        } else {
            // Reached when the ticket has no extra.provider.
            if (isSupportESLive()) {
                String url;
                boolean replayState = false;
                // A missing replayState is treated as a live session.
                if (mLiveTick.get("replayState") != null) {
                    replayState = mLiveTick.get("replayState").getAsBoolean();
                }
                // Replay plays url and live plays roomUrl; for example, replayState true with only
                // roomUrl set gives "" and the toast below.
                url = getESLiveUrl(replayState);
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showLong("直播地址不存在");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("replayState", replayState);
                bundle.putBoolean("isVideoProtect", mVideoProtect);
                // The liveCloudSdk object is passed as its JSON text via toString.
                new LiveCloudPlayerAction((Activity) mContext).invoke(bundle, mLiveTick.get("liveCloudSdk").toString());
                flag = true;
            } else {
                // This fallback prefers url over roomUrl whatever the replay state.
                if (mLiveTick.get("url") != null && !StringUtils.isEmpty(mLiveTick.get("url").getAsString())) {
                    X5WebViewActivity.toActivity(mContext, mLiveTick.get("url").getAsString());
                    flag = true;
                } else if (mLiveTick.get("roomUrl") != null && !StringUtils.isEmpty(mLiveTick.get("roomUrl").getAsString())) {
                    X5WebViewActivity.toActivity(mContext, mLiveTick.get("roomUrl").getAsString());
                    flag = true;
                } else {
                    ToastUtils.showLong("直播地址不存在");
                    flag = false;
                }
            }
        }
        if (flag) {
            // mCourseTask must have been set on the builder.
            UserHelper.upStudyHistory(mCourseTask.id);
        }
    }

    /**
     * True only when liveCloudSdk exists and its "enable" flag is true; a missing flag counts as
     * unsupported.
     */
    private boolean isSupportESLive() {
        if (mLiveTick.get("liveCloudSdk") != null) {
            JsonObject liveCloudSdk = mLiveTick.getAsJsonObject("liveCloudSdk");
            if (liveCloudSdk != null && liveCloudSdk.get("enable") != null) {
                return liveCloudSdk.get("enable").getAsBoolean();
            }
        }
        return false;
    }

    private String getESLiveUrl(boolean replayState) {
        // Starts as empty so a missing field gives "", which launch treats as no address.
        String url = "";
        if (replayState) {
            if (mLiveTick.get("url") != null) {
                url = mLiveTick.get("url").getAsString();
            }
        } else {
            if (mLiveTick.get("roomUrl") != null) {
                url = mLiveTick.get("roomUrl").getAsString();
            }
        }
        return url;
    }

    private HashMap<String, String> wrapperLiveTicket(JsonObject liveTick) {
        JsonObject extra = liveTick.getAsJsonObject("extra");
        liveTick.getAsJsonObject("user");
        // A null result sends launch to the live cloud or web view branch.
        if ((extra == null) || (extra.get("provider") == null)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();

        String provider = extra.get("provider").getAsString();
        map.put("provider", provider);
        // Fields read without null checks must be present in the ticket; only uid and
        // privateDomainPrefix are optional.
        switch (provider) {
            case "gensee":
                // replayState is stored as text, "true" or "false", because the map holds only
                // strings.
                map.put("replayState", liveTick.get("replayState").getAsBoolean() + "");
                map.put("domain", extra.get("domain").getAsString());
                map.put("roomNumber", extra.get("roomNumber").getAsString());
                map.put("loginAccount", extra.get("loginAccount").getAsString());
                map.put("loginPwd", extra.get("loginPwd").getAsString());
                map.put("nickName", extra.get("nickName").getAsString());
                map.put("serviceType", extra.get("serviceType").getAsString());
                map.put("k", extra.get("k").getAsString());
                // Replay needs the on-demand password, and live needs the join password.
                if (liveTick.get("replayState").getAsBoolean()) {
                    map.put("vodPwd", extra.get("vodPwd").getAsString());
                } else {
                    map.put("joinPwd", extra.get("joinPwd").getAsString());
                }
                if (extra.get("uid") != null) {
                    map.put("uid", extra.get("uid").getAsString());
                }
                break;
            case "talkfun":
                map.put("replayState", liveTick.get("replayState").getAsBoolean() + "");
                // The token comes from the ticket's access_token field.
                map.put("token", extra.get("access_token").getAsString());
                break;
            case "baijiayun":
            case "baijiayunClass":
                map.put("replayState", liveTick.get("replayState").getAsBoolean() + "");
                if (extra.get("privateDomainPrefix") != null) {
                    map.put("privateDomainPrefix", extra.get("privateDomainPrefix").getAsString());
                } else {
                    // An absent prefix is stored as "" so the bundle always carries the key.
                    map.put("privateDomainPrefix", "");
                }
                // Replay needs only classId and token; live needs the room and user fields
                // instead.
                if (liveTick.get("replayState").getAsBoolean()) {
                    map.put("classId", extra.get("classId").getAsString());
                    map.put("token", extra.get("token").getAsString());
                } else {
                    map.put("roomId", extra.get("roomId").getAsString());
                    map.put("userNumber", extra.get("userNumber").getAsString());
                    map.put("userType", extra.get("userType").getAsString());
                    map.put("userName", extra.get("userName").getAsString());
                    map.put("userAvatar", extra.get("userAvatar").getAsString());
                    map.put("sign", extra.get("sign").getAsString());
                }
                break;
        }
        // Other providers return a map holding only "provider", and launch reports them as
        // unsupported.
        return map;
    }

}
