/*
 * Runs the reward panel: preset amount buttons, a custom-amount dialog and the start of payment,
 * and it receives tip events from the SDK. initComp registers this holder as the SDK's tip
 * callback, and initFixedMoneyPanel fills and arranges the preset buttons from RTLive's
 * fixed-money array. A tap on a preset stores its amount in fixedMoney, and the commit button
 * sends that amount through startAliPay. The SDK later answers through onGotoPay. Tip callbacks
 * are forwarded to the board, top-float, effect and chat holders, which are injected through
 * setters.
 */
package com.gensee.glivesdk.holder.reward;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.callback.ITipInfoCallBack;
import com.gensee.entity.PayInfo;
import com.gensee.entity.Reward;
import com.gensee.entity.RewardResult;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.topfloat.LiveTopFloatHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.ResizeLayout;
import com.gensee.hongbao.TipInfo;
import com.gensee.utils.GenseeLog;

import java.util.List;

public class RewardHolder extends BaseHolder implements ITipInfoCallBack {

    private static final String TAG = "RewardHolder";

    protected View llSponsorContent;


    private ImageView ivSponsor;
    private TextView tvSponsorNickName;

    private View llSponsorAll, llSponsorLine2, llSponsorLineLand;
    private TextView tvAlipayCommit;
    private RelativeLayout rlSponsorCustom;

    private TextView tvSum1;
    private TextView tvSum5;
    private TextView tvSum10;
    private TextView tvSum20;
    private TextView tvSum50;
    private TextView tvSum100;

    private RelativeLayout rlSum1;

    private View rlSum5, rlSum10, rlSum20, rlSum50, rlSum100;

    /**
     * Latest dialog from createAmountDialog; show(false) and onDestroy dismiss it if it is
     * showing.
     */
    protected CustomAmountDialog dialog;
    /**
     * Builder of the latest dialog; layoutByOrientation tells it about rotation while the dialog
     * is showing.
     */
    protected CustomAmountDialog.Builder builder;

    protected View viewCover;

    /**
     * Amount the commit button pays, in hundredths of the unit shown on the buttons, since onClick
     * multiplies the parsed text by 100.
     */
    private int fixedMoney = 0;
    /**
     * Count of preset amounts from the last non-empty fixed-money array; while it is 0, show(true)
     * opens the custom dialog instead of the panel.
     */
    private int btnNumbs;
    private int contentViewPortraitH;
    private TextView tvAlipayCustom;
    private LiveTopFloatHolder liveTopFloatHolder;
    private TipBoardHolder tipBoardHolder;
    private TipEffectHolder tipEffectHolder;
    private TextView tvSum1_1;
    private TextView tvSum5_1;
    private TextView tvSum10_1;
    private TextView tvSum20_1;
    private TextView tvSum50_1;
    private TextView tvSum100_1;
    private View rlSum1_1;
    private View rlSum5_1;
    private View rlSum10_1;
    private View rlSum20_1;
    private View rlSum50_1;
    private View rlSum100_1;
    /**
     * First preset (capped) from the last initFixedMoneyPanel; init restores fixedMoney from it.
     */
    private int initialMoeny;
    private ChatImpl chatImpl;

    /**
     * The extra argument must be a ChatImpl (or null), or the cast throws ClassCastException.
     */
    public RewardHolder(View view, Object o) {
        super(view, o);
        chatImpl = (ChatImpl) o;
    }


    public void setLiveTopFloatHolder(LiveTopFloatHolder liveTopFloatHolder) {
        this.liveTopFloatHolder = liveTopFloatHolder;
    }

    public void setTipBoardHolder(TipBoardHolder tipBoardHolder) {
        this.tipBoardHolder = tipBoardHolder;
    }

    public void setTipEffectHolder(TipEffectHolder tipEffectHolder) {
        this.tipEffectHolder = tipEffectHolder;
    }

    @Override
    protected void initData(Object o) {
    }

