/*
 * Receives praise callbacks and keeps the medal state the UI reads: a per-user MedalCount map and
 * a flag saying whether any praise data exists. A praise notice is first broadcast on the RxBus as
 * OnMedalNotify for the animation layer. Then the receiver's count is updated and the
 * OnMedalInfoListener is told. Counts are tracked only for users already in the map, which
 * getMedalCountByUserId fills on request. Each update goes to both the info listener and the
 * medals-ask listener when they are set.
 */
package com.gensee.glivesdk.holder.medalpraise.medal;

import com.gensee.glivesdk.holder.medalpraise.OnMedalPraiseSepCallback;
import com.gensee.glivesdk.holder.smallclass.OnMedalsAskListener;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.routine.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:点赞模块Implements
 */
public class MedalImpl implements OnMedalPraiseSepCallback {

    private OnMedalInfoListener onMedalInfoListener;
    private OnMedalsAskListener onMedalsAskListener;
    private AtomicBoolean isHaveData = new AtomicBoolean(false);
    /**
     * Entries are shared objects: callers get the same MedalCount instance that later updates
     * write into.
     */
    private Map<Long, MedalCount> medalCountMap = new ConcurrentHashMap<>();

    public MedalCount getMedalCountByUserId(Long userId) {
        // An unknown id gets a stored placeholder (empty name, count -1, id -1), so later praise
        // for that user updates it in place.
        if (!medalCountMap.containsKey(userId)) {
            medalCountMap.put(userId, new MedalCount("", -1, -1L));
        }
        return medalCountMap.get(userId);
    }

    public void setOnMedalInfoListener(OnMedalInfoListener onMedalInfoListener) {
        this.onMedalInfoListener = onMedalInfoListener;
    }

    public void setOnMedalsAskListener(OnMedalsAskListener onMedalsAskListener) {
        this.onMedalsAskListener = onMedalsAskListener;
    }

    @Override
    public void onPraiseInfo(int i, PraiseUserInfo praiseUserInfo) {
        if (null != praiseUserInfo) {
            processMedalCount(praiseUserInfo);
        }
    }

    @Override
    public void onPraiseRecvList(int i, PraiseInfo[] praiseInfos) {
        if (null != onMedalInfoListener) {
            onMedalInfoListener.onPraiseRecvList(praiseInfos);
        }
        // A later empty list clears the flag even if earlier notices set it.
        isHaveData.set(praiseInfos.length > 0);
    }

    public boolean isHaveData() {
        return isHaveData.get();
    }

    @Override
    public void onPraiseNotify(int time, PraiseUserInfo sender, PraiseUserInfo receiver) {
        if (null == receiver) {
            return;
        }
        String name = receiver.getUserName();
        if (null != onMedalInfoListener) {
            UserInfo userInfo = onMedalInfoListener.onGetSelf();
            // When the receiver is the local user, the broadcast name becomes the string from
            // getSelfResourceMe instead of the user name.
            if (null != userInfo && userInfo.getId() == receiver.getUserId()) {
                name = onMedalInfoListener.getSelfResourceMe();
            }
        }
        // Posted before the count update, so the animation is queued even for users whose counts
        // are not tracked.
        RxBus.getInstance().post(new RxEvent.OnMedalNotify(name, receiver.getUserId()));
        if (null != receiver) {
            processMedalCount(receiver);
            isHaveData.set(true);
            if (null != onMedalInfoListener) {
                onMedalInfoListener.onPraiseNotify(receiver);
            }
        }
    }

    @Override
    public void onPraiseTotal(int result, int total) {

    }

    private void processMedalCount(PraiseUserInfo praiseUserInfo) {
        // Users never requested through getMedalCountByUserId are skipped, so neither listener
        // hears of them here.
        if (medalCountMap.containsKey(praiseUserInfo.getUserId())) {
            MedalCount medalCount = medalCountMap.get(praiseUserInfo.getUserId());
            if (null == medalCount) {
                medalCount = new MedalCount(praiseUserInfo.getUserName(),
                        praiseUserInfo.getRecv(), praiseUserInfo.getUserId());
                medalCountMap.put(praiseUserInfo.getUserId(), medalCount);
            } else {
                // Updating the existing instance keeps every holder of that reference, such as
                // MedalHolder, in step.
                medalCount.setName(praiseUserInfo.getUserName());
                medalCount.setCount(praiseUserInfo.getRecv());
                medalCount.setUserid(praiseUserInfo.getUserId());
            }
            if (null != onMedalInfoListener) {
                onMedalInfoListener.onNotifyMedalCount(medalCount);
            }
            if (null != onMedalsAskListener) {
                onMedalsAskListener.onNotifyMedalCount(medalCount);
            }
        }
    }
}
