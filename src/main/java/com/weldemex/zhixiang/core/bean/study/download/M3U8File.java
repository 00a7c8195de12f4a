/*
 * Holds a parsed M3U8 playlist: its type as one of the three int constants, raw content, key list
 * and url list, plus m3u8List for stream lists. The constructor creates empty key and url lists,
 * while m3u8List stays null until set.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import java.util.ArrayList;

public class M3U8File {
    public static int STREAM_LIST = 1;
    public static int PLAY_LIST = 2;
    public static int STREAM = 3;

    public int type;
    public String content;
    public ArrayList<String> keyList;
    public ArrayList<String> urlList;

    // StreamList used
    public ArrayList<M3U8ListItem> m3u8List;

    public M3U8File() {
        this.keyList = new ArrayList<>();
        this.urlList = new ArrayList<>();
    }

    /**
     * Empty means no urls, whatever keyList or m3u8List hold.
     */
    public boolean isEmpty() {
        return this.urlList.isEmpty();
    }

    public void addUrlList(String url) {
        // Skips a url already present, matched by equals through indexOf, so each url is kept once
        // in first-seen order; each call scans the whole list.
        if (this.urlList.indexOf(url) < 0) {
            this.urlList.add(url);
        }
    }
}
