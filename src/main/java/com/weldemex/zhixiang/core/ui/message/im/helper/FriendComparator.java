package com.weldemex.zhixiang.core.ui.message.im.helper;

import com.weldemex.zhixiang.core.bean.message.im.Friend;

import java.util.Comparator;

/**
 * Orders friends by their sort letter, A to Z, with "#" (names not starting with a letter) last.
 */
public class FriendComparator implements Comparator<Friend> {

    @Override
    public int compare(Friend o1, Friend o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
