/*
 * Turns scanned join URLs into a service type, domain and number delivered through
 * OnScanParseListener, optionally asking the site for the webcast code first. initWithGensee
 * builds an InitParam from JoinParams, runs RtComp, and routes its access and login results to
 * OnJoinListerner as needLogin, needWatchWord, needNickName or join; onInited and onErr forward
 * too. login reads the joinParams stored by initWithGensee, so it must come after it; it stores a
 * share address, enters the room and saves the parameters. showErrMsg maps error codes to an error
 * screen or a dialog.
 */
package com.gensee.glivesdk.holder.join;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gensee.common.ServiceType;
import com.gensee.entity.AccessResEntity;
import com.gensee.entity.InitParam;
import com.gensee.entity.LoginResEntity;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.entity.JoinParams;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.ErrorActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.net.AbsHttpAction;
import com.gensee.net.RtComp;
import com.gensee.net.StringRes;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Join implements RtComp.Callback {

    private final static String TAG = "Join";
    private JoinParams joinParams;
    private OnScanParseListener iScanParse;
    private OnJoinListerner onJoinListerner;
    public final static String WEBCAST_TYPE = "webcast";
    public final static String TRAINING_TYPE = "training";

    public void setOnScanParseListener(OnScanParseListener iScanParse) {
        this.iScanParse = iScanParse;
    }

    public void setOnJoinListener(OnJoinListerner onJoinListerner) {
        this.onJoinListerner = onJoinListerner;
    }

    public void parseScanMessage(String msg) {
        parseScanMessage(msg, true);
    }

    /**
     * Only messages containing a webcast entry path or a training r or s path are parsed; any
     * other text reports the webcast type with empty domain and number.
     */
    public void parseScanMessage(String msg, boolean needRequest) {
        GenseeLog.d(TAG, "parseScanMessage msg = " + msg);
        String type = "";
        String number = "";
        String domain = "";
        if (msg.contains("/webcast/site/entry/")
                || msg.contains("/training/site/r/")
                || msg.contains("/training/site/s/")) {
            int proLen;
            int nParamsIndex = msg.length();
            String protocol = Uri.parse(msg).getScheme();
            if (protocol != null && protocol.length() > 0) {
                // The scheme is skipped with its "://"; e.g. scheme https gives proLen 8, so
                // slicing starts right after it.
                proLen = protocol.length() + "://".length();
            } else {
                proLen = 0;
            }
            // The query string, if any, is cut off, so wholeDomain is host, optional port and
            // path.
            int tempIndex = msg.indexOf('?');
            if (tempIndex >= 0) {
                nParamsIndex = tempIndex;
            }

            // 里面包含了域名， 可能包含端口号及后面的路径
            if (nParamsIndex <= proLen) {
                // When nothing lies between scheme and query there is no host, so parsing stops
                // and the listener is not called.
                GenseeLog.d("parseScanMessage invalid nParamsIndex = "
                        + nParamsIndex + " proLen = " + proLen);
                return;
            }
            String wholeDomain = msg.substring(proLen, nParamsIndex);
            // The domain is the text before the first slash; the split below drops any port, e.g.
            // "h:81" becomes "h".
            domain = wholeDomain.substring(0, wholeDomain.indexOf("/"));
            String[] temp = domain.split(":");
            if (temp != null && temp.length > 0) {
                domain = temp[0];
            }
            if (msg.contains("/webcast/site/entry/")) {
                String id = wholeDomain.substring(wholeDomain.lastIndexOf("/") + 1);
                // The number is the last path segment after its first hyphen, e.g. "join-7" gives
                // "7"; with no hyphen indexOf gives -1, so the whole segment is used.
                number = id.substring(id.indexOf("-") + 1, id.length());
                // With needRequest the number is sent as configId in a form POST to the site's
                // interact endpoint, using https only when the scanned scheme was https.
                if (needRequest) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("configId", number == null ? "" : number.trim());
                    String[] temps = domain.split(":");
                    map.put("domain", (temps != null && temps.length > 0) ? temp[0]
                            : domain);
                    final String scheme = "https".equalsIgnoreCase(protocol) ? "https" : "http";
                    final String url = scheme + "://" + domain
                            + "/webcast/site/interact!webcast";
                    final String domainf = domain;
                    // The anonymous subclass only exposes doPostRequest through a public post
                    // method so it can be called here.
                    new AbsHttpAction(null) {
                        public void post(String url, String body, StringRes stringRes) {
                            doPostRequest(url, body, stringRes);
                        }
                    }.post(url, getRequestData(map), new StringRes() {
                        @Override
                        public void onRes(String res) {
                            // liveId stays empty unless result is SUCCESS or success; a parse
                            // failure, including a missing webcast object, also leaves it empty.
                            String liveId = "";
                            JSONObject job;
                            try {
                                job = new JSONObject(res);
                                String result = job.getString("result");
                                JSONObject joblive = job.getJSONObject("webcast");
                                if ("SUCCESS".equals(result) || "success".equals(result)) {
                                    liveId = joblive.optString("code");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                GenseeLog.w(TAG, "JSONException e=" + e);
                            }

                            // The listener is called whether or not the code was found, always
                            // with the domain parsed from the message.
                            if (iScanParse != null) {
                                iScanParse.scanParse(WEBCAST_TYPE, domainf, liveId);
                            }
                        }

                        @Override
                        public void onConnectError(int code, String msg) {
                            // On a connection error the listener still gets the webcast type and
                            // domain, with an empty number.
                            if (iScanParse != null) {
                                iScanParse.scanParse(WEBCAST_TYPE, domainf, "");
                            }
                        }
                    });
                } else {
                    if (iScanParse != null) {
                        iScanParse.scanParse(WEBCAST_TYPE, domain, number);
                    }
                }


            } else if (msg.contains("/training/site/r/")
                    || msg.contains("/training/site/s/")) {
                // Training links use the whole last path segment as the number, trimmed.
                String id = wholeDomain.substring(wholeDomain.lastIndexOf("/") + 1);
                number = id;
                if (iScanParse != null) {
                    iScanParse.scanParse(TRAINING_TYPE, domain, number == null ? "" : number.trim());
                }
            }
        } else {
            if (iScanParse != null) {
                iScanParse.scanParse(WEBCAST_TYPE, domain, number);
            }
        }

    }

    /**
     * Builds a form body of key=value pairs joined by "&", with values URL-encoded and null values
     * sent as empty; e.g. {type=1} gives "type=1". The trailing "&" is removed; a null or empty
     * map returns null. HashMap gives no fixed pair order.
     */
    private String getRequestData(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            StringBuffer sb = new StringBuffer();
            Set<Map.Entry<String, String>> s = map.entrySet();
            Iterator<Map.Entry<String, String>> it = s.iterator();
            Map.Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                sb.append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(checkString(entry.getValue()))).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }

    private String checkString(String str) {
        return str == null ? "" : str;
    }

    /**
     * Receives WEBCAST_TYPE or TRAINING_TYPE, the host without port, and the number, which may be
     * empty.
     */
    public interface OnScanParseListener {
        public void scanParse(String liveType, String domain,
                              String number);
    }

    public void initWithGensee(JoinParams joinParams, Activity activity) {
        this.joinParams = joinParams;
        RtComp rtComp = new RtComp(activity, this) {
            // A null entity uses RtComp's default handling; otherwise the subject is stored and
            // one of three listener prompts is chosen, and returning true takes the place of that
            // default.
            protected boolean onAccessResult(AccessResEntity accessResEntity) {
                if (accessResEntity == null) {
                    return super.onAccessResult(accessResEntity);
                }
                String subject = accessResEntity.getSubject();
                GLiveSharePreferences.getIns().putSubject(subject);
                // A login tag of "1" asks for login first and passes whether a watchword is also
                // needed; otherwise a watchword of "1" asks for it, and any other value asks for a
                // nick name.
                if ("1".equals(accessResEntity.getLoginTag())) {
                    if (onJoinListerner != null) {
                        onJoinListerner.needLogin(subject, Join.this.joinParams.getNumber(),
                                Join.this.joinParams.getAppServiceType(), Join.this.joinParams.getDomain(),
                                accessResEntity.getWebcastId(),
                                "1".equals(accessResEntity.getWatchword()));
                    }
                    return true;
                } else if ("1".equals(accessResEntity.getWatchword())) {
                    if (onJoinListerner != null) {
                        onJoinListerner.needWatchWord(subject, Join.this.joinParams.getNumber(),
                                Join.this.joinParams.getAppServiceType(), Join.this.joinParams.getDomain(), accessResEntity.getWebcastId());
                    }
                    return true;
                } else if (!"1".equals(accessResEntity.getWatchword())) {
                    if (onJoinListerner != null) {
                        onJoinListerner.needNickName(subject, Join.this.joinParams.getNumber(),
                                Join.this.joinParams.getAppServiceType(), Join.this.joinParams.getDomain(), accessResEntity.getWebcastId());
                    }
                    return true;
                } else {
                    return super.onAccessResult(accessResEntity);
                }
            }

            // A login result with a non-empty client API is passed to join with a null launch
            // code; anything else, including null, uses RtComp's default.
            protected void onLoginEnd(LoginResEntity loginResEntity) {
                if (loginResEntity != null && !StringUtil.isEmpty(loginResEntity.getClientApi())) {
                    if (onJoinListerner != null) {
                        onJoinListerner.join(null, loginResEntity);
                    }
                } else {
                    super.onLoginEnd(loginResEntity);
                }

            }
        };
        InitParam initParam = new InitParam();
        initParam.setDomain(joinParams.getDomain());
        // Join type 0 joins by number; any other value joins by live id.
        if (joinParams.getJoinType() == 0) {
            initParam.setNumber(joinParams.getNumber());
        } else {
            initParam.setLiveId(joinParams.getLiveId());
        }
        initParam.setNickName(joinParams.getName());
        initParam.setJoinPwd(joinParams.getPwd());
        initParam.setLoginAccount(joinParams.getLoginAccount());
        initParam.setLoginPwd(joinParams.getLoginPwd());
        // App service type 0 means webcast; any other value means training.
        initParam.setServiceType(joinParams.getAppServiceType() == 0 ? ServiceType.WEBCAST : ServiceType.TRAINING);
        // Pub mode 0 joins as attendee only and not as host; any other value joins as host only.
        if (joinParams.getPubMode() == 0) {
            rtComp.setbAttendeeOnly(true);
            rtComp.setHostJoinOnly(false);
            if (!joinParams.isNeedWatchWord()) {// 有的是不需要直接通过的
                initParam.setJoinPwd("");
            }
        } else {
            rtComp.setbAttendeeOnly(false);
            rtComp.setHostJoinOnly(true);
        }
        rtComp.initWithGensee(initParam);

    }

    @Override
    public void onInited(String launchCode) {
        if (onJoinListerner != null) {
            onJoinListerner.join(launchCode, null);
        }
    }

    @Override
    public void onErr(int i) {
        if (this.onJoinListerner != null) {
            onJoinListerner.onError(i);
        }
    }

    public void login(Activity activity, String scanMsg,
                      LoginResEntity loginResEntity) {
        login(activity, scanMsg, loginResEntity, true);
    }

    public void login(Activity activity,
                      String scanMsg, LoginResEntity loginResEntity, boolean saveLoginParams) {
        String shareAddr = "";

        if (joinParams.getAppServiceType() == 0) {
            String confId = "";
            if (scanMsg != null) {
                // Takes the text after "ConfID=" (7 chars) up to the first line feed (char 10),
                // or to the end when there is none.
                // Without scanMsg, the login entity's webcast ID is used, or "" when that entity
                // is null too.
                confId = scanMsg.substring(scanMsg.indexOf("ConfID=") + 7);
                int lineEnd = confId.indexOf(10);
                if (lineEnd >= 0) {
                    confId = confId.substring(0, lineEnd);
                }
            } else {
                if(loginResEntity != null) {
                    confId = loginResEntity.getWebcastId();
                }
            }

            // The webcast share address always uses http and the conference id found above, which
            // may be empty.
            shareAddr = String.format("http://%s/webcast/site/entry/join-%s", joinParams.getDomain(), confId);
        } else if (joinParams.getAppServiceType() == 1) {
            // Training addresses use the join number; a service type other than 0 or 1 leaves
            // shareAddr empty and nothing is stored.
            shareAddr = String.format("http://%s/training/site/s/%s", joinParams.getDomain(), joinParams.getNumber());
        }
        if (!"".equals(shareAddr)) {
            GLiveSharePreferences.getIns().putShareAddr(shareAddr);
        }
        // With saveLoginParams false only the share address is stored; the room is not entered and
        // joinParams are not saved.
        if (saveLoginParams) {
            GSRoomManager.jumpToLiveRoom(activity, "APP_DESKTOP_START", joinParams.getPubMode(), scanMsg, loginResEntity, joinParams, true);
            saveLoginParams();
        }

    }

    private void saveLoginParams() {
        GLiveSharePreferences.getIns().putJoinParams(joinParams);
    }

    public void showErrMsg(Activity activity, int errorCode) {
        // Code -108 replaces the current screen with the third-party auth error; any other code
        // shows a dialog, which needs the activity to be a BaseActivity.
        if (errorCode == -108) {
            startErrActivity(activity, activity.getString(R.string.gl_join_webcast_err_third_auth));
        } else {
            ((BaseActivity) activity).showCancelErrMsg(GLiveApplication.getErrStr(errorCode), activity.getResources().getString(R.string.gl_i_known));
        }
    }

    private void startErrActivity(Activity activity, String msg) {
        // The calling activity is finished after the error screen starts, so the user cannot go
        // back to it.
        Intent intent = new Intent(activity, ErrorActivity.class);
        intent.putExtra("glive.err.act.intent.msg", msg);
        activity.startActivity(intent);
        activity.finish();
    }

    public void showErrMsg(Activity activity, int errorCode, DialogInterface.OnClickListener onClickListener) {
        // Code 5 opens the error screen with an empty message; other codes behave as in the
        // two-argument overload, but the dialog also gets the given click listener.
        if (errorCode == 5) {
            startErrActivity(activity, "");
        } else if (errorCode == -108) {
            startErrActivity(activity, activity.getString(R.string.gl_join_webcast_err_third_auth));
        } else {
            ((BaseActivity) activity).showErrMsg("", GLiveApplication.getErrStr(errorCode), activity.getResources().getString(R.string.gl_i_known), onClickListener);
        }
    }

    /**
     * needLogin, needWatchWord and needNickName come from the access check; join gets either a
     * launch code or a login entity, with the other null.
     */
    public interface OnJoinListerner {
        public void needLogin(String subject, String number, int appServiceType, String domain, String webcastId, boolean needWatchWord);

        public void needWatchWord(String subject, String number, int appServiceType, String domain, String webcastId);

        public void needNickName(String subject, String number, int appServiceType, String domain, String webcastId);

        public void join(String launchCode, LoginResEntity loginResEntity);

        public void onError(int errCode);
    }
}
