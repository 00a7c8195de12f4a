/*
 * Coordinates the medal UI: the sort button that opens the ranking list, the ranking list itself
 * (MedalListHolder), the animation layer (MedalEffectHolder) and the rostrum user's count label
 * (MedalPraiseCountHolder). MedalImpl arrives as data and calls back into this class as its
 * OnMedalInfoListener with received lists, per-user count updates and praise notices. Each
 * callback is routed to the matching child holder. OnRtMedalSendListener supplies the rostrum id,
 * the medal switch and user lookups. It and the count holder are used without checks in several
 * paths, so they need to be set before callbacks arrive. An OnShowMedalCountEvent on the RxBus
 * triggers a refresh of the rostrum user's count.
 */
package com.gensee.glivesdk.holder.medalpraise.medal;

import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseCountHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;
import com.gensee.routine.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Description:勋章管理器
 */
public class MedalHolder extends BaseHolder implements OnMedalInfoListener {

    private RelativeLayout rlMedalSort;
    private MedalImpl medalImpl;
    private OnRtMedalSendListener onRtMedalSendListener;
    private MedalListHolder medalListHolder;
    private MedalPraiseCountHolder countHolder;
    private MedalEffectHolder medalEffectHolder;
    private OnCheckSelectDocTabListener onCheckSelectDocOrUserTabListener;

    public void setCountHolder(MedalPraiseCountHolder countHolder) {
        this.countHolder = countHolder;
    }

    public void setOnCheckSelectDocOrUserTabListener(OnCheckSelectDocTabListener onCheckSelectDocOrUserTabListener) {
        this.onCheckSelectDocOrUserTabListener = onCheckSelectDocOrUserTabListener;
    }

    public MedalHolder(View rootView, Object data) {
        super(rootView, data);
    }

    @Override
    public void onSwitchSkin() {
        super.onSwitchSkin();
        // The ranking list is a child holder, so it is passed the skin change too.
        medalListHolder.onSwitchSkin();
    }

    @Override
    protected void initComp(Object data) {
        rlMedalSort = (RelativeLayout) findViewById(R.id.medal_sort_rl);
        rlMedalSort.setOnClickListener(this);
        medalListHolder = new MedalListHolder(findViewById(R.id.medal_list_rl), null);
        // Callbacks are linked only when the data is a MedalImpl; with any other data, medalImpl
        // stays null.
        if (data instanceof MedalImpl) {
            medalImpl = (MedalImpl) data;
            medalImpl.setOnMedalInfoListener(this);
        }
        medalEffectHolder = new MedalEffectHolder(findViewById(R.id.medal_effect_rl), null);

        Disposable medalCount = RxBus.getInstance().toObserverable(RxEvent.OnShowMedalCountEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((RxEvent.OnShowMedalCountEvent event) -> {
                    processMedalCount();
                });
        RxDisposableManager.getIns().addDisposable(medalCount);
    }

    public void setOnRtMedalSendListener(OnRtMedalSendListener onRtMedalSendListener) {
        this.onRtMedalSendListener = onRtMedalSendListener;
        // The list panel needs the same listener to read the medal switch and to request the
        // ranking.
        medalListHolder.setOnRtMedalSendListener(this.onRtMedalSendListener);
    }

    public void showRlMedalSort(boolean isShow) {
        if (null != onCheckSelectDocOrUserTabListener) {
            // A selected doc or user tab forces the button hidden, whatever was requested.
            isShow = isShow ? !onCheckSelectDocOrUserTabListener.isSelectDocOrUserTab() : false;
        }
        // The button also needs the medal feature on and received praise in MedalImpl. For
        // example, a request of true with the tab unselected but no data yet still gives GONE.
        isShow = isShow ? medalListHolder.isMedalEnable() && medalImpl.isHaveData() : false;
        rlMedalSort.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showMedalListHolder(boolean isShow) {
        medalListHolder.show(isShow);
    }

    public void restoreMedalListHolderStatus() {
        medalListHolder.restoreMedalListHolderStatus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.medal_sort_rl) {
            medalListHolder.getMedalListInfos();
        }
    }

    @Override
    public void onPraiseRecvList(PraiseInfo[] praiseInfos) {
        medalListHolder.onPraiseRecvList(praiseInfos);
        // Posted to the view so the visibility change runs on its thread; an empty list hides the
        // button.
        post(() -> {
            showRlMedalSort(praiseInfos.length > 0);
        });
    }

    @Override
    public void onNotifyMedalCount(MedalCount medalCount) {
        // Only the current rostrum user's count is shown, and only while the listener reports its
        // teacher-or-assistant flag as false.
        if ((medalCount.getUserid() == onRtMedalSendListener.onRTGetRostrumId())
                && !onRtMedalSendListener.onRTGetTeacherOrAssistantOnRostumOnEnable()) {
            showMedalMsg(medalCount);
        }
    }

    @Override
    public void onPraiseNotify(PraiseUserInfo praiseUserInfo) {
        post(() -> {
            // Reshowing goes through showRlMedalSort, so the tab, switch and data checks still
            // apply.
            if (rlMedalSort.getVisibility() != View.VISIBLE) {
                showRlMedalSort(true);
            }
            medalListHolder.onPraiseNotify(praiseUserInfo);
        });
    }

    /**
     * getMedalCountByUserId returns a placeholder with user id -1 for an unknown user. A positive
     * user id therefore means real praise data has arrived. Otherwise the placeholder is given the
     * rostrum id only while it is shown, and the medal info for that id is requested.
     */
    protected void processMedalCount() {
        long currRostrumId = onRtMedalSendListener.onRTGetRostrumId();
        MedalCount medalCount = medalImpl.getMedalCountByUserId(currRostrumId);
        // Real data for the rostrum user is shown as is when the flag is false.
        if (medalCount.getUserid() > 0 && !onRtMedalSendListener.onRTGetTeacherOrAssistantOnRostumOnEnable()) {
            showMedalMsg(medalCount);
        } else {
            long placeholderId = medalCount.getUserid();
            // The saved id must be restored after display. A placeholder has to keep -1 so the
            // check above stays false on later calls until praise data replaces it. When real data
            // meets a true flag, the saved id is already real and comes back unchanged.
            medalCount.setUserid(currRostrumId);
            showMedalMsg(medalCount);
            medalCount.setUserid(placeholderId);
            onRtMedalSendListener.onRTGetMedalInfo(currRostrumId);
        }
    }

    private void showMedalMsg(MedalCount medalCount) {
        // A name found in the user list wins over the stored one, and it is written back into the
        // shared MedalCount instance.
        String name = medalCount.getName();
        if (null != onRtMedalSendListener) {
            UserInfo userInfo = onRtMedalSendListener.onRTGetUserInfoById(medalCount.getUserid());
            if (null != userInfo) {
                name = userInfo.getName();
            }
        }
        medalCount.setName(name);
        countHolder.showMedalMsg(medalCount);
    }

    @Override
    public UserInfo onGetSelf() {
        // MedalImpl uses this to tell when the praised user is the local user.
        if (null == onRtMedalSendListener) {
            return null;
        } else {
            return onRtMedalSendListener.getSelf();
        }
    }

    @Override
    public String getSelfResourceMe() {
        // MedalImpl shows this string in place of the local user's own name.
        return getString(R.string.gl_chat_me);
    }

    @Override
    protected void initData(Object data) {

    }
}
