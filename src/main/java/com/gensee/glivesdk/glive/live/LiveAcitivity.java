/*
 * Builds and drives the main live-room screen, where a viewer watches or a host publishes video
 * and shared documents alongside chat, Q&A, votes, red packets, medals, applause and rewards.
 * initView (an override of the base class) creates every holder and wires each one to its callback
 * object and to the RTLive singleton, choosing receiver or publish layouts from an intent extra.
 * onCreate then restores the layout and tab text from the top float holder's UI mode. That mode is
 * a bit mask: bit 1 marks full screen, bit 2 marks the video as the full-screen content, and bit 4
 * marks the video as the top pane. Lifecycle, tab clicks, rotation and room messages are then
 * forwarded to the holders in the order each one needs.
 */
package com.gensee.glivesdk.glive.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.eventbu.EventbuSDK;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.core.RTRelated;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.LotteryHolder;
import com.gensee.glivesdk.holder.OnGeUIModeListener;
import com.gensee.glivesdk.holder.ReceiverLocalVideoHolder;
import com.gensee.glivesdk.holder.UpgradeAppHoler;
import com.gensee.glivesdk.holder.answer.RushAnswerHolder;
import com.gensee.glivesdk.holder.bottom.QcInputBottomHolder;
import com.gensee.glivesdk.holder.card.CardHolder;
import com.gensee.glivesdk.holder.card.impl.CardImpl;
import com.gensee.glivesdk.holder.chat.PublicChatHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.doc.AbstractLiveDocHolder;
import com.gensee.glivesdk.holder.doc.DocSelectHolder;
import com.gensee.glivesdk.holder.doc.PageSelectHolder;
import com.gensee.glivesdk.holder.doc.PublishLiveDocHolder;
import com.gensee.glivesdk.holder.doc.ReceiverLiveDocHolder;
import com.gensee.glivesdk.holder.doc.VideoDocLabelHolder;
import com.gensee.glivesdk.holder.hongbao.HongbaoHolder;
import com.gensee.glivesdk.holder.hongbao.ReceivedHBHolder;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.introduction.IntrodutionHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseCountHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseImpl;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalImpl;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalSendHolder;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseImpl;
import com.gensee.glivesdk.holder.medalpraise.praise.PraiseSendHolder;
import com.gensee.glivesdk.holder.midtab.LiveMidTabsHolder;
import com.gensee.glivesdk.holder.more.MoreIdcHolder;
import com.gensee.glivesdk.holder.more.MorePageHolder;
import com.gensee.glivesdk.holder.more.PhoneMoreSettingHolder;
import com.gensee.glivesdk.holder.qa.QaHolder;
import com.gensee.glivesdk.holder.qa.QaPublishHolder;
import com.gensee.glivesdk.holder.qa.impl.QaImpl;
import com.gensee.glivesdk.holder.qa.impl.QaPublishImpl;
import com.gensee.glivesdk.holder.reward.RewardHolder;
import com.gensee.glivesdk.holder.reward.TipBoardHolder;
import com.gensee.glivesdk.holder.reward.TipEffectHolder;
import com.gensee.glivesdk.holder.rollcall.PublishRollCallHolder;
import com.gensee.glivesdk.holder.rollcall.RollcallHolder;
import com.gensee.glivesdk.holder.smallclass.videodoc.MultiVideosHolder;
import com.gensee.glivesdk.holder.topfloat.LiveTopFloatHolder;
import com.gensee.glivesdk.holder.topmessage.TopMsgTipHolder;
import com.gensee.glivesdk.holder.topmessage.VideoDocTopMsgTipHolder;
import com.gensee.glivesdk.holder.users.UsersHolder;
import com.gensee.glivesdk.holder.vdbar.OnRelateAnimationViewListener;
import com.gensee.glivesdk.holder.video.AbstractLiveVideoHolder;
import com.gensee.glivesdk.holder.video.PublishLiveVideoHolder;
import com.gensee.glivesdk.holder.video.ReceiverLiveVideoHolder;
import com.gensee.glivesdk.holder.video.UserVideoHolder;
import com.gensee.glivesdk.holder.vote.VoteReceiverHolder;
import com.gensee.glivesdk.holder.vote.impl.VoteImpl;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.glivesdk.view.CustomInputDialog;
import com.gensee.glivesdk.view.CustomRelativeLayout;
import com.gensee.glivesdk.view.Danmaku;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.master.flame.danmaku.controller.IDanmakuView;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

/**
 * 视频直播主界面
 */