    @Override
    protected void initComp(Object o) {
        viewCover = findViewById(R.id.gs_view_cover);

        tvSponsorNickName = (TextView) findViewById(R.id.gs_tv_sponsor_nickname);
        tvAlipayCommit = (TextView) findViewById(R.id.gs_tv_alipay_commit);
        tvAlipayCustom = (TextView) findViewById(R.id.gs_tv_custom_sum);

        tvSum1 = (TextView) findViewById(R.id.gs_tv_sum1);
        tvSum5 = (TextView) findViewById(R.id.gs_tv_sum5);
        tvSum10 = (TextView) findViewById(R.id.gs_tv_sum10);
        tvSum20 = (TextView) findViewById(R.id.gs_tv_sum20);
        tvSum50 = (TextView) findViewById(R.id.gs_tv_sum50);
        tvSum100 = (TextView) findViewById(R.id.gs_tv_sum100);
        rlSum1 = (RelativeLayout) findViewById(R.id.gs_rl_sum1);

        rlSum5 = (View) findViewById(R.id.gs_rl_sum5);
        rlSum10 = (View) findViewById(R.id.gs_rl_sum10);
        rlSum20 = (View) findViewById(R.id.gs_rl_sum20);
        rlSum50 = (View) findViewById(R.id.gs_rl_sum50);
        rlSum100 = (View) findViewById(R.id.gs_rl_sum100);


        llSponsorContent = findViewById(R.id.gs_ll_sponsor);
        llSponsorLine2 = findViewById(R.id.gs_ll_sponsor_line2);
        llSponsorAll = findViewById(R.id.gs_ll_sponsor_all);

        tvAlipayCommit.setOnClickListener(this);
        tvAlipayCustom.setOnClickListener(this);
        tvSum1.setOnClickListener(this);
        tvSum5.setOnClickListener(this);
        tvSum10.setOnClickListener(this);
        tvSum20.setOnClickListener(this);
        tvSum50.setOnClickListener(this);
        tvSum100.setOnClickListener(this);
        viewCover.setOnClickListener(this);

        // The first button starts selected, matching fixedMoney, which initFixedMoneyPanel sets
        // from the first preset.
        tvSum1.setSelected(true);

        // From here on, the SDK's tip callbacks reach this holder until onDestroy clears the
        // registration.
        RTLive.getIns().getRtSdk().setTipInfoCallback(this);
    }

