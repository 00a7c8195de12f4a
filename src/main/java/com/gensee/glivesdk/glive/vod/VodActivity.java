/*
 * Hosts video-on-demand playback: a player object loads the recording and passes video, document,
 * chapter, chat and Q&A data to view holders, each registered as its listener. onCreate builds the
 * player before the holders, then reads the join parameter from the intent and starts the network
 * check, and join() starts loading. Player callbacks are posted to the UI thread: success attaches
 * the views and starts playback, and an error shows a dialog that exits. A bit mask kept by the
 * top float holder records full-screen state and which view sits on top, and orientation changes,
 * tab clicks and saved state all follow it.
 */
package com.gensee.glivesdk.glive.vod;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gensee.entity.InitParam;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.core.VodPlayerImp;
import com.gensee.glivesdk.glive.NetStatusActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.chat.VodChatHolder;
import com.gensee.glivesdk.holder.doc.VodChapterHolder;
import com.gensee.glivesdk.holder.doc.VodDocHolder;
import com.gensee.glivesdk.holder.midtab.VodMidTabsHolder;
import com.gensee.glivesdk.holder.qa.VodQaHolder;
import com.gensee.glivesdk.holder.topfloat.VodTopFloatHolder;
import com.gensee.glivesdk.holder.video.vod.VodVideoHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.utils.GenseeLog;

/**
 * 点播界面<br>
 * <br>
 * 介绍：在onCreate中初始化<br>
 *
 */
public class VodActivity extends NetStatusActivity implements View.OnClickListener, VodPlayerImp.OnVodInfoListener {
    private RelativeLayout relExit;
    /**
     * Created in initData before any holder, because several holder constructors take it and
     * initView registers the holders as its listeners.
     */
    private VodPlayerImp mVodPlayerImp;
    // 顶部视频文档悬浮按钮封装
    private VodTopFloatHolder mVodTopFloatHolder;
    // 视频界面封装
    private VodVideoHolder mVodVideoHolder;
    /**
     * Document view holder, registered in initView as the player's document listener.
     */
    private VodDocHolder mVodDocHolder;
    // Tab封装
    private VodMidTabsHolder mVodMidTabsHolder;
    // 章节界面封装
    private VodChapterHolder mVodChapterHolder;
    // 聊天界面封装
    private VodChatHolder mVodChatHolder;
    // 问答界面封装
    private VodQaHolder mVodQaHolder;

    // 加载进度条封装
    private View linLoadView;
    /**
     * Sub-views of linLoadView: linLoadPro is resized to match full-screen or top layout,
     * linloadPb is the progress indicator and linLoadNetDisconnected is hidden whenever join
     * starts.
     */
    private View linLoadPro;
    private View linloadPb;
    private View linLoadNetDisconnected;
    // 初始化参数
    private InitParam mInitParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Keep-screen-on is set on the window before super.onCreate, so the screen stays awake for
    	// the whole playback.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // The order matters: resources and content view come first, initData creates the player
        // that initView's holders need, and layout and update read the UI mode that the top float
        // holder restored in initView.
        ResManager.getIns().init(this);
        setContentView(R.layout.gl_activity_vod_layout);
        initData(savedInstanceState);
        initView(savedInstanceState);
        layout(savedInstanceState);
        update();