public class LiveAcitivity extends BaseLiveActivity
        implements View.OnClickListener, LiveTopFloatHolder.IVideoDocSwitcher, UpgradeAppHoler.OngradeAppDownloadListener, RTLive.OnDashangEnableListener, OnRelateAnimationViewListener, OnGeUIModeListener{

    private static final String TAG = "LiveAcitivity";
    private boolean randomB = true;
    /**
     * Card expand label; it is hidden when the room reports message 1009, alongside the red-packet
     * reconnect handling.
     */
    private TextView tvCardExpand;
    /**
     * Created only in publish mode, so it stays null for viewers; processUsersHolderShow and the
     * later setters check for null before using it.
     */
    private UsersHolder usersHolder;
    private PublishRollCallHolder publishRollCallHolder;
    private PraiseSendHolder praiseSendHolder;
    private EventbuSDK eventbuSDK;
    private MedalHolder medalHolder;
    private MedalSendHolder medalSendHolder;
    private TipBoardHolder tipBoardHolder;
    private TipEffectHolder tipEffectHolder;
    private RewardHolder rewardHolder;
    private PraiseImpl praiseImpl;
    private PhoneMoreSettingHolder phoneMoreSettingHolder;
    /**
     * Set only by switchPublishMode, together with mDocSelectHolder, and handed to the publish
     * document holder.
     */
    private PageSelectHolder mPageSelectHolder;
    private HongbaoImpl hongbaoImpl;
    private DocSelectHolder mDocSelectHolder;
    private LiveMidTabsHolder midTabsHolder;
    private TopMsgTipHolder mTopMsgTipHolder;
    private MorePageHolder morePageHolder;
    private ChatImpl chatImpl;
    private QcInputBottomHolder mQcInputBottomHolder;
    /**
     * Owns the UI mode bit mask that most layout decisions below read; it is also the holder that
     * receives room messages first and routes them to onMessage.
     */
    private LiveTopFloatHolder mFloatHolder;
    /**
     * Declared as BaseHolder because initView stores either a QaPublishHolder or a QaHolder here,
     * depending on whether the session started as a host join.
     */
    private BaseHolder mQaHolder;
    private QaImpl qaImpl;
    private MedalImpl medalImpl;
    private VoteImpl voteImpl;
    private VoteReceiverHolder mVoteHolder;
    private CardHolder mCardHolder;
    private CardImpl cardImpl;
    private LotteryHolder mLotteryHolder;
    private IntrodutionHolder introdutionHolder;
    private PublicChatHolder mChatHolder;
    private RollcallHolder mRollcallHolder;
    /**
     * Switch label between video and document. Both modes create it, so later code calls it
     * without a null check.
     */
    private VideoDocLabelHolder videoDocLabelHolder;
    /**
     * Container that receives the inflated video layout; switchPublishMode empties it and inflates
     * the publish video layout in its place.
     */
    private RelativeLayout rlVieoHolder;
    private RelativeLayout rlDocHolder;
    /**
     * Holds either a ReceiverLiveDocHolder or a PublishLiveDocHolder. Many methods call it without
     * a null check, so initView must always assign it.
     */
    private AbstractLiveDocHolder mDocHolder;
    private UpgradeAppHoler mUpgradeAppHoler;
    private HongbaoHolder mHongbaoHolder;
    private ReceivedHBHolder mReceivedHBHolder;
    private int random;

    private View relRootView;
    /**
     * Holds either a ReceiverLiveVideoHolder or a PublishLiveVideoHolder; switchPublishMode
     * replaces a receiver holder with a publish one.
     */
    private AbstractLiveVideoHolder mVideoHolder;

    /**
     * Exists only in receiver mode; switchPublishMode detaches its root view from relRoot when it
     * switches to publishing.
     */
    private ReceiverLocalVideoHolder receiverLocalVideoHolder;

    private MoreIdcHolder mIdcHolder;

    private View lyDanmakuView;
    /**
     * Stays null when the layout has no view with that id; every danmaku helper below checks for
     * null first.
     */
    private IDanmakuView mDanmakuView;

    private MedalPraiseImpl medalPraiseImpl;

    /** 视频桌面&文档点赞 */
    private MedalPraiseCountHolder countHolder;

    private UserVideoHolder userVideoHolder;
    /**
     * Built in both modes before the mode split, so lifecycle calls and the later setters can
     * reach it.
     */
    private MultiVideosHolder multiVideoHolder;

    /**
     * The keep-screen-on flag is set before super.onCreate. Layout and the tab text are applied
     * after it, because they read holders that initView has already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 保持屏幕常量
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Beauty is switched on only on a fresh start; a recreated activity keeps whatever value
        // is already stored in preferences.
        if (savedInstanceState == null) {
            GLiveSharePreferences.getIns().putBoolean("is.beauty.open", true);
        }
        // Restores tab, video and document state from the bundle, then update() picks the tab 1
        // caption from the same UI mode.
        layout(savedInstanceState);
        update();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.gl_live_layout;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the video holder, and with it the camera, each time the screen leaves view;
        // onResume calls the holder's onResume to bring it back.
        releaseCamera();
        if (null != mQcInputBottomHolder)
            mQcInputBottomHolder.onStop();

        // No null check here, since initView assigns mDocHolder in both receiver and publish
        // modes.
        mDocHolder.onStop();
        if (null != multiVideoHolder){
            multiVideoHolder.onStop();
        }
    }

    /**
     * Public so that other parts of the app can free the camera outside the lifecycle; it does
     * nothing until a video holder exists.
     */
    public void releaseCamera(){
        if (null != mVideoHolder)
            mVideoHolder.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The power receiver registered here is unregistered in onPause, which keeps the two calls
        // paired; danmaku resumes only under the same float holder check.
        if(null != mFloatHolder) {
            mFloatHolder.registerPowerReceiver(this);
            mFloatHolder.layoutRestore();
            resumeDanmaku();
        }

        if(null != mVideoHolder)
            mVideoHolder.onResume();

        if (null != mQcInputBottomHolder){
            mQcInputBottomHolder.onResume();
        }

        mDocHolder.onResume();
        if (null != multiVideoHolder){
            multiVideoHolder.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: it unregisters the power receiver and pauses danmaku, but it leaves
        // the video and document holders running until onStop.
        super.onPause();
        if(null != mFloatHolder) {
            mFloatHolder.unregisterPowerReceiver(this);
            pauseDanmaku();
        }
    }

    /**
     * Tab 1 shows whichever pane is not on top. For example, a mode of 5 (1|4) gives 5 & 4 = 4, so
     * the video is on top and the tab reads as the document tab.
     */
    private void update(){
        // 文档视频tab
        int nUIMode = mFloatHolder.getUIMode();
        boolean isDocLayout = (nUIMode & 4) == 4;
        int strRes = isDocLayout ? R.string.gl_doc : R.string.gl_video;
        midTabsHolder.updateTabText(1, getString(strRes));
    }

    @Override
    protected void joinInitUI(RTLive rtLive) {
        super.joinInitUI(rtLive);
        // 初始化点赞服务
        rtLive.setMedalPraiseImpl(medalPraiseImpl);
        rtLive.initResource(getApplicationContext(), mFloatHolder);
        rtLive.setGSDocViewGx(mDocHolder.getDocView());
        rtLive.getRtSdk().setDocCallback(mDocHolder);
        rtLive.setVideoView(mVideoHolder.getVideoView());
    }

    /**切换到发起互动模式 */
    public void switchPublishMode() {
        // The host-join flag is set before the early return, so it becomes true even when a
        // publish video holder already exists; initView reads this flag later to choose the Q&A
        // implementation.
        RTLive.getIns().setbInitHostJoin(true);
        if(mVideoHolder != null && mVideoHolder instanceof PublishLiveVideoHolder)
            return;

        // 取消屏幕旋转的监听
        releaseScreenSizeChangeListener();

        // remove 视频互动层
        rlVieoHolder.removeAllViews();

        // remove 回看 本地小视频界面
        if(null != receiverLocalVideoHolder){
            // The local preview view is attached to relRoot, not to rlVieoHolder, so clearing the
            // video container alone would leave it on screen.
            View receiverLocalVideoRootView = (View) receiverLocalVideoHolder.getRootView();
            if(receiverLocalVideoRootView.getParent() != null){
                RelativeLayout relRoot = (RelativeLayout)findViewById(R.id.relRoot);
                relRoot.removeView(receiverLocalVideoRootView);
            }
        }

        // 添加发起互动视频互动界面
        LayoutInflater.from(this).inflate(R.layout.gl_publish_video_layout, rlVieoHolder);
        // 视频互动层holder
        mVideoHolder = new PublishLiveVideoHolder(findViewById(R.id.videoLayout), findViewById(R.id.publish_as_receiver_countdown_ly));
        // The top float holder keeps its own reference, so it must be given the new holder or it
        // would keep driving the removed receiver holder.
        mFloatHolder.setVideoHolder(mVideoHolder);
        ((PublishLiveVideoHolder)mVideoHolder).setOnRelateAnimationViewListener(this);

        // remove 回看文档界面
        if(null != mDocHolder && mDocHolder instanceof ReceiverLiveDocHolder)
            mDocHolder.release();
        rlDocHolder.removeAllViews();
        // 添加发起互动文档互动界面
        View publishDocLayout =  LayoutInflater.from(this).inflate(R.layout.gl_publish_doc_layout, null);
        rlDocHolder.addView(publishDocLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 文档互动层holder
        mDocHolder = new PublishLiveDocHolder(findViewById(R.id.docLayout), null);
        mFloatHolder.setDocHolder(mDocHolder);

        // 文档
        simpleImpl.setGSDocViewGx(mDocHolder.getDocView());
        simpleImpl.getRtSdk().setDocCallback(mDocHolder);

        // mDocHolder was assigned a PublishLiveDocHolder just above, so this block runs on every
        // call that gets this far.
        if(mDocHolder instanceof PublishLiveDocHolder) {
            //　文档选择页面的holder
            mDocSelectHolder = new DocSelectHolder(findViewById(R.id.doc_select_rl), null);
            //  图片选择页面的holder
            mPageSelectHolder = new PageSelectHolder(findViewById(R.id.page_select_rl), null);
            ((PublishLiveDocHolder)mDocHolder).setDocSelectHolder(mDocSelectHolder);
            ((PublishLiveDocHolder)mDocHolder).setPageSelectHolder(mPageSelectHolder);

            // 视频文档切换
            videoDocLabelHolder = new VideoDocLabelHolder(findViewById(R.id.relRoot), mDocHolder.getDocView());
            ((PublishLiveDocHolder)mDocHolder).setVideoDocLabelHolder(videoDocLabelHolder);
            videoDocLabelHolder.setDocViewLayout(findViewById(R.id.docLayout));
            mFloatHolder.setVideoDocLabelHolder(videoDocLabelHolder);
            // Sends a photo path that onPhotoCopy stored before a publish document holder existed.
            publicDoc();
        }

        // Runs outside the block above, which is safe only because the block always assigns
        // videoDocLabelHolder first.
        videoDocLabelHolder.hostJoin();
        // 点名
        publishRollCallHolder = new PublishRollCallHolder(findViewById(R.id.viewStubRollCall), findViewById(R.id.tvShowRollCall));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //取消屏幕旋转的监听
        releaseScreenSizeChangeListener();

        mDanmakuView = (IDanmakuView) findViewById(R.id.danmukuView);
        lyDanmakuView = findViewById(R.id.ly_danmakuView);
        if(mDanmakuView != null) {
            // mDanmaku is a base-class field; it is set only when the danmaku view exists, and it
            // starts hidden.
            mDanmaku = new Danmaku(LiveAcitivity.this, mDanmakuView);
            showDanmaku(false);
        }

        // 顶部浮动条的holder
        mFloatHolder = new LiveTopFloatHolder(findViewById(R.id.topFloatView), this) {
            @Override
            public void onMessage(int what, Object obj, Bundle option){
                if(!LiveAcitivity.this.onMessage(what, obj, option))
                    super.onMessage(what, obj, option);
            }
        };

        mTopMsgTipHolder = new VideoDocTopMsgTipHolder(findViewById(R.id.msg_top_tip_rel), null);
        midTabsHolder = new LiveMidTabsHolder(findViewById(R.id.midTabs), this);
        mFloatHolder.setMidTabsHolder(midTabsHolder);
        rlVieoHolder = (RelativeLayout) findViewById(R.id.vieoLayoutContent);
        rlDocHolder = (RelativeLayout) findViewById(R.id.docLayout);
        multiVideoHolder = new MultiVideosHolder(findViewById(R.id.llMultiVideos), null);

        // A missing extra reads as false, so the screen opens in receiver mode unless the intent
        // asks for publishing.
        boolean needReceiverMode = !getIntent().getBooleanExtra("APP_PUB_DEF_PUBLISH", false);
        if(needReceiverMode) {
            CustomRelativeLayout customRelativeLayout = ((CustomRelativeLayout)findViewById(R.id.relRoot));

            // 视频层holder
            View receiverVideoLayout = LayoutInflater.from(this).inflate(R.layout.gl_receiver_video_layout, null);
            rlVieoHolder.addView(receiverVideoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mVideoHolder = new ReceiverLiveVideoHolder(findViewById(R.id.videoLayout), findViewById(R.id.relRoot));
            // 视频层监听屏幕大小变化holder
            customRelativeLayout.addScreenSizeChangeListener(receiverLocalVideoHolder = new ReceiverLocalVideoHolder(findViewById(R.id.receiver_mode_localvideo_rl), findViewById(R.id.relRoot)));

            // mVideoHolder was just created as a ReceiverLiveVideoHolder, so this wiring always
            // runs in receiver mode.
            if(mVideoHolder instanceof ReceiverLiveVideoHolder){
                ((ReceiverLiveVideoHolder)mVideoHolder).setReceiverLocalVideoHolder(receiverLocalVideoHolder);
                ((ReceiverLiveVideoHolder)mVideoHolder).setOnRelateAnimationViewListener(this);
                // 视频层屏幕大小变化监听回调
                customRelativeLayout.addScreenSizeChangeListener((ReceiverLiveVideoHolder)mVideoHolder);
            }

            // 文档层holder
            View receiverDocLayout = LayoutInflater.from(this).inflate(R.layout.gl_receiver_doc_layout, null);
            rlDocHolder.addView(receiverDocLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mDocHolder = new ReceiverLiveDocHolder(findViewById(R.id.docLayout), findViewById(R.id.relRoot));
            // The document holder forwards its tab events to the mid tabs and follows root size
            // changes, in the same way as the video holder.
            if (mDocHolder instanceof ReceiverLiveDocHolder) {
                ((ReceiverLiveDocHolder)mDocHolder).setOnDocMidTabListener(midTabsHolder);
                customRelativeLayout.addScreenSizeChangeListener((ReceiverLiveDocHolder)mDocHolder);
            }

            // 视频 文档切换holder
            videoDocLabelHolder = new VideoDocLabelHolder(findViewById(R.id.relRoot), mDocHolder.getDocView());
            videoDocLabelHolder.setDocViewLayout(findViewById(R.id.docLayout));
            mFloatHolder.setVideoDocLabelHolder(videoDocLabelHolder);
        } else{
            // 切换为发起互动模式
            switchPublishMode();
        }

        // Extends the chat callback so that public messages also go out as danmaku and private
        // messages can surface in full screen.
        chatImpl = new ChatImpl(){

            @Override
            public void onChatWithPublic(long senderId, String senderName,
                    String content, String richText, String msgType) {
                super.onChatWithPublic(senderId, senderName, content, richText, msgType);
                // The sender can be null for an unknown id; isMe is then false and the priority
                // comes from a null user.
                UserInfo sender = RTLive.getIns().getUserById(senderId);
                long id = RTLive.getIns().getSelf().getId();
                boolean isMe = sender != null && sender.getId() ==  id;

                if(mDanmaku!=null)
                mDanmaku.addDanmaku(content, isMe, getDanmakuPriority(sender));
            }

            // In full screen the input bar with its tip is hidden: the tip shows at the top.
            @Override
            public void onChatWithPersion(UserInfo userInfo, String msg, String uData, String id) {
                super.onChatWithPersion(userInfo, msg, uData, id);
                if ((getUIMode() & 1) == 1 && userInfo != null)
                    mFloatHolder.showAutoCloseTip(getString(R.string.gl_private_msg_from, userInfo.getName()), true);
            }

        };
        // 输入框holder
        mQcInputBottomHolder = new QcInputBottomHolder(findViewById(R.id.input_bottom_ly), null);
        // The input bar listens to chat, and further on to Q&A, so it can reflect their state.
        chatImpl.setOnMsgBottomListener(mQcInputBottomHolder);

        // 根界面
        relRootView = findViewById(R.id.relRoot);
        // The root background uses the skin colour; skinSwitch reapplies it after a skin change.
        relRootView.setBackgroundDrawable(getResources().getDrawable(ResManager.getColorId("gl_mid_tab_bg_nor")));

        RTLive.getIns().setChatCallBack(chatImpl);
        chatImpl.setOnTopMsgTipListener(mTopMsgTipHolder);
        // 聊天viewholder
        mChatHolder = new PublicChatHolder(relRootView, chatImpl);
        mChatHolder.setQcInputBottomHolder(mQcInputBottomHolder);

        // The host-join flag is already true in publish mode, because switchPublishMode set it
        // above, so publishing sessions get the publish Q&A implementation.
        if(RTLive.getIns().isInitHostJoin()) {
            qaImpl = new QaPublishImpl();
            mQaHolder = new QaPublishHolder(findViewById(R.id.qa_ly), qaImpl);
            ((QaPublishHolder)mQaHolder).setQcInputBottomHolder(mQcInputBottomHolder);
        } else{
            qaImpl = new QaImpl();
            mQaHolder = new QaHolder(findViewById(R.id.qa_ly), qaImpl);
            ((QaHolder)mQaHolder).setQcInputBottomHolder(mQcInputBottomHolder);
        }
        //　问答回调
        RTLive.getIns().setQaCallBack(qaImpl);
        RTLive.getIns().setOnQaImplListener(qaImpl);
        qaImpl.setOnQaMsgBottomListener(mQcInputBottomHolder);
        qaImpl.setOnQaTopMsgTipListener(mTopMsgTipHolder);
        if (chatImpl != null) {
            // chatImpl is assigned a few lines above, so this guard always passes; it lets chat
            // state turn self Q&A on or off.
            chatImpl.setOnQaSelfEnableListener(qaImpl);
        }

        // 投票holder初始化
        voteImpl = new VoteImpl(this);
        // 投票holder初始化
        mVoteHolder = new VoteReceiverHolder(findViewById(R.id.vote_ly), voteImpl);
        // 投票回调
        RTLive.getIns().setVoteCallback(voteImpl);

        // 课件同步holder
        mFloatHolder.setDocHolder(mDocHolder);
        mFloatHolder.setVideoHolder(mVideoHolder);
        mFloatHolder.layout(savedInstanceState);

        // 抽免
        tvCardExpand = (TextView)findViewById(R.id.card_expand_tv);
        cardImpl = new CardImpl();
        // Vote events are forwarded to the card implementation, so the card feature runs through
        // the vote callback.
        voteImpl.setOnCardImplListener(cardImpl);
        mCardHolder = new CardHolder(findViewById(R.id.card_ly), cardImpl);
        mCardHolder.setTvCardExpand(tvCardExpand);
        // 摇奖holder
        mLotteryHolder = new LotteryHolder(findViewById(R.id.lottery_ly), null);

        // 点名holder
        mRollcallHolder = new RollcallHolder(findViewById(R.id.rollcall_ly), null);

        mIdcHolder = new MoreIdcHolder(findViewById(R.id.ly_idc), null);
        mFloatHolder.setIdcHolder(mIdcHolder);
        //软件升级holder
        mUpgradeAppHoler = new UpgradeAppHoler(findViewById(R.id.relRoot), null);
        // The core reports upgrade events to this holder, and the activity is its download
        // listener for failure and install.
        RTLive.getIns().setOnUpgradeListener(mUpgradeAppHoler);
        mUpgradeAppHoler.setOngradeAppDownloadListener(this);

        // 红包holder
        mHongbaoHolder = new HongbaoHolder(findViewById(R.id.hongbao_ly), chatImpl);
        hongbaoImpl = new HongbaoImpl();
        mHongbaoHolder.setHongbaoImpl(hongbaoImpl);
        mHongbaoHolder.setFirstGuildLayout(findViewById(R.id.first_hb_guide_rl));
        mHongbaoHolder.setPopMoreImage((ImageView)findViewById(R.id.topFloatView).findViewById(R.id.imgMore));
        mHongbaoHolder.setTopFloatHolder(mFloatHolder);
        // 领取红包holder
        mReceivedHBHolder = new ReceivedHBHolder(findViewById(R.id.hongbao_received_ly), null);
        mReceivedHBHolder.setHongbaoImpl(hongbaoImpl);
        mFloatHolder.setReceivedHBHolder(mReceivedHBHolder);

        // 简介holder
        View gl_introdutionView = LayoutInflater.from(this).inflate(R.layout.gl_introdution, null);
        ((RelativeLayout)findViewById(R.id.introLayout)).addView(gl_introdutionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        introdutionHolder = new IntrodutionHolder(findViewById(R.id.introLayout), null);
        mFloatHolder.setIntrodutionHolder(introdutionHolder);
        introdutionHolder.show(false);
        addToSkinSwitchList(introdutionHolder);

        // 勋章，掌声
        medalPraiseImpl = new MedalPraiseImpl();
        medalImpl = new MedalImpl();
        praiseImpl = new PraiseImpl();
        medalPraiseImpl.setMedalImpl(medalImpl);
        medalPraiseImpl.setPraiseImpl(praiseImpl);
        // 勋章holder
        medalSendHolder = new MedalSendHolder(findViewById(R.id.medal_publish_rl), null);
        medalSendHolder.setOnRtMedalSendListener(RTRelated.rtRelated);
        // The users list exists only when publishing, and only there does it receive the medal
        // send holder.
        if(!needReceiverMode){
            usersHolder = new UsersHolder(findViewById(R.id.users_rl), null);
            usersHolder.show(false);
            usersHolder.setMedalSendHolder(medalSendHolder);
            addToSkinSwitchList(usersHolder);
        }
        medalHolder = new MedalHolder(findViewById(R.id.relRoot), medalImpl);
        medalHolder.setOnRtMedalSendListener(RTRelated.rtRelated);
        medalHolder.setOnCheckSelectDocOrUserTabListener(midTabsHolder);
        addToSkinSwitchList(medalHolder);

        // 掌声holder
        praiseSendHolder = new PraiseSendHolder(findViewById(R.id.relRoot), praiseImpl);
        addToSkinSwitchList(praiseSendHolder);
        praiseImpl.setOnPraiseInfoListener(praiseSendHolder);
        praiseSendHolder.setOnRtPraiseSendListener(RTRelated.rtRelated);

        // A single count holder is shared by praise and medals and is registered with the float
        // holder for full-screen handling.
        countHolder = new MedalPraiseCountHolder(findViewById(R.id.medal_praise_count_rl), null);
        praiseSendHolder.setCountHolder(countHolder);
        medalHolder.setCountHolder(countHolder);
        countHolder.setOnRtMedalPraiseCountListener(RTRelated.rtRelated);
        countHolder.setOnGeUIModeListener(this);
        mFloatHolder.setMedalPraiseCountHolder(countHolder);

        // 打赏holder
        rewardHolder = new RewardHolder(relRootView.findViewById(R.id.gs_reward_root_view), chatImpl);
        RTLive.getIns().setOnDashangEnableListener(this);
        tipEffectHolder = new TipEffectHolder(findViewById(R.id.tip_effect_rl), null);
        tipBoardHolder = new TipBoardHolder(findViewById(R.id.gs_tipboard_view), null);
        rewardHolder.setTipBoardHolder(tipBoardHolder);
        rewardHolder.setTipEffectHolder(tipEffectHolder);
        rewardHolder.setLiveTopFloatHolder(mFloatHolder);
        mFloatHolder.setTipBoardHolder(tipBoardHolder);
        // 更多主页面holder
        morePageHolder = new MorePageHolder(findViewById(R.id.more_page_rl), mFloatHolder, qaImpl, chatImpl);
        mFloatHolder.setMorePageHolder(morePageHolder);

        // 更多画质holder
        phoneMoreSettingHolder = new PhoneMoreSettingHolder(findViewById(R.id.phone_more_setting_ly), null);
        mFloatHolder.setPhoneMoreSettingHolder(phoneMoreSettingHolder);

        userVideoHolder = new UserVideoHolder(findViewById(R.id.rlUserVideoViewAll),
                findViewById(R.id.relRoot));
        if(!needReceiverMode) {
            usersHolder.setUserVideoHolder(userVideoHolder);
        }

        // In receiver mode usersHolder is still null at this point, so the multi-video holder
        // receives null.
        multiVideoHolder.setUsersHolder(usersHolder);
        multiVideoHolder.setPraiseHolder(countHolder);

        // 抢答
        RushAnswerHolder rushAnswerHolder = new RushAnswerHolder(findViewById(R.id.gl_rl_push_answer), null);
    }

    /**
     * 在视频大屏幕点名的时候 显示视频多人布局
     */
    public void showMultiVideoAtFullscreen(boolean isShow){
        System.err.println("qqqqq showMultiVideoAtFullscreen isShow=" + isShow);
        //少人没有，所以不用显示
        if(!(mVideoHolder instanceof ReceiverLiveVideoHolder) && !(mDocHolder instanceof ReceiverLiveDocHolder))
            return;

        //没有点名，关闭少人布局
        if(!isShow){
            ((ReceiverLiveVideoHolder)mVideoHolder).showMultiVideoAtFullscreen(false);
            ((ReceiverLiveDocHolder)mDocHolder).showMultiVideoAtFullscreen(false);
        } else{//点名了
            if(mFloatHolder.isFullscreenVideo()){
                ((ReceiverLiveVideoHolder)mVideoHolder).showMultiVideoAtFullscreen(true);
            } else if(mFloatHolder.isFullscreenDoc()){
                ((ReceiverLiveDocHolder)mDocHolder).showMultiVideoAtFullscreen(true);
            }
        }

        //点名时，少人的唤起按钮不用显示，否则容易出现异常
        ((ReceiverLiveVideoHolder)mVideoHolder).setMultiVideoShowBtn(!isShow && mFloatHolder.isFullscreenVideo());
        ((ReceiverLiveDocHolder )mDocHolder).setMultiVideoShowBtn(!isShow && mFloatHolder.isFullscreenDoc());
    }

    /**
     * Delegates to the multi-video holder with the caller's views, then tells the label holder so
     * it can adjust to the same visibility.
     */
    public void showMultiVideoAtFullscreenInternal(final LinearLayout parentVideoDoc,
                                       final View btnShowMultivideos, final ViewGroup rllMultiVideos,
                                       final TextView tvMultiVideoCount, boolean isShow) {
        if (null != multiVideoHolder){
            multiVideoHolder.showMultiVideoAtFullscreen(parentVideoDoc, btnShowMultivideos, rllMultiVideos, tvMultiVideoCount, isShow);

            videoDocLabelHolder.onShowMultiVideoAtFullscreen(isShow);
        }
    }

    public ReceiverLocalVideoHolder getReceiverLocalVideoHolder() {
        return receiverLocalVideoHolder;
    }


    /**
     * The cast succeeds only while the receiver video holder is in place.
     */
    public ReceiverLiveVideoHolder getReceiverLiveVideoHolder() {
        return (ReceiverLiveVideoHolder)mVideoHolder;
    }

    /**
     * Restores saved tab and pane state, then sizes the loading progress view: the full-screen
     * parameters when bit 1 is set, the top-area parameters otherwise.
     */
    private void layout(Bundle savedInstanceState){
        midTabsHolder.layout(savedInstanceState);      // 底部菜单信息

        mVideoHolder.onRestoreInstanceState(savedInstanceState);
        mDocHolder.onRestoreInstanceState(savedInstanceState);

        int nUIMode = mFloatHolder.getUIMode();
        if((nUIMode & 1) ==  1){
            setLinLoadProLayoutParams(mFloatHolder.getFullParam());
        } else{
            setLinLoadProLayoutParams(mFloatHolder.getTopLayoutParam());
        }
    }

    /**
     * Returning true stops the float holder's default handling. Only 1008 does this; the other
     * handled codes return false, so the float holder also processes them.
     */
    private boolean onMessage(final int tag, final  Object object, Bundle option){
        switch (tag) {
            case 1000:
                onRoomJoin((Integer) object);
                break;
            case 1008:  // 直播结束
                // The room leave is handled here and true is returned, so the float holder does no
                // handling of its own for this message.
                onRoomLeave((Integer) object);
                return true;
            case 1015:
                midTabsHolder.showTab5(true);
                break;
            case 1016:
                medalHolder.showRlMedalSort(true);
                break;
            case 1017:
                if (null != mQcInputBottomHolder){
                    mQcInputBottomHolder.setChatRewardBtnVisibility();
                }
                break;
            case 1009:
                // The card label is hidden and the red packets are told about reconnecting before
                // the loading view is shown for the current netStatus.
                tvCardExpand.setVisibility(View.GONE);
                mHongbaoHolder.onRoomReconneting();
                showLinLoadPbView(netStatus);
                break;
            case 8001:    // 发起互动角色下
                // Applies only to a publish video holder: the pending dialog flag is cleared, the
                // holder is hidden and any open custom dialog is cancelled.
                if (null != mVideoHolder && mVideoHolder instanceof PublishLiveVideoHolder){
                    ((PublishLiveVideoHolder)mVideoHolder).setNeedShowAsDialog(false);
                    ((PublishLiveVideoHolder)mVideoHolder).hideAsHolder();
                }
                cancelCustomDialog();
                break;
            case 8000:
                if(null != mVideoHolder && mVideoHolder instanceof PublishLiveVideoHolder){
                    ((PublishLiveVideoHolder)mVideoHolder).setNeedShowAsDialog(true);

                    // If the camera can open now, the dialog is shown at once and the flag is
                    // cleared; otherwise the flag stays true so the dialog can be shown later.
                    if(((PublishLiveVideoHolder)mVideoHolder).isCameraCanOpen()){
                        ((PublishLiveVideoHolder) mVideoHolder).setNeedShowAsDialog(false);
                        ((PublishLiveVideoHolder) mVideoHolder).showDialogByAS();
                    }
                }
                break;

            default:
                return false;
        }

        return false;
    }

    @Override
    protected void onRoomJoinSuccess() {
        if (null != mQcInputBottomHolder){
            mQcInputBottomHolder.setChatRewardBtnVisibility();
        }
        mHongbaoHolder.onRoomJoinSuccess();
        if(RTLive.getIns().getRtSdk() != null && eventbuSDK != null)
            RTLive.getIns().getRtSdk().registerExtension(eventbuSDK);
    }

    public void setImgOpenVideoStatus(){
        if(mDocHolder instanceof ReceiverLiveDocHolder)
            ((ReceiverLiveDocHolder) mDocHolder).setImgOpenVideoStatus();
    }

    /**
     * Frees the Q&A and chat callbacks and both panes, then clears the stored camera and
     * microphone state. exit, killProcess and onDestroy all call it.
     */
    private void removeCache() {
        if(null != qaImpl)
            qaImpl.release();
        if(null != chatImpl)
            chatImpl.release();
        mVideoHolder.release();
        mDocHolder.release();
        GLiveApplication.clearCameraAndMicStatus();
    }

    @Override
    public void onClick(View v) {
        int nUIMode = mFloatHolder.getUIMode();
        if (v.getId() == R.id.lyTab1){      // 课件
            if((nUIMode& 4) == 4){
                mDocHolder.show(true);
            } else{
                mVideoHolder.show(true);
            }
            mChatHolder.show(false);
            mQcInputBottomHolder.show(false);
            mQaHolder.show(false);
            // Each tab passes its own index to the input bar: 3 for tab 1, 0 for chat, 2 for Q&A,
            // and 4 for both tabs 4 and 5.
            mQcInputBottomHolder.setCurSelectIndex(3);
            introdutionHolder.show(false);
            processUsersHolderShow(false);
        } else if (v.getId() == R.id.lyTab2){      // 聊天
            randomB = !randomB;
            if((nUIMode& 4) == 4){
                mDocHolder.show(false);
            } else{
                mVideoHolder.show(false);
            }
            mChatHolder.show(true);
            mQcInputBottomHolder.setCurSelectIndex(0);
            if (null != chatImpl){
                mQcInputBottomHolder.onChatMode(chatImpl.getChatMode());
            }
            mQaHolder.show(false);
            mQcInputBottomHolder.onHistoryPrivateMsg();
            introdutionHolder.show(false);
            processUsersHolderShow(false);
        } else if (v.getId() == R.id.lyTab3){       // 问答
            mQcInputBottomHolder.setCurSelectIndex(2);
            if (null != qaImpl){
                mQcInputBottomHolder.onQaEnable(qaImpl.getQaEnable());
            }

            if((nUIMode& 4) == 4){
                mDocHolder.show(false);
            }else {
                mVideoHolder.show(false);
            }
            mChatHolder.show(false);
            mQaHolder.show(true);
            mQcInputBottomHolder.onHistoryQaMsg();
            introdutionHolder.show(false);
            processUsersHolderShow(false);
        } else if(v.getId() == R.id.lyTab4){
            if((nUIMode& 4) == 4){
                mDocHolder.show(false);
            } else{
                mVideoHolder.show(false);
            }
            mChatHolder.show(false);
            mQcInputBottomHolder.show(false);
            mQaHolder.show(false);
            mQcInputBottomHolder.setCurSelectIndex(4);
            processUsersHolderShow(false);
            introdutionHolder.show(true);
        } else if(v.getId() == R.id.lyTab5){
            if((nUIMode& 4) == 4){
                mDocHolder.show(false);
            } else{
                mVideoHolder.show(false);
            }
            mChatHolder.show(false);
            mQcInputBottomHolder.show(false);
            mQaHolder.show(false);
            introdutionHolder.show(false);
            mQcInputBottomHolder.setCurSelectIndex(4);
            processUsersHolderShow(true);
        }

        // The medal ranking strip stays visible only while the chat or Q&A tab is the one clicked.
        medalHolder.showRlMedalSort(v.getId() == R.id.lyTab2 || v.getId() == R.id.lyTab3);
    }

    private void processUsersHolderShow(boolean isShow){
        if(usersHolder != null)
            usersHolder.show(isShow);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GenseeLog.i("LiveAcitivity", "onConfigurationChanged newConfig.orientation=[" + newConfig.orientation + "]");
        // 横竖屏切换时，隐藏输入框
        if (null != mQcInputBottomHolder){
            mQcInputBottomHolder.hide();
        }
        int nUIMode = mFloatHolder.getUIMode();
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            mHongbaoHolder.setListViewHeight(true);
            showFullScreen(nUIMode);
            mVideoHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            mDocHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            videoDocLabelHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            if(null != userVideoHolder)
                userVideoHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            mHongbaoHolder.setListViewHeight(false);
            showNorScreen(nUIMode);
            mVideoHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            mDocHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            videoDocLabelHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            if(null != userVideoHolder)
                userVideoHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
        if (null != rewardHolder){
            rewardHolder.layoutByOrientation(newConfig.orientation);
        }
    }

    /**
     * Enters full screen. For example, a mode of 3 (1|2) makes the video full screen and hides the
     * document, while a mode of 1 does the reverse.
     */
    public void showFullScreen(int nUIMode){
        tipEffectHolder.showFullScreen();

        mTopMsgTipHolder.show(false);

        // Sets bit 1 in the float holder's mode; isFullScreen and the other readers of getUIMode
        // check this bit.
        mFloatHolder.updateUIMode(1, true);
        setFullScreenFlag();
        mFloatHolder.showFullScreen(true);
        mQcInputBottomHolder.show(false);
        mDocHolder.showDocFloatBtn(3);
        mVideoHolder.showVideoFloatBtn(3);
        setLinLoadProLayoutParams(mFloatHolder.getFullParam());

        // Bit 2 chooses the video as the full-screen pane. The other pane is hidden, and its own
        // buttons are dismissed while the shown pane's float buttons time out.
        if((nUIMode & 2) == 2){
            mVideoHolder.showFullScreen();
            mDocHolder.show(false);
            mVideoHolder.continueShowBtn();
            mVideoHolder.delayDismissFloatBtns();
            mDocHolder.dismissOwnBtn();
        } else{
            mDocHolder.showFullScreen();
            mVideoHolder.show(false);
            mDocHolder.continueShowBtn();
            mDocHolder.delayDismissFloatBtns();
            mVideoHolder.dismissOwnBtn();
        }
        mFloatHolder.processShowDocLabel();
        midTabsHolder.show(false);

        medalHolder.showRlMedalSort(false);
        medalHolder.showMedalListHolder(false);
        setMedalPraiseCountStatus(true, true);
        mDocHolder.showLinDocLoadNetDisconnected();

        // Each pane's reward button follows the core's current Alipay reward setting.
        mVideoHolder.onDashangEnable(RTLive.getIns().isDashangAlipayEnable());
        mDocHolder.onDashangEnable(RTLive.getIns().isDashangAlipayEnable());

        // The host's shared videos are taken off screen in full screen; showNorScreen puts them
        // back.
        if(RTLive.getIns().isInitHostJoin()) {
            VideosManager.getInstance().unDisplayVideos();
            multiVideoHolder.show(false);
        }
    }

    /**
     * With bit 1 still set, a portrait rotation stays in a portrait full screen. Otherwise the
     * mode bit is cleared and both panes, the tabs, the input bar and the extras are rebuilt for
     * the normal layout.
     */
    public void showNorScreen(int nUIMode){
        if ((nUIMode & 1) == 1){  // 横屏直接显示controller即可
            tipEffectHolder.showFullScreen();
            // The portrait full screen keeps the video when bit 2 is set, and the receiver holder
            // shows the multi-video strip.
            if ((nUIMode & 2) == 2){
                mVideoHolder.continueShowBtn();
                mVideoHolder.delayDismissFloatBtns();

                mFloatHolder.showFullScreen(true);
                if(mVideoHolder instanceof ReceiverLiveVideoHolder)
                    ((ReceiverLiveVideoHolder)mVideoHolder).showMultiVideoAtFullscreen(true);
            } else { // doc
                mDocHolder.showPortraitDocFullScreen();

                mFloatHolder.showFullScreen(true);
                mDocHolder.continueShowBtn();
                mDocHolder.delayDismissFloatBtns();
                if(mDocHolder instanceof ReceiverLiveDocHolder)
                    ((ReceiverLiveDocHolder)mDocHolder).showMultiVideoAtFullscreen(true);
                else if(mDocHolder instanceof PublishLiveDocHolder) {
                    multiVideoHolder.show(false);
                    VideosManager.getInstance().unDisplayVideos();
                }
            }
            mFloatHolder.processShowDocLabel();
            mDocHolder.showLinDocLoadNetDisconnected();
            mVideoHolder.onDashangEnable(RTLive.getIns().isDashangAlipayEnable());
            mDocHolder.onDashangEnable(RTLive.getIns().isDashangAlipayEnable());
            videoDocLabelHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            setMedalPraiseCountStatus(true, true);
        } else{         // 竖屏需要对布局重新处理
            // 先显示竖屏
            mDocHolder.showPortraitDocNorScreen();
            // Normal screen restores the multi-video strip and the shared videos that full screen
            // hid.
            multiVideoHolder.show(true);
            VideosManager.getInstance().displayVideos();

            mTopMsgTipHolder.show(true);
            if(!RTLive.getIns().isInitHostJoin())
                mHongbaoHolder.showFirstGuide();
            mQcInputBottomHolder.onHistoryPrivateMsg();
            mQcInputBottomHolder.onHistoryQaMsg();

            midTabsHolder.show(true);

            medalHolder.showRlMedalSort(true);
            medalHolder.restoreMedalListHolderStatus();
            setMedalPraiseCountStatus(false, false);
            // Clears bit 1 so that later checks such as isFullScreen report normal screen.
            mFloatHolder.updateUIMode(1, false);
            setNormaScreenFlag();
            mFloatHolder.showFullScreen(false);
            setLinLoadProLayoutParams(mFloatHolder.getTopLayoutParam());

            mDocHolder.showNormalScreen();
            mVideoHolder.showNormalScreen();

            // With bit 4 set, the video takes the top area and the document uses its own layout
            // parameters; the active tab then decides whether the document stays visible below.
            if ((nUIMode & 4) == 4){ // 视频在上面
                mDocHolder.layout(mDocHolder.getLayoutParam());
                mVideoHolder.layout(mFloatHolder.getTopLayoutParam());
                mVideoHolder.show(true);
                mVideoHolder.showVideoFloatBtn(1);
                if(mVideoHolder instanceof ReceiverLiveVideoHolder)
                    ((ReceiverLiveVideoHolder) mVideoHolder).switchVideoSomeStatus();
                mDocHolder.showDocFloatBtn(2);
                // Tab 1 shows the lower pane. Chat and Q&A hide it and show the input bar in the
                // matching mode, and tab 4 hides it.
                if (midTabsHolder.getAcitiveId() == R.id.lyTab1){  // 课件
                    mDocHolder.show(true);
                } else if (midTabsHolder.getAcitiveId() == R.id.lyTab2){  // 聊天
                    // 聊天
                    if (null != chatImpl){
                        mQcInputBottomHolder.onChatMode(chatImpl.getChatMode());
                    }
                    mQcInputBottomHolder.show(true);
                    mDocHolder.show(false);
                } else if (midTabsHolder.getAcitiveId() == R.id.lyTab3){    // 问答
                    // 问答
                    if (null != qaImpl){
                        mQcInputBottomHolder.onQaEnable(qaImpl.getQaEnable());
                    }
                    mQcInputBottomHolder.show(true);
                    mDocHolder.show(false);
                } else if (midTabsHolder.getAcitiveId() == R.id.lyTab4){
                    mDocHolder.show(false);
                }
            } else{ // 文档在上面
                // With the document on top it is always shown, and the video follows the same tab
                // rules as the lower pane.
                mDocHolder.layout(mFloatHolder.getTopLayoutParam());
                mVideoHolder.layout(mDocHolder.getLayoutParam());
                mVideoHolder.showVideoFloatBtn(2);
                mDocHolder.showDocFloatBtn(1);
                mDocHolder.show(true);
                if (midTabsHolder.getAcitiveId() == R.id.lyTab1){  // 视频
                    mVideoHolder.show(true);
                } else if (midTabsHolder.getAcitiveId() == R.id.lyTab2){  // 聊天
                    // 聊天
                    if (null != chatImpl){
                        mQcInputBottomHolder.onChatMode(chatImpl.getChatMode());
                    }
                    mQcInputBottomHolder.show(true);
                    mVideoHolder.show(false);
                } else if (midTabsHolder.getAcitiveId() == R.id.lyTab3){    // 问答
                    // 问答
                    if (null != qaImpl){
                        mQcInputBottomHolder.onQaEnable(qaImpl.getQaEnable());
                    }
                    mQcInputBottomHolder.show(true);
                    mVideoHolder.show(false);
                } else if (midTabsHolder.getAcitiveId() == R.id.lyTab4){
                    mVideoHolder.show(false);
                }
            }

            mVideoHolder.continueShowBtn();
            mVideoHolder.delayDismissFloatBtns();
            mDocHolder.continueShowBtn();
            mDocHolder.delayDismissFloatBtns();
            mDocHolder.showLinDocLoadNetDisconnected();
            if(mVideoHolder instanceof ReceiverLiveVideoHolder)
                ((ReceiverLiveVideoHolder) mVideoHolder).switchVideoSomeStatus();

            // Only a viewer whose own video is the active one gets their tile marked active again
            // after the layout rebuild.
            if(!RTLive.getIns().isInitHostJoin() && RTLive.getIns().isSelfVideoActiveId()&&
                    mVideoHolder != null && mVideoHolder instanceof ReceiverLiveVideoHolder)
                ((ReceiverLiveVideoHolder)mVideoHolder).activedSelf(true);

            mFloatHolder.processShowDocLabel();
            tipEffectHolder.showNormal();
            videoNetDisconnectVisible(false);
            // If the user is currently on the asker seat, the multi-video holder also switches to
            // its normal-screen form.
            if(VideosManager.getInstance().isSelfOnAsker())
                multiVideoHolder.multiVideoAtNormalScreen();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        midTabsHolder.onSaveInstence(outState);
        mDocHolder.onSaveInstence(outState);
        mVideoHolder.onSaveInstence(outState);
        mFloatHolder.onSaveInstence(outState);
        outState.putBoolean("HOST_JOIN", RTLive.getIns().isInitHostJoin());
    }

    @Override
    public void onBackPressed() {
        if(mDocHolder != null && !mDocHolder.onBackPressed())
            return;
        if(tipBoardHolder != null && !tipBoardHolder.onBackPressed()) {
            return;
        }
        boolean isHost = RTLive.getIns().isHost();
        String strTitile = getString(isHost ? R.string.gl_end_webcast : R.string.gl_exit_webcast);
        // The exit dialog appears only when the float holder did not leave full screen and the
        // exit overlay is not already visible.
        if(!mFloatHolder.onBackNorScreen() && relExit.getVisibility() != View.VISIBLE) {
            String cancel = getString(R.string.gl_cancel);
            String ok = getString(R.string.gl_exit);
            // Hosts see the end-webcast title with continue/end buttons; other users see exit with
            // cancel/exit.
            if (isHost) {
                cancel = getString(R.string.gl_continues);
                ok = getString(R.string.gl_end);
            }
            showErrMsg("", strTitile, cancel, getResources().getColor(R.color.gl_dialog_btn_text2), (dialog, btn) -> dialog.dismiss(),
                    ok, getResources().getColor(R.color.gl_dialog_btn_text1), (dialog, btn) -> {
                        dialog.dismiss();
                        release();
                        relExit.setVisibility(View.VISIBLE);
                    }, null);
        }
    }

    @Override
    public void onRoleHostDowngrade() {
        // The exit overlay is shown before the base class handles the downgrade.
        relExit.setVisibility(View.VISIBLE);
        super.onRoleHostDowngrade();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseScreenSizeChangeListener();

        // The danmaku view is released and cleared so that pauseDanmaku and resumeDanmaku skip it
        // afterwards.
        if(mDanmakuView != null){
            mDanmakuView.release();
            mDanmakuView = null;
        }
        removeCache();
        mVideoHolder.onDestroy();
        mFloatHolder.onDestroy();
        if (rewardHolder != null) {
            rewardHolder.onDestroy();
        }
        QaMsgQueue.getIns().setOnQaHolderListener(null);

        // Status 1 leads to exceptionExit after cleanup; exit() sets the status to 0 first, so a
        // normal exit skips this branch.
        if(nExitStatus == 1)// 异常退出
            exceptionExit();
    }

    /**
     * Removes every size listener added to relRoot; initView, switchPublishMode and onDestroy all
     * call it.
     */
    private void releaseScreenSizeChangeListener(){
        ((CustomRelativeLayout)findViewById(R.id.relRoot)).clearScreenSizeChangeListener();
    }

    @Override
    public void onVideoTop(boolean isVideo) {
        midTabsHolder.updateTabText(1, getString(isVideo ? R.string.gl_doc : R.string.gl_video));
    }

    @Override
    public void exit() {
        // The status is reset before cleanup so that onDestroy does not take the abnormal-exit
        // path.
        nExitStatus  = 0;
        removeCache();
        super.exit();
    }

    @Override
    public void ongradeAppFailure() {
        if(null != simpleImpl)
            simpleImpl.getRtSdk().release(null);
        RTLive.getIns().setIdleStatus();
        exit();
    }

    @Override
    public void onInstallApk() {
        killProcess();
    }

    @Override
    protected void killProcess() {
        removeCache();
        super.killProcess();
    }

    @Override
    public int getUIMode() {
        return  mFloatHolder.getUIMode();
    }

    @Override
    protected void onPhotoCopy(String path) {
        GenseeLog.d("onPhotoCopy", "onPhotoCopy path" + path);
        sPath = path;
        publicDoc();
    }

    private String sPath = null;

    /**
     * Hands the stored path to a publish document holder and clears it so it is sent only once;
     * without such a holder the path stays stored.
     */
    private void publicDoc() {
        if(mDocHolder != null && mDocHolder instanceof PublishLiveDocHolder && sPath != null){
            GenseeLog.d("kld", "onPhotoCopy path1" + sPath);
            ((PublishLiveDocHolder)mDocHolder).onResult(sPath);
            sPath = null;
        }
    }

    public void dismissVideoFloatButtons(){
        if(null != mVideoHolder)
            mVideoHolder.dismisssFloatBtns();
    }

    public void dismissDocFloatButtons(){
        if(null != mDocHolder)
            mDocHolder.dismisssFloatBtns();
    }

    /**
     * The local video is placed just below the mid tabs, so its top is the bottom edge of the
     * tabs' root view.
     */
    public int getReceiveLocalVideoTop(){
        return midTabsHolder.getRootView().getBottom();
    }

    @Override
    protected void onDismissClick(String msg) {
        mFloatHolder.showAutoCloseTip(msg, false);
    }

    public void showInputDialog(){
        new CustomInputDialog.Builder(this).create().show();
    }

    public int getMultiVideoHeight(){
        return multiVideoHolder.getVideoHeight();
    }

    public ChatImpl getChatImpl(){
        return chatImpl;
    }

    public PublicChatHolder getPublicChatHolder(){
        return mChatHolder;
    }

    public void showDanmaku(boolean isShow){
        mDanmaku.showDanmaku(isShow, lyDanmakuView);
    }

    @Override
    public RewardHolder getRewardHolder(){
        return rewardHolder;
    }

    public void pauseDanmaku(){
        // Pauses only a prepared view; resumeDanmaku checks the same conditions.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void resumeDanmaku(){
        // Clears on-screen items before resuming so the view does not replay stale messages.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.clearDanmakusOnScreen();
            mDanmakuView.resume();
        }
    }


    /**
     * The float holder keeps the list and runs its skin update over every entry in doSkinSwitch.
     */
    public void addToSkinSwitchList(BaseHolder baseHolder){
        mFloatHolder.getSkinSwitchList().add(baseHolder);
    }

    public void skinSwitch(){
        // Toggles the stored flag, which reads false when missing, so the first call switches to
        // day skin.
        boolean isDay = !GLiveSharePreferences.getIns().getBoolean("key_skin_is_day", false);
        GLiveSharePreferences.getIns().putBoolean("key_skin_is_day", isDay);

        ResManager.switchSkin(isDay);
        relRootView.setBackgroundResource(ResManager.getColorId("gl_mid_tab_bg_nor"));
        mFloatHolder.doSkinSwitch();
    }

    @Override
    public void onSwitchMobile(int status) {
        GenseeLog.d("LiveAcitivity", "onSwitchMobile int netClass = " + status + " netStatus = " + netStatus);
        // The new status is compared with netStatus before super.onSwitchMobile runs. Only a
        // change shows the publisher's network tip (status 5) or hides it (any other status).
        if(status != netStatus ){
            if(status == 5 ){
                if(null != mVideoHolder && mVideoHolder instanceof PublishLiveVideoHolder)
                    ((PublishLiveVideoHolder)mVideoHolder).asFloatNetTip(true);
            } else{
                if(null != mVideoHolder && mVideoHolder instanceof PublishLiveVideoHolder)
                    ((PublishLiveVideoHolder)mVideoHolder).asFloatNetTip(false);
            }
        }
        super.onSwitchMobile(status);
        mDocHolder.showLinDocLoadNetDisconnected();
        mVideoHolder.showLinDocLoadNetDisconnected();
    }

    @Override
    public void onRewardBtnOnclick() {
        rewardHolder.init();
        rewardHolder.show(true);
    }

    @Override
    public void onDashangAlipay(boolean enable) {
        GenseeLog.i("LiveAcitivity", "onDashangAlipay enable=" + enable);
        int nUIMode = getUIMode();
        if ((nUIMode & 1) == 1){//横屏
            mVideoHolder.onDashangEnable(enable);
            mDocHolder.onDashangEnable(enable);
        }
    }



    /**
     * Passing true hides the loading view's disconnected line, while false shows the loading view
     * only when netStatus is 5.
     */
    public void videoNetDisconnectVisible(boolean isShow){
        if(isShow)
            mLoadingViewHolder.setLinLoadNetDisconnectedVisible(false);
        else {
            if(netStatus == 5)
                showLinLoadPbView(netStatus);
        }
    }

    @Override
    public View onGetRelateAnimationView() {
        // Gives the animation target for medal and praise effects, or null before the count holder
        // exists.
        return countHolder != null ? countHolder.getAnimationView() : null;
    }

    @Override
    public void onNotifyMedalCountHolderViewVisible(boolean isVisiLive) {
        if((getUIMode() & 1) == 1)
            return;
        countHolder.setAnimationVisible(isVisiLive && canShowCountHolder());
        if(isVisiLive && !canShowCountHolder()){
            countHolder.show(false);
        }
    }

    public void setMedalPraiseCountStatus(boolean isShow, boolean isVisible){
        countHolder.setAnimationVisible(isVisible);
        countHolder.show(isShow);
    }

    /**
     * A host may show the count only while no playback is running; any other user always may.
     */
    private boolean canShowCountHolder(){
        if(RTLive.getIns().isHost()){
            return !RTLive.getIns().isLodPlaying();
        }
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return (getUIMode()& 1) ==  1;
    }

    @Override
    public boolean isDocFullScreen() {
        return isFullScreen() && (getUIMode()& 2) != 2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mVideoHolder != null)
            mVideoHolder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDashangEnable(boolean enable) {}
}
