package com.gensee.vod;

import android.content.Context;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.net.RtComp;
import com.gensee.offline.OnHistoryErrCodeListener;
import com.gensee.room.LocalRoom;
import com.gensee.room.RtSdk;
import com.gensee.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee SDK replay lookup: finds the replay of a room number on this machine,
 * titled with the subject the site gives the room.
 * Its questions are those asked in the live room of that number in this process.
 */
public class VodSite {
    /** Error code of parameters that name no replay. */
    public static final int ERR_PARAM = -100;
    /** Length of a replay on this machine, which holds no recording of its own. */
    public static final int DEFAULT_DURATION = 30 * 60 * 1000;

    private OnVodListener vodListener;

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodErr(int errCode);

        void onVodDetail(VodObject vodObject);

        void onQaHistory(String vodId, List<QAMsg> qaMsgs, int pageIndex, boolean hasMore);

        void onChatHistory(String vodId, List<ChatMsg> chatMsgs, int pageIndex, boolean hasMore);
    }

    public static void init(Context context, Object config) {
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener vodListener) {
        this.vodListener = vodListener;
    }

    public void getVodObject(final InitParam initParam) {
        final String number = initParam == null ? null : initParam.getNumber();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // the replay's subject is the one the site gives its room, as for the live
                final String subject = number == null || number.trim().length() == 0 ? null
                        : RtComp.siteSubject(initParam.getDomain(), number.trim());
                RtSdk.postMain(new Runnable() {
                    @Override
                    public void run() {
                        OnVodListener l = vodListener;
                        if (subject == null) {
                            if (l != null) {
                                l.onVodErr(ERR_PARAM);
                            }
                            return;
                        }
                        String vodId = (initParam.getDomain() == null ? "" : initParam.getDomain()) + "/" + number.trim();
                        VodObject vodObject = VodMr.getIns().getVodObjById(vodId);
                        if (vodObject == null) {
                            vodObject = new VodObject(vodId, subject, DEFAULT_DURATION);
                            VodMr.getIns().putVodObj(vodObject);
                        }
                        if (l != null) {
                            l.onVodObject(vodId);
                        }
                    }
                });
            }
        });
    }

    public void getQaHistory(final String vodId, final int pageIndex, final OnHistoryErrCodeListener errListener) {
        RtSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (VodMr.getIns().getVodObjById(vodId) == null) {
                    if (errListener != null) {
                        errListener.onErrCode(ERR_PARAM);
                    }
                    return;
                }
                List<QAMsg> list = new ArrayList<>();
                int cut = vodId.lastIndexOf('/');
                LocalRoom room = cut < 0 ? null : LocalRoom.find(vodId.substring(0, cut), vodId.substring(cut + 1));
                if (room != null && pageIndex <= 1) {
                    for (RtQaMsg m : room.getQuestions()) {
                        list.add(new QAMsg(m.getQuestion(), m.getAnswer()));
                    }
                }
                OnVodListener l = vodListener;
                if (l != null) {
                    l.onQaHistory(vodId, list, pageIndex, false);
                }
            }
        });
    }
}
