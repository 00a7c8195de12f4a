package com.gensee.glivesdk.holder.reward;

import android.content.Context;

import com.gensee.glivesdk.view.Danmaku;
import com.gensee.master.flame.danmaku.controller.IDanmakuView;

/**
 * Reward notices flying across the video; the more the sender has rewarded in total, the higher
 * the level and the more the notice stands out.
 */
public class RewardDanmaku {

    private final Danmaku danmaku;

    public RewardDanmaku(Context context, IDanmakuView danmakuView) {
        danmaku = new Danmaku(context, danmakuView);
        danmaku.showDanmaku(true, null);
    }

    /**
     * The level of a sender's total reward in cents: 0 below 10 yuan, 1 below 100, 2 from 100 on.
     */
    public static int getLevelByTotalReword(long total) {
        if (total >= 10000) {
            return 2;
        } else if (total >= 1000) {
            return 1;
        }
        return 0;
    }

    public void addRewardDanmaku(int level, String text) {
        danmaku.addDanmaku(text, level >= 2, level);
    }
}
