package com.gensee.media;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

/**
 * Stand-in for the Gensee SDK online player's listener type.
 */
public class GSOLPlayer {

    public interface OnOLPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onCaching(boolean caching);

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onAudioLevel(int level);

        void onChat(List<ChatMsg> chatMsgs);

        void onChatCensor(String msgId, String nickName);

        void onPageSize(int docId, int pageCount, int pageIndex);

        void onRecordInfo(long startTime, long duration, long size);

        void onVideoSize(int width, int height, int angle);

        void onVideoStart();

        void onVideoEnd();

        void onLayoutSet(int type, int layoutType);

        void onSeek(int position);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onDocInfo(List<DocInfo> docInfos);
    }
}