    /**
     * Leaves the panel untouched on a null or empty array. Each preset is capped by maxLimited
     * before display, and the first one also becomes the default fixedMoney. The six buttons are
     * filled in order from the array, and the layout is trimmed to the count: 1 hides the second
     * row, centers the first cell and hides sum5 and sum10; 2 does the same but keeps sum5; 3 only
     * hides the second row; 4 hides sum50 and sum100; 5 makes sum100 INVISIBLE so it keeps its
     * space; 6 shows all.
     */
    public void initFixedMoneyPanel() {

        List<Integer> fixedMoneyArray = RTLive.getIns().getFixedMoneyArray();
        if (fixedMoneyArray == null || fixedMoneyArray.size() == 0) {
            return;
        }

        btnNumbs = fixedMoneyArray.size();

        if (btnNumbs <= 0) {
            RTLive.getIns().setShowFixMoneyPanel(false);
            fixedMoney = 100;
            return;
        }

        RTLive.getIns().setShowFixMoneyPanel(true);
        initialMoeny = fixedMoney = maxLimited(fixedMoneyArray.get(0));
        tvSum1.setText("¥" + GenseeUtils.getRMBText(fixedMoney));

        if (btnNumbs > 1) {
            tvSum5.setText("¥" + GenseeUtils.getRMBText(maxLimited(fixedMoneyArray.get(1))));

        }
        if (btnNumbs > 2) {

            tvSum10.setText("¥" + GenseeUtils.getRMBText(maxLimited(fixedMoneyArray.get(2))));
        }
        if (btnNumbs > 3) {

            tvSum20.setText("¥" + GenseeUtils.getRMBText(maxLimited(fixedMoneyArray.get(3))));
        }
        if (btnNumbs > 4) {

            tvSum50.setText("¥" + GenseeUtils.getRMBText(maxLimited(fixedMoneyArray.get(4))));
        }
        if (btnNumbs > 5) {

            tvSum100.setText("¥" + GenseeUtils.getRMBText(maxLimited(fixedMoneyArray.get(5))));
        }

        if (btnNumbs > 0 && btnNumbs <= 3) {


            if (llSponsorLine2 != null) {
                llSponsorLine2.setVisibility(View.GONE);
            }

            if (btnNumbs <= 2) {
                rlSum1.setGravity(Gravity.CENTER);

                rlSum10.setVisibility(View.GONE);

            }
            if (btnNumbs == 1) {
                rlSum5.setVisibility(View.GONE);
            }
        }
        if (btnNumbs == 4) {
            rlSum50.setVisibility(View.GONE);
            rlSum100.setVisibility(View.GONE);
        }
        if (btnNumbs == 5) {
            rlSum100.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onClick(View v) {

        // Pays the currently selected preset; the info text is only logged by startAliPay.
        if (v.getId() == R.id.gs_tv_alipay_commit) {//固定打赏
            GenseeLog.i(TAG, "alipay fixed amount onClick");
            startAliPay(fixedMoney, " ");

        } else if (v.getId() == R.id.gs_tv_custom_sum) {//自定义打赏
            // Hides the preset panel before the custom dialog opens, so only one of them is on
            // screen.
            show(false);
            dialog = createAmountDialog();
            dialog.show();

        } else if (v.getId() == R.id.gs_tv_sum1) {
            // Reads the amount back from the button text: substring(1) drops the leading ¥, and
            // the result is scaled to hundredths, for example "¥12.5" gives 12.5 * 100 = 1250. The
            // other preset branches do the same with their own buttons.
            fixedMoney = (int) Math.round(Double.valueOf(tvSum1.getText().toString().substring(1)) * 100);
            // Clears every selection first so that only the tapped button stays selected.
            clearSumStatus();
            tvSum1.setSelected(true);

        } else if (v.getId() == R.id.gs_tv_sum5) {
            fixedMoney = (int) Math.round(Double.valueOf(tvSum5.getText().toString().substring(1)) * 100);
            clearSumStatus();
            tvSum5.setSelected(true);
        } else if (v.getId() == R.id.gs_tv_sum10) {
            fixedMoney = (int) Math.round(Double.valueOf(tvSum10.getText().toString().substring(1)) * 100);
            clearSumStatus();
            tvSum10.setSelected(true);
        } else if (v.getId() == R.id.gs_tv_sum20) {
            fixedMoney = (int) Math.round(Double.valueOf(tvSum20.getText().toString().substring(1)) * 100);
            clearSumStatus();
            tvSum20.setSelected(true);
        } else if (v.getId() == R.id.gs_tv_sum50) {
            fixedMoney = (int) Math.round(Double.valueOf(tvSum50.getText().toString().substring(1)) * 100);
            clearSumStatus();
            tvSum50.setSelected(true);
        } else if (v.getId() == R.id.gs_tv_sum100) {
            fixedMoney = (int) Math.round(Double.valueOf(tvSum100.getText().toString().substring(1)) * 100);
            clearSumStatus();
            tvSum100.setSelected(true);
        } else if (v.getId() == R.id.gs_view_cover) {
            GenseeLog.i(TAG, "gs_view_cover onClick");
            show(false);
        }
    }

    @Override
    public void show(boolean show) {
        if (btnNumbs <= 0 && show) {
            dialog = createAmountDialog();
            dialog.show();
        } else {
            super.show(show);
            layoutByOrientation(getContext().getResources().getConfiguration().orientation);
        }

        if (!show) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Lays the root out side by side in landscape (the cover gets zero width and full height, the
     * content panel 330dp and full height) and stacked in portrait (the cover gets full width and
     * zero height, the panel full width and wrap-content height). rootView must be a LinearLayout,
     * and both children must carry LinearLayout.LayoutParams, or the casts fail. Other orientation
     * values change only the dialog.
     */
    public void layoutByOrientation(int orientation) {

        if (dialog != null && dialog.isShowing() && builder != null) {
            builder.onConfigChanged(orientation);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewCover.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llSponsorContent.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((LinearLayout) rootView).setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.width = 0;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

            layoutParams2.width = GenseeUtils.dp2px(getContext(), 330);
            layoutParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;

            layoutParams2.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        }
        // The changed params take effect only after they are set back on the views.
        viewCover.setLayoutParams(layoutParams);
        llSponsorContent.setLayoutParams(layoutParams2);
    }


    /**
     * Resets the panel to its first preset. fixedMoney is restored here and then reassigned by
     * initFixedMoneyPanel when the array is non-empty.
     */
    public void init() {
        clearSumStatus();
        tvSum1.setSelected(true);
        fixedMoney = initialMoeny;
        initFixedMoneyPanel();
    }

    private void clearSumStatus() {
        tvSum1.setSelected(false);
        tvSum5.setSelected(false);
        tvSum10.setSelected(false);
        tvSum20.setSelected(false);
        tvSum50.setSelected(false);
        tvSum100.setSelected(false);
    }

    /**
     * Unregisters the tip callback so the SDK stops calling this holder, and closes any open
     * dialog.
     */
    public void onDestroy() {

        if (RTLive.getIns().getRtSdk() != null) {
            RTLive.getIns().getRtSdk().setTipInfoCallback(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a loading indicator and asks the SDK to start a reward for money. If the SDK refuses
     * at once, the loading stops and a server-failure message appears; if it accepts, the loading
     * stays until onGotoPay.
     */
    public void startAliPay(int money, String info) {

        ((BaseActivity) getContext()).startLoading();
        GenseeLog.i(TAG, "startAliPay money:" + money + ",info:" + info);
        Reward reward = new Reward();
        reward.setMoney(money);
        reward.setComment("congratulation");
        reward.setDesc("goodluck");
        if (!RTLive.getIns().getRtSdk().reward(reward)) {
            ((BaseActivity) getContext()).stopLoading();
            ((BaseActivity) getContext()).showCancelErrMsg(getString(R.string.gl_gs_tip_server_fail), getString(R.string.gl_i_known));
        }

    }

    @Override
    public void onGotoPay(final PayInfo payInfo) {
        GenseeLog.i(TAG, "onGotoPay payInfo:" + payInfo);
        post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) getContext()).stopLoading();

            }
        });

        if (payInfo == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getContext()).showCancelErrMsg(getString(R.string.gl_gs_tip_server_fail), getString(R.string.gl_i_known));
                }
            });
            return;
        }
        boolean b = GLiveApplication.getInnerCallback() != null && GLiveApplication.getInnerCallback().onGotoPay(getActivity(), payInfo);
        if (b) {
            post(new Runnable() {
                @Override
                public void run() {

                    RewardHolder.this.show(false);
                    GenseeLog.i(TAG, "alipay success");
                }
            });
        }

    }

    @Override
    public void onTipQueryTotalAmount(int result, int totalAmount) {
        if (tipBoardHolder != null)
            tipBoardHolder.onTipQueryTotalAmount(totalAmount);

        if (liveTopFloatHolder != null)
            liveTopFloatHolder.onTotalAmountChange(totalAmount);
    }

    @Override
    public void onTipQueryTopList(int result, TipInfo[] tipInfos) {
        if (tipBoardHolder != null)
            tipBoardHolder.onTipQueryTopList(tipInfos);
    }

    @Override
    public void onTipNotify(final RewardResult tip, final int i) {


        if (chatImpl != null) {
            String msg = tip.getName() + " ";
            chatImpl.addTipMessage(msg, tip.getUserId());

            post(new Runnable() {
                @Override
                public void run() {
                    String nickName = GenseeUtils.formatText(tip.getName(), 5);
                    if (tip.getUserId() == RTLive.getIns().getSelf().getUserId()) {
                        nickName = getContext().getResources().getString(R.string.gl_chat_me);
                    }
                    tipEffectHolder.addTipEffect(nickName);

                }
            });
        }
        if (liveTopFloatHolder != null)
            liveTopFloatHolder.onTotalAmountChange(i);

    }

    /**
     * Makes a new builder, input holder and dialog on each call and overwrites both fields, so
     * later rotation and dismiss calls act on the newest dialog.
     */
    protected CustomAmountDialog createAmountDialog() {
        builder = new CustomAmountDialog.Builder(getContext());
        ResizeLayout layout = (ResizeLayout) LayoutInflater.from(getContext()).inflate(R.layout.gl_gs_amount_dialog, null);
        builder.setResizeLayout(layout);
        AmountInputHolder inputHolder = new AmountInputHolder(layout, null);
        builder.setAmountInputHolder(inputHolder);
        dialog = builder.create();

        return dialog;
    }

    /**
     * Caps a preset at 200000: 250000 becomes 200000, while 150000 passes unchanged.
     */
    private int maxLimited(int money) {
        if (money > 200000) {
            money = 200000;
        }
        return money;
    }
}