        // The join parameter is read only after the views exist; without it the activity stays
        // open but never starts loading.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getSerializable("VOD_JOIN_PARAM") != null) {
            mInitParam = (InitParam) bundle.getSerializable("VOD_JOIN_PARAM");
        }

        // Stored in a static flag, so the value read here is shared by everything that reads it
        // until another launch overwrites it.
        GSRoomManager.isShowShare = bundle.getBoolean("VOD_SHOW_SHARE", false);
        // Only a non-null join parameter leads on to the inherited network check.
        if (mInitParam != null) {
            joinCheckNetwork();
        } else {
            // [错误] 初始化失败
            GenseeLog.e(TAG, "mInitParam is NULL");
        }

        // Both message stores are given the application context instead of this activity.
        MsgQueue.getIns().initMsgDb(getApplicationContext());
        QaMsgQueue.getIns().initMsgDb(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers the power receiver that onPause unregisters, so every resume is matched by one
        // pause.
        if (mVodTopFloatHolder != null) {
            mVodTopFloatHolder.registerPowerReceiver(this);
            mVodTopFloatHolder.layoutRestore();
            mVodTopFloatHolder.onResume();
        }
        if (mVodPlayerImp != null) {
            mVodPlayerImp.onResume();
        }

        // Clears the max-stay-time listener on the inherited background counter whenever the
        // activity returns to the foreground.
        if (backgroudCountService != null) {
            backgroudCountService.setOnMaxStayTimeListener(null);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVodTopFloatHolder != null) {
            mVodTopFloatHolder.unregisterPowerReceiver(this);
        }

    }

    @Override
    protected void onStop() {
        // The player is stopped before the superclass handles onStop.
        if (mVodPlayerImp != null) {
            mVodPlayerImp.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    protected void showLoadingView(boolean isShow) {
        linLoadView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the player's state from the saved bundle, which is null on a fresh start, before
     * any view is bound to it.
     */
    private void initData(Bundle savedInstanceState) {
        mVodPlayerImp = new VodPlayerImp();
        mVodPlayerImp.setOnVodInfoListener(this);
        mVodPlayerImp.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Each holder wraps one layout region; the video, document, chapter, chat and Q&A holders also
     * register as the player's listener for their kind of data.
     */
    private void initView(Bundle savedInstanceState) {
        GenseeUtils.initChatResource(this);

        relExit = (RelativeLayout) findViewById(R.id.exit_rel);

        mVodTopFloatHolder = new VodTopFloatHolder(findViewById(R.id.topFloatView), mVodPlayerImp);
        // vod点播视频窗口封装
        mVodVideoHolder = new VodVideoHolder(findViewById(R.id.videoLayout), null);
        mVodPlayerImp.setOnVodVideoListener(mVodVideoHolder);
        mVodDocHolder = new VodDocHolder(findViewById(R.id.docLayout), null);
        mVodPlayerImp.setOnVodDocListener(mVodDocHolder);

        mVodMidTabsHolder = new VodMidTabsHolder(findViewById(R.id.midTabs), this);
        mVodChapterHolder = new VodChapterHolder(findViewById(R.id.vod_chapter_ly), mVodPlayerImp);
        mVodPlayerImp.setOnVodChapterListener(mVodChapterHolder);
        mVodChatHolder = new VodChatHolder(findViewById(R.id.vod_chat_ly), null);
        mVodPlayerImp.setOnVodChatListener(mVodChatHolder);
        mVodQaHolder = new VodQaHolder(findViewById(R.id.vod_qa_ly), mVodPlayerImp);
        mVodPlayerImp.setOnVodQaHistoryListener(mVodQaHolder);

        // On a fresh start (no saved state) the Q&A holder is released so no earlier history is
        // carried in; after recreation it is kept.
        if (savedInstanceState == null) {
            mVodQaHolder.release();
        }

        linLoadView = findViewById(R.id.linLoadView);
        linLoadPro = linLoadView.findViewById(R.id.linLoadPro);
        linloadPb = linLoadView.findViewById(R.id.progress_bar);
        linLoadNetDisconnected = linLoadView.findViewById(R.id.linLoadNetDisconnected);

        // The top float holder gets both content holders before laying out, so its restored mode
        // can place either one.
        mVodTopFloatHolder.setVodDocHolder(mVodDocHolder);
        mVodTopFloatHolder.setVodVideoHolder(mVodVideoHolder);

        mVodTopFloatHolder.layout(savedInstanceState);

    }

    /**
     * Releases the player first, then clears the chat and Q&A holders, then finishes.
     */
    @Override
    public void exit() {
        if (mVodPlayerImp != null) {
            mVodPlayerImp.release();
        }

        removeCache();
        finish();

    }

    /**
     * Shows the loading panel with the progress indicator and hides the disconnected panel before
     * initVod; progress then arrives through onVodInitPlayer and onInitVodSuccess.
     */
    @Override
    protected void join() {
        linLoadView.setVisibility(View.VISIBLE);
        linloadPb.setVisibility(View.VISIBLE);
        linLoadNetDisconnected.setVisibility(View.GONE);
        mVodPlayerImp.initVod(this, mInitParam);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSwitchMobile(int status) {
        // 网络状态未变化时不处理
        if (status != netStatus) {
            netStatus = status;
            if (netStatus == 4) {
                cancelCustomDialog();
                return;
            } else if (netStatus == 5) {
                return;
            }
            if (mVodPlayerImp.isOnPlaying()) {
                showDialogByNet(getNetTip(status), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
            }
        }
    }

    /**
     * Bit 1 of the UI mode chooses the full-screen parameters for the loading panel; without it
     * the panel takes the top area's parameters.
     */
    private void layout(Bundle savedInstanceState) {
        mVodMidTabsHolder.layout(savedInstanceState);
        if ((mVodTopFloatHolder.getUIMode() & 1) == 1) {
            linLoadPro.setLayoutParams(mVodTopFloatHolder.getFullParam());
        } else {
            linLoadPro.setLayoutParams(mVodTopFloatHolder.getTopLayoutParam());
        }
    }

    private void update() {
        // Bit 4 decides the first tab's label: mode 5 gives 5 & 4 = 4, so the tab reads as
        // document; mode 3 gives 0, so it reads as video.
        boolean isDocMode = 4 == (mVodTopFloatHolder.getUIMode() & 4);
        mVodMidTabsHolder.updateTabText(1, getString(isDocMode ? R.string.gl_doc : R.string.gl_video));
    }

    @Override
    public void onClick(View v) {
        int uiMode = mVodTopFloatHolder.getUIMode();
        int id = v.getId();
        if (id == R.id.lyTab1) {
            if ((uiMode & 4) == 4) {
                mVodDocHolder.show(true);
            } else {
                mVodVideoHolder.show(true);
            }
            mVodChatHolder.show(false);
            mVodQaHolder.show(false);
            mVodChapterHolder.show(false);
        } else if (id == R.id.lyTab2) {
            if ((uiMode & 4) == 4) {
                mVodDocHolder.show(false);
            } else {
                mVodVideoHolder.show(false);
            }
            mVodChatHolder.show(true);
            mVodQaHolder.show(false);
            mVodChapterHolder.show(false);

        } else if (id == R.id.lyTab3) {
            if ((uiMode & 4) == 4) {
                mVodDocHolder.show(false);
            } else {
                mVodVideoHolder.show(false);
            }
            mVodQaHolder.show(true);
            mVodChatHolder.show(false);
            mVodChapterHolder.show(false);
        } else if (id == R.id.lyTab4) {
            if ((uiMode & 4) == 4) {
                mVodDocHolder.show(false);
            } else {
                mVodVideoHolder.show(false);
            }
            mVodQaHolder.show(false);
            mVodChatHolder.show(false);
            mVodChapterHolder.show(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        GenseeLog.i(TAG, "onConfigurationChanged");

        // The mode is read once, before showFullScreen or showNorScreen change bit 1, and both
        // branches decide by this earlier value.
        int uiMode = mVodTopFloatHolder.getUIMode();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showFullScreen(uiMode);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showNorScreen(uiMode);
        }
    }

    /**
     * Sets bit 1 first so later layout calls see full-screen state. Bit 2 of the earlier mode
     * picks which view fills the screen: mode 2 gives video full screen with the document hidden;
     * mode 4 gives the document full screen with the video hidden. The other view's own buttons
     * are dismissed.
     */
    public void showFullScreen(int uiMode) {
        mVodTopFloatHolder.updateUIMode(1, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVodTopFloatHolder.showFullScreen(true);

        mVodDocHolder.showDocFloatBtn(3);
        mVodVideoHolder.showVideoFloatBtn(3);
        linLoadPro.setLayoutParams(mVodTopFloatHolder.getFullParam());

        if ((uiMode & 2) == 2) {
            mVodVideoHolder.showFullScreen();
            mVodDocHolder.show(false);
            mVodVideoHolder.continueShowBtn();
            mVodVideoHolder.delayDismissFloatBtns();
            mVodDocHolder.dismissOwnBtn();
        } else {
            mVodDocHolder.showFullScreen();
            mVodVideoHolder.show(false);
            mVodDocHolder.continueShowBtn();
            mVodDocHolder.delayDismissFloatBtns();
            mVodVideoHolder.dismissOwnBtn();
        }
        // The tab bar is hidden for the whole time in full screen.
        mVodMidTabsHolder.show(false);
    }

    /**
     * If the earlier mode still has bit 1, the portrait change keeps the full-screen layout,
     * re-showing the float buttons of the view chosen by bit 2, and returns without clearing bit
     * 1.
     */
    public void showNorScreen(int uiMode) {
        if ((uiMode & 1) == 1) {
            if ((uiMode & 2) == 2) {
                mVodTopFloatHolder.showFullScreen(true);
                mVodVideoHolder.continueShowBtn();
                mVodVideoHolder.delayDismissFloatBtns();
            } else {
                mVodTopFloatHolder.showFullScreen(true);
                mVodDocHolder.showPortraitDocFullScreen();
                mVodDocHolder.continueShowBtn();
                mVodDocHolder.delayDismissFloatBtns();
            }

            return;
        }
        // Normal path: the tab bar returns, bit 1 is cleared, the window leaves full screen and
        // the loading panel goes back to the top area.
        mVodDocHolder.showPortraitDocNorScreen();
        mVodMidTabsHolder.show(true);
        mVodTopFloatHolder.updateUIMode(1, false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVodTopFloatHolder.showFullScreen(false);
        linLoadPro.setLayoutParams(mVodTopFloatHolder.getTopLayoutParam());

        // With bit 4 set, the video takes the top area and the document the tab area, and the
        // document is shown only if tab 1 is active. Otherwise the two swap places, and the video
        // is shown only under tab 1.
        if ((uiMode & 4) == 4) {
            mVodDocHolder.layout(mVodDocHolder.getLayoutParam());
            mVodVideoHolder.layout(mVodTopFloatHolder.getTopLayoutParam());
            mVodVideoHolder.show(true);
            mVodVideoHolder.showVideoFloatBtn(1);
            mVodDocHolder.showDocFloatBtn(2);
            if (mVodMidTabsHolder.getAcitiveId() == R.id.lyTab1) {
                mVodDocHolder.show(true);
            } else if (mVodMidTabsHolder.getAcitiveId() == R.id.lyTab2) {
            } else if (mVodMidTabsHolder.getAcitiveId() == R.id.lyTab3) {
            }
        } else {
            mVodDocHolder.layout(mVodTopFloatHolder.getTopLayoutParam());
            mVodVideoHolder.layout(mVodDocHolder.getLayoutParam());
            mVodVideoHolder.showVideoFloatBtn(2);
            mVodDocHolder.showDocFloatBtn(1);
            mVodDocHolder.show(true);

            if (mVodMidTabsHolder.getAcitiveId() == R.id.lyTab1) {
                mVodVideoHolder.show(true);
            } else if (mVodMidTabsHolder.getAcitiveId() == R.id.lyTab2) {
            } else if (mVodMidTabsHolder.getAcitiveId() == R.id.lyTab3) {
            }
        }
        // Both holders re-show their float buttons and restart the delayed hide, whichever view
        // ended up on top.
        mVodVideoHolder.continueShowBtn();
        mVodVideoHolder.delayDismissFloatBtns();
        mVodDocHolder.continueShowBtn();
        mVodDocHolder.delayDismissFloatBtns();
    }

    /**
     * Delegates to the top float holder, which owns the mode bits.
     */
    public int getUIMode() {
        return mVodTopFloatHolder.getUIMode();
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mVodMidTabsHolder.onSaveInstence(outState);
        mVodDocHolder.onSaveInstence(outState);
        mVodTopFloatHolder.onSaveInstence(outState);
        mVodPlayerImp.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The confirmation dialog appears only when the top float holder does not handle back
        // itself. Cancel just closes the dialog, and the end button closes it and calls exit.
        if (!mVodTopFloatHolder.onBackNorScreen()) {
            showErrMsg("", getString(R.string.gl_vod_play_exit),
                    getString(R.string.gl_cancel), getResources()
                            .getColor(R.color.gl_dialog_btn_text2),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getString(R.string.gl_end), getResources()
                            .getColor(R.color.gl_dialog_btn_text1),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exit();
                        }
                    }, null);
        }
    }

    @Override
    public void onInitVodSuccess() {
        // The callback is handled on the UI thread because it touches views. The video and
        // document views are attached before playVod so playback has somewhere to render.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mVodPlayerImp != null) {
                    // 注册视频与文档视图
                    mVodPlayerImp.setGSVideoView(mVodVideoHolder.getVideoView());
                    mVodPlayerImp.setGSDocView(mVodDocHolder.getDocView());
                    mVodPlayerImp.playVod();
                }
                mVodVideoHolder.delayDismissFloatBtns();
                mVodDocHolder.delayDismissFloatBtns();
                mVodQaHolder.refreshQaHistory();

                // The app receiver and the crash-log upload start only once loading has succeeded.
                registerAppReceiver();
                GenseeUtils.autoSendCrashLog(VodActivity.this);
            }

        });
    }

    @Override
    public void onVodInitPlayer() {
        // Hides the whole loading panel, progress and disconnected views included, on the UI
        // thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                linLoadView.setVisibility(View.GONE);
            }

        });
    }


    @Override
    public void onMaxBackgroudStayTime() {
    }

    @Override
    public void onVodSubject(final String subject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVodTopFloatHolder != null) {
                    mVodTopFloatHolder.setTitle(subject == null ? "" : subject);
                }
            }
        });
    }

    @Override
    public void onVodErr(final int err) {
        // The error code becomes a message by getErrMsg; the dialog is shown only for a non-empty
        // message, and its single button closes it and exits.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = getErrMsg(err);
                if (!"".equals(msg)) {
                    showErrMsg("", msg, getString(R.string.gl_i_known), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exit();
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps known player error codes to string resources; for example, -101 gives the time-out
     * message, while an unlisted code such as 0 falls to the default and gives the general
     * playback-failure message.
     */
    private String getErrMsg(int err) {
        String msg;
        switch (err) {
            case -100:
                msg = getString(R.string.gl_vod_err_domain);
                break;
            case -101:
                msg = getString(R.string.gl_vod_err_time_out);
                break;
            case -103:
                msg = getString(R.string.gl_vod_err_site_unused);
                break;
            case -104:
                msg = getString(R.string.gl_vod_err_un_net);
                break;
            case -105:
                msg = getString(R.string.gl_vod_err_data_timeout);
                break;
            case -106:
                msg = getString(R.string.gl_vod_err_service);
                break;
            case -107:
                msg = getString(R.string.gl_vod_err_param);
                break;
            case -108:
                msg = getString(R.string.gl_live_err_third_certification_authourity);
                break;

            // VOD
            case 14:
                // 视频加载失败，请重试
                msg = getString(R.string.gl_vod_err_vod_init_fail);
                break;
            case 15:
                // 视频不存在
                msg = getString(R.string.gl_vod_err_vod_num_unexist);
                break;
            case 16:
                // 视频密码错误
                msg = getString(R.string.gl_vod_err_vod_pwd_err);
                break;
            case 17:
                // 视频帐号或密码错误
                msg = getString(R.string.gl_vod_err_vod_acc_pwd_err);
                break;
            case 18:
                // 移动设备暂不支持查看回放
                msg = getString(R.string.gl_vod_err_unsupport_mobile);
                break;
            case -201:
                msg = getString(R.string.gl_vod_err_un_invoke_getobject);
                break;
            default:
                msg = getString(R.string.gl_vod_play_failure);
        }

        return msg;
    }

    /**
     * 隐藏视频界面的按钮
     **/
    public void dismissVideoFloatButtons() {
        if (mVodVideoHolder != null) {
            mVodVideoHolder.dismisssFloatBtns();
        }
    }

    /**
     * 隐藏文档界面的按钮
     **/
    public void dismissDocFloatButtons() {
        if (mVodDocHolder != null) {
            mVodDocHolder.dismisssFloatBtns();
        }
    }

    /**
     * Releases only the chat and Q&A holders; exit calls it after releasing the player.
     */
    private void removeCache() {
        if (mVodChatHolder != null) {
            mVodChatHolder.release();
        }

        if (mVodQaHolder != null) {
            mVodQaHolder.release();
        }
    }
}
