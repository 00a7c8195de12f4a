/*
 * Builds the slide-in page as three grids of icon-and-label items: a live-control grid shown only
 * to hosts, a room-set grid and a share grid. Each grid has its own list of MoreItemBean rows. The
 * list is cleared, refilled from the current room state and preferences, and passed to its own
 * MorePageAdapter. Opening the page rebuilds the lists, so each toggle shows its state at the time
 * of opening. A tap on any item first hides the page and then runs that item's listener. The
 * listener acts on RTLive directly, posts to RxBus or calls the MorePageItemClick given as the
 * holder's data.
 */
package com.gensee.glivesdk.holder.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.LiveCardDialog;
import com.gensee.room.RTRoom;
import com.gensee.routine.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MorePageHolder extends BaseHolder {

    private View morePageBlankArea;

    private GridView liveControlGv;
    private MorePageAdapter liveControlAdapter;
    private GridView shareGv;
    private MorePageAdapter shareAdapter;
    private GridView roomSetGv;
    private MorePageAdapter roomSetAdapter;

    /**
     * These lists are reused across rebuilds. Each init method clears and refills its own list and
     * then passes it to the adapter's notifyData.
     */
    private List<MoreItemBean> liveControlList;
    private List<MoreItemBean> shareList;
    private List<MoreItemBean> roomSetList;

    private View rlLiveControl;
    private View tvMoreShare;

    private boolean isFirst = true;
    private QaImpl qaImpl;
    private ChatImpl chatImpl;
    /**
     * Receives the item actions. It is read both on taps and while the room-set list is built,
     * through isHaveNewHongbao.
     */
    private MorePageItemClick morePageItemClick;

    public MorePageHolder(View root, Object data, Object... params) {
        super(root, data, params);
    }


    /**
     * data must implement MorePageItemClick, or the cast fails.
     */
    @Override
    protected void initData(Object data) {
        morePageItemClick = (MorePageItemClick) data;
    }

    /**
     * params must hold a QaImpl at index 0 and a ChatImpl at index 1, in that order.
     */
    @Override
    protected void initDatas(Object... params) {
        qaImpl = (QaImpl) params[0];
        chatImpl = (ChatImpl) params[1];
    }

    /**
     * Binds each grid to its own adapter, then calls reInit. reInit reads qaImpl when the user is
     * a host and morePageItemClick for non-hosts with Hongbao enabled, so both fields must already
     * be set. The method also wires the two policy links and subscribes to CustomServiceEvent.
     */
    @Override
    protected void initComp(Object data) {
        morePageBlankArea = (View) findViewById(R.id.morePageBlankArea);
        morePageBlankArea.setOnClickListener(this);
        liveControlGv = (GridView) findViewById(R.id.moreLiveControlGv);
        liveControlAdapter = new MorePageAdapter();
        liveControlGv.setAdapter(liveControlAdapter);
        rlLiveControl = findViewById(R.id.rlLiveControl);

        roomSetGv = (GridView) findViewById(R.id.moreRoomSetGv);
        roomSetAdapter = new MorePageAdapter();
        roomSetGv.setAdapter(roomSetAdapter);

        tvMoreShare = findViewById(R.id.tvMoreShare);
        shareGv = (GridView) findViewById(R.id.moreShareGv);
        shareAdapter = new MorePageAdapter();
        shareGv.setAdapter(shareAdapter);
        reInit();
        findViewById(R.id.privacy_policy_live_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the page before handing off to the inner callback. If no callback is
                // registered, the tap only closes the page.
                show(false);
                if (null != GLiveApplication.getInnerCallback()) {
                    GLiveApplication.getInnerCallback().onPrivacyPolicyClick(getContext());
                }
            }
        });

        ((TextView) findViewById(R.id.privacy_policy_live_tv)).setText("《" + getString(R.string.gl_privacy_policy) + "》");
        findViewById(R.id.service_agreement_live_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(false);
                if (null != GLiveApplication.getInnerCallback()) {
                    GLiveApplication.getInnerCallback().onServiceAgreementClick(getContext());
                }
            }
        });
        ((TextView) findViewById(R.id.service_agreement_live_tv)).setText("《" + getString(R.string.gl_service_agreement) + "》");

        // Each CustomServiceEvent rebuilds the room-set grid on the main thread, so the
        // custom-service entry follows isCustomServiceEnable while the page is open. The
        // subscription is handed to RxDisposableManager rather than kept in this holder.
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.CustomServiceEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxEvent.CustomServiceEvent>() {
                    @Override
                    public void accept(@NonNull RxEvent.CustomServiceEvent customServiceEvent) throws Exception {
                        initRoomSetArea();
                    }
                });
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    /**
     * Opening rebuilds the lists before super.show makes the view visible, so icons and labels
     * reflect the current state. Closing does not rebuild anything.
     */
    @Override
    public void show(boolean show) {
        if (show) {
            reInit();
        }
        super.show(show);
        if (show) {
            AnimationUtils.enterRight2LeftWithAll(rootView);
        } else {
            AnimationUtils.enterLeft2Right(rootView);
        }
    }

    /**
     * For a host, the live-control section is shown and filled, and the privacy row is hidden. For
     * a non-host, the live-control section is hidden and the privacy row appears only when
     * isGLiveAPP is true. The room-set grid is rebuilt on every call. The share list is rebuilt
     * only when GSRoomManager.isShowShare is set. Otherwise tvMoreShare is hidden and the share
     * list is left as it was.
     */
    public void reInit() {
        boolean isHost = RTLive.getIns().isHost();
        boolean needRefresh = false;
        if (isHost) {
            rlLiveControl.setVisibility(View.VISIBLE);
            initLiveControlArea();
        } else {
            rlLiveControl.setVisibility(View.GONE);
            needRefresh = true;
        }
        if (needRefresh && GLiveApplication.isGLiveAPP()) {
            findViewById(R.id.privacy_ly).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.privacy_ly).setVisibility(View.GONE);
        }
        initRoomSetArea();
        if (!GSRoomManager.isShowShare) {
            tvMoreShare.setVisibility(View.GONE);
        } else {
            initShareArea();
        }

    }

    /**
     * This method does nothing for non-hosts. Each entry's icon and label come from the current
     * state, and the label names the action a tap will perform. For example, when isLivePause is
     * true the first entry shows the resume icon and the gl_resume_live text.
     */
    private void initLiveControlArea() {
        if (RTLive.getIns().isHost()) {
            if (null == liveControlList) {
                liveControlList = new ArrayList<>();
            } else {
                liveControlList.clear();
            }
            // 是否暂停
            boolean isPaused = RTLive.getIns().isLivePause();
            liveControlList.add(new MoreItemBean(isPaused ? R.drawable.ic_more_start_or_resume_live :
                    R.drawable.ic_more_pause_live,
                    (isPaused ? R.string.gl_resume_live : R.string.gl_pause_live),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the live has not started, the tap only shows a warning toast and
                            // changes nothing.
                            if (!RTLive.getIns().isLiveStart()) {
                                GenseeToast.showToast(getContext(), getString(R.string.gl_live_not_start),
                                        true, R.drawable.warming_bg, 0);
                                return;
                            }
                            // Publish and record are switched together so they stay in step: a
                            // running live moves to S_PAUSED and a paused one moves to S_RUNNING.
                            if (!RTLive.getIns().isLivePause()) {
                                RTLive.getIns().roomPublish(State.S_PAUSED.getValue());
                                RTLive.getIns().roomRecord(State.S_PAUSED.getValue());
                            } else {
                                RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
                                RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
                            }
                        }
                    }));
            // The beauty flag is treated as open when the preference has never been written. The
            // tap only forwards to onItemBeauty, so the entry's look is refreshed on the next
            // open.
            boolean isBeautyOpen = GLiveSharePreferences.getIns().getBoolean("is.beauty.open", true);
            liveControlList.add(new MoreItemBean(isBeautyOpen ? R.drawable.ic_more_beauty_open :
                    R.drawable.ic_more_beauty_close,
                    (isBeautyOpen ? R.string.gl_beauty_close : R.string.gl_beauty_open),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            morePageItemClick.onItemBeauty();
                        }
                    }));
            // Chat mode 1 counts as all-chat on. A tap flips 1 to 0 and 0 to 1, and any other mode
            // value is left unchanged.
            boolean isAllChatOn = RTLive.getIns().getRtSdk().getChatMode() == 1;
            liveControlList.add(new MoreItemBean(
                    isAllChatOn ? R.drawable.ic_more_allow_chat_all : R.drawable.ic_more_forbid_chat_all,
                    (isAllChatOn ? R.string.gl_more_chat_forbid : R.string.gl_more_chat_allow),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (RTLive.getIns().getRtSdk().getChatMode() == 1) {
                                RTLive.getIns().getRtSdk().setChatMode(0);
                            } else if (RTLive.getIns().getRtSdk().getChatMode() == 0) {
                                RTLive.getIns().getRtSdk().setChatMode(1);
                            }
                        }
                    }));

            boolean isQaOpen = qaImpl.getQaEnable();
            liveControlList.add(new MoreItemBean(
                    isQaOpen ? R.drawable.ic_more_allow_qa_all : R.drawable.ic_more_forbid_qa_all,
                    (isQaOpen ? R.string.gl_more_qa_forbid : R.string.gl_more_qa_allow),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Keeps the current auto-dispatch and auto-publish flags and inverts
                            // only the enable flag.
                            RTLive.getIns().qaSetState(qaImpl.isAutoDispatchQuestion(), qaImpl.isAutoPublishQuestion(), !qaImpl.getQaEnable());
                        }
                    }));
            // The isSelfAsPlaying entry is added only when this preference is true, which is its
            // default.
            boolean key = GLiveSharePreferences.getIns().getBoolean("glive.pub.video.encode.type", true);
            if (key) {
                boolean isStartShare = RTRoom.getIns().getAsEvent().isSelfAsPlaying();
                liveControlList.add(new MoreItemBean(isStartShare ?
                        R.drawable.ic_more_desk_share_open : R.drawable.ic_more_desk_share_close,
                        (isStartShare ? R.string.gl_as_end : R.string.gl_as_start), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While isLodPlaying is true, the tap shows an error dialog and stops.
                        // This cast needs the holder's context to be a BaseActivity.
                        if (RTLive.getIns().isLodPlaying()) {
                            ((BaseActivity) getContext()).showCancelErrMsg(getString(R.string.gl_lod_playing_no_desk_share),
                                    getString(R.string.gl_i_known));
                            return;
                        }
                        morePageItemClick.onItemAsStart();
                    }
                }));
            }
            // Roll call is posted to RxBus as a RollCallClickEvent instead of going through
            // morePageItemClick.
            liveControlList.add(new MoreItemBean(R.drawable.ic_more_roll_call, R.string.gl_rollcall_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxBus.getInstance().post(new RxEvent.RollCallClickEvent());
                }
            }));
            liveControlAdapter.notifyData(liveControlList);
        }
    }

    /**
     * Called from reInit and from the CustomServiceEvent subscription. The entries for
     * onSelectIdc, onItemSendErrorMsg and onItemSkinSwitch come first. Non-hosts then get an
     * optional Hongbao entry and the settings entry, and the custom-service entry comes last when
     * enabled. A host with custom service off gets three entries.
     */
    private void initRoomSetArea() {
        if (null == roomSetList) {
            roomSetList = new ArrayList<>();
        } else {
            roomSetList.clear();
        }
        roomSetList.add(new MoreItemBean(R.drawable.ic_more_choose_idc, R.string.gl_switch_net, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePageItemClick.onSelectIdc();
            }
        }));
        roomSetList.add(new MoreItemBean(R.drawable.ic_more_report_diagnose, R.string.gl_diagnosis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePageItemClick.onItemSendErrorMsg();
            }
        }));
        // The stored flag picks both the icon and the label. It reads false when the preference
        // has never been written.
        boolean isSkinNight = GLiveSharePreferences.getIns().getBoolean("key_skin_is_day", false);
        roomSetList.add(new MoreItemBean(isSkinNight ?
                R.drawable.ic_more_night_mode : R.drawable.ic_more_day_mode,
                (isSkinNight ? R.string.gl_pop_more_skin_night : R.string.gl_pop_more_skin_day), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePageItemClick.onItemSkinSwitch();
            }
        }));
        if (!RTLive.getIns().isHost()) {
            if (RTLive.getIns().isHongbaoEnable()) {
                // The new-marker icon is decided when the list is built, so it reflects
                // isHaveNewHongbao at open time and not at tap time.
                boolean isHongbaoNew = morePageItemClick.isHaveNewHongbao();
                roomSetList.add(new MoreItemBean(
                        isHongbaoNew ? R.drawable.ic_more_hb_record_new : R.drawable.ic_more_hb_record,
                        R.string.gl_hognbao_rec, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        morePageItemClick.onItemHongbao();
                    }
                }));
            }
            roomSetList.add(new MoreItemBean(R.drawable.ic_phoe_more_setting, R.string.gl_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePageItemClick.onItemSetting();
                }
            }));
        }
        if (RTLive.getIns().isCustomServiceEnable()) {
            roomSetList.add(new MoreItemBean(R.drawable.ic_more_custom_service, R.string.gl_more_custom_service, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePageItemClick.onCustomService();
                }
            }));
        }
        roomSetAdapter.notifyData(roomSetList);

    }

    private void initShareArea() {
        if (null == shareList) {
            shareList = new ArrayList<>();
        } else {
            shareList.clear();
        }
        // The red icon is used until the live-card entry has been tapped once. The tap records the
        // click, so later rebuilds use the plain icon.
        boolean isLiveCardClicked = GLiveSharePreferences.getIns().isClickedLiveCard();
        shareList.add(new MoreItemBean(isLiveCardClicked ? R.drawable.ic_more_share_live_card : R.drawable.ic_more_share_live_card_red,
                R.string.gl_share_live_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLiveSharePreferences.getIns().setLiveCardClicked();
                // Hides the page and notifies the receiver first. The dialog is posted to open 300
                // ms later instead of at once.
                show(false);
                morePageItemClick.onItemLiveCard();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LiveCardDialog(getContext()).show();
                    }
                }, 300);
            }
        }));
        shareList.add(new MoreItemBean(R.drawable.ic_more_share_wx,
                R.string.gl_share_wx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share entry does nothing when no share callback is registered.
                if (null != GLiveApplication.getShareCallback()) {
                    GLiveApplication.getShareCallback().onShareWX(getContext());
                }
            }
        }));
        shareList.add(new MoreItemBean(R.drawable.ic_more_share_quan,
                R.string.gl_share_friend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != GLiveApplication.getShareCallback()) {
                    GLiveApplication.getShareCallback().onShareWXFriend(getContext());
                }
            }
        }));
        shareList.add(new MoreItemBean(R.drawable.ic_more_share_qq,
                R.string.gl_share_qq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != GLiveApplication.getShareCallback()) {
                    GLiveApplication.getShareCallback().onShareQQ(getContext());
                }
            }
        }));
        shareList.add(new MoreItemBean(R.drawable.ic_more_share_weibo,
                R.string.gl_share_wb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != GLiveApplication.getShareCallback()) {
                    GLiveApplication.getShareCallback().onShareSinaWeiboByActivity(getContext(), MorePageHolder.this);
                }
            }
        }));
        shareList.add(new MoreItemBean(R.drawable.ic_more_share_link,
                R.string.gl_share_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy-link needs no callback: it copies and then confirms with a toast.
                GenseeUtils.shareCopy(getContext());
                GenseeToast.showToast(getContext(), getString(R.string.gl_share_copied));
            }
        }));
        shareAdapter.notifyData(shareList);
    }

    /**
     * Only the blank area is registered here. Item taps go through the adapter's row listeners.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.morePageBlankArea) {
            show(false);
        }
    }

    private Drawable getDrawableByResId(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    /**
     * Describes one grid cell with an icon resource id, a text resource id and the action run
     * after the page hides.
     */
    private class MoreItemBean {
        private int moreItemImgResId;
        private int moreItemTextResId;
        private View.OnClickListener listener;

        public MoreItemBean(int moreItemImgResId, int moreItemTextResId, View.OnClickListener listener) {
            this.moreItemImgResId = moreItemImgResId;
            this.moreItemTextResId = moreItemTextResId;
            this.listener = listener;
        }
    }


    /**
     * Each of the three grids has its own instance. Each row is inflated from gl_more_page_item
     * and bound by MoreItemViewHolder.
     */
    private class MorePageAdapter extends AbstractAdapter {

        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.gl_more_page_item, null);
        }

        @Override
        protected AbstractViewHolder createViewHolder(View v) {
            return new MoreItemViewHolder(v);
        }

        private class MoreItemViewHolder extends AbstractViewHolder {
            private ImageView moreItemIv;
            private TextView moreItemTv;

            public MoreItemViewHolder(View v) {
                super(v);
            }
            @Override
            public void initView(View v) {
                moreItemIv = (ImageView) v.findViewById(R.id.moreItemIv);
                moreItemTv = (TextView) v.findViewById(R.id.moreItemTv);
            }

            /**
             * The click listener is set on the TextView's parent LinearLayout, so the whole cell
             * responds to taps. Each tap first hides the page and then runs the bean's listener,
             * passing the ImageView as the clicked view.
             */
            @Override
            public void initValue(int position) {
                final MoreItemBean bean = (MoreItemBean) MorePageAdapter.this.getItem(position);
                moreItemIv.setImageDrawable(MorePageHolder.this.getDrawableByResId(bean.moreItemImgResId));
                moreItemTv.setText(bean.moreItemTextResId);
                ((LinearLayout) moreItemTv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MorePageHolder.this.show(false);
                        bean.listener.onClick(moreItemIv);
                    }
                });
            }
        }
    }

    /**
     * isHaveNewHongbao is the only query in this interface. It is called while the list is built,
     * not on a tap.
     */
    public interface MorePageItemClick {

        void onItemLiveCard();

        void onItemBeauty();

        void onItemAsStart();

        void onItemSendErrorMsg();

        void onSelectIdc();

        void onItemSkinSwitch();

        void onItemHongbao();

        boolean isHaveNewHongbao();

        void onCustomService();

        void onItemSetting();

    }
}
