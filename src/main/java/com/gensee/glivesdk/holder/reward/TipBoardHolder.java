/*
 * Runs the tip leaderboard screen. While joined, show(true) asks the SDK for the total tipped
 * amount and the top 50 tippers. RewardHolder forwards the answers to onTipQueryTotalAmount and
 * onTipQueryTopList. The top list is merged per user, sorted by total in descending order and
 * handed to the adapter on the UI thread. The first show shows a loading view until the first list
 * reply, and pull-to-refresh repeats both queries, with bRefreshing blocking a second request
 * while one is pending.
 */
package com.gensee.glivesdk.holder.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.xlistview.XListView;
import com.gensee.hongbao.TipInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TipBoardHolder extends BaseHolder implements XListView.IXListViewListener {
    private XListView lvTipBoard;
    private TipBoardAdapter adapter;
    /**
     * isFirst is true only until the first show while joined, which is the only time the loading
     * view appears.
     */
    private boolean bRefreshing, isFirst;//网络未返回前不能连续刷新
    private TextView tvTotalMoney;
    /**
     * danmuView comes from the constructor's extra argument and is made visible again whenever the
     * board is not shown as joined.
     */
    private View ivBack, tvEmptyView, llTipListContent, rlTipLoading, danmuView;

    public TipBoardHolder(View view, Object o) {
        super(view, o);
    }


    @Override
    protected void initComp(Object o) {
        danmuView = (View) o;

        ivBack = findViewById(R.id.gs_tip_borad_back);
        ivBack.setOnClickListener(this);

        tvTotalMoney = (TextView) findViewById(R.id.gs_tip_total_money);
        lvTipBoard = (XListView) findViewById(R.id.gs_lv_tip_board);

        lvTipBoard.setXListViewListener(this);

        tvEmptyView = findViewById(R.id.tip_empty_view);
        llTipListContent = findViewById(R.id.gs_ll_tip_content);

        lvTipBoard.setEmptyView(tvEmptyView);

        adapter = new TipBoardAdapter();
        lvTipBoard.setAdapter(adapter);

        isFirst = true;

        rlTipLoading = findViewById(R.id.rl_tip_loading);
        // Consumes every touch on the board so that it does not reach views underneath.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    protected void initData(Object o) {

    }

    /**
     * Returns false when the back press closed the board and true when the board was already
     * hidden.
     */
    public boolean onBackPressed() {
        if (isShow()) {
            this.show(false);
            return false;
        }
        return true;

    }

    @Override
    public void show(boolean show) {
        super.show(show);
        if (show && RTLive.getIns().isJoin()) {

            RTLive.getIns().getRtSdk().tipQueryTotalAmount(null);
            if (isFirst) {
                llTipListContent.setVisibility(View.GONE);
                showLoadingView(true);
                isFirst = false;
            }
            RTLive.getIns().getRtSdk().tipQueryTopList(50, null);
        } else {
            if (null != danmuView) {
                danmuView.setVisibility(View.VISIBLE);
            }
        }

    }


    private void showLoadingView(boolean show) {
        if (show) {
            rlTipLoading.setVisibility(View.VISIBLE);
        } else {

            rlTipLoading.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.gs_tip_borad_back) {

            this.show(false);
        }
    }

    public void onTipQueryTotalAmount(int i) {
        setTotalMoneyText(i);

    }


    /**
     * The posted runnable ends the loading or refresh state even when arr is null or empty, so the
     * spinner always stops. Rows with the same userId are summed into a new TipInfo that keeps the
     * latest name: [A:100, B:50, A:30] becomes A:130, B:50. The comparator compares the second
     * argument to the first, which sorts in descending order. An empty result leaves the adapter's
     * previous list in place.
     */
    public void onTipQueryTopList(final TipInfo[] arr) {
        post(new Runnable() {
            @Override
            public void run() {
                llTipListContent.setVisibility(View.VISIBLE);
                showLoadingView(false);
                onLvReLoad();
                bRefreshing = false;

            }
        });

        if (arr == null) {
            return;
        }
        //去重之后的list
        List<TipInfo> list;
        Map<Long, TipInfo> tempMap = new HashMap<>();
        for (int i = 0; i < arr.length; ++i) {
            if (arr[i] == null) {
                continue;
            }
            long userId = arr[i].getUserId();
            if (!tempMap.containsKey(userId)) {
                tempMap.put(userId, arr[i]);
            } else {
                TipInfo tipInfo = new TipInfo();
                tipInfo.setUserId(userId);
                tipInfo.setUserName(arr[i].getUserName());
                tipInfo.setTotal(tempMap.get(userId).getTotal() + arr[i].getTotal());
                tempMap.put(userId, tipInfo);
            }
        }

        if (tempMap.size() <= 0) {
            return;
        }
        list = new ArrayList<TipInfo>(tempMap.values());
        Collections.sort(list, new Comparator<TipInfo>() {

            @Override
            public int compare(TipInfo tip, TipInfo tipOld) {

                // Swapping the operands is what makes the order descending.
                Integer money = new Integer(tipOld.getTotal());
                Integer oldmoney = new Integer(tip.getTotal());
                return money.compareTo(oldmoney);
            }

        });

        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyData(list);
            }
        });
    }


    public void setTotalMoneyText(final int money) {
        post(new Runnable() {
            @Override
            public void run() {
                String text = GenseeUtils.getRMBText(money);
                if (tvTotalMoney != null) {
                    tvTotalMoney.setText(text);
                }
            }
        });
    }


    private class TipBoardAdapter extends AbstractAdapter {


        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.gl_gs_tip_board_item, null);
        }

        @Override
        protected AbstractViewHolder createViewHolder(View view) {
            return new TipBoardViewHolder(view);
        }

        private class TipBoardViewHolder extends AbstractViewHolder {

            private TextView gs_tv_rank;
            private ImageView gs_iv_medal;

            private TextView gs_tv_tip_name, gs_tv_tip_mount;

            public TipBoardViewHolder(View v) {
                super(v);
            }

            @Override
            public void initView(View view) {
                gs_iv_medal = (ImageView) view.findViewById(R.id.gs_iv_medal);
                gs_tv_tip_name = (TextView) view.findViewById(R.id.gs_tv_tip_name);
                gs_tv_tip_mount = (TextView) view.findViewById(R.id.gs_tv_tip_mount);
                gs_tv_rank = (TextView) view.findViewById(R.id.gs_tv_rank);
            }

            /**
             * Rows 0 to 2 show gold, silver and bronze medals in place of a number; later rows
             * show i + 1, so row 3 reads "4". Names are passed through formatText with a limit of
             * 12.
             */
            @Override
            public void initValue(int i) {
                TipInfo tipInfo = (TipInfo) TipBoardAdapter.this.getItem(i);
                if (i == 0) {
                    gs_iv_medal.setImageResource(R.drawable.gs_ic_rank_gold);
                    gs_iv_medal.setVisibility(View.VISIBLE);
                    gs_tv_rank.setVisibility(View.GONE);
                } else if (i == 1) {
                    gs_iv_medal.setImageResource(R.drawable.gs_ic_rank_silver);
                    gs_iv_medal.setVisibility(View.VISIBLE);
                    gs_tv_rank.setVisibility(View.GONE);
                } else if (i == 2) {
                    gs_iv_medal.setImageResource(R.drawable.gs_ic_rank_bronze);
                    gs_iv_medal.setVisibility(View.VISIBLE);
                    gs_tv_rank.setVisibility(View.GONE);
                } else {
                    gs_iv_medal.setVisibility(View.GONE);
                    gs_tv_rank.setVisibility(View.VISIBLE);
                    gs_tv_rank.setText((i + 1) + "");
                }
                gs_tv_tip_name.setText(GenseeUtils.formatText(tipInfo.getUserName(), 12));
                String money = GenseeUtils.getRMBText(tipInfo.getTotal());
                gs_tv_tip_mount.setText(money);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (bRefreshing) {
            onLvReLoad();
            return;
        }
        bRefreshing = true;
        RTLive.getIns().getRtSdk().tipQueryTotalAmount(null);
        RTLive.getIns().getRtSdk().tipQueryTopList(50, null);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Stops the list's refresh indicator and stamps the refresh time.
     */
    public void onLvReLoad() {
        lvTipBoard.stopRefresh();
        onRefreshTime();
    }

    protected void onRefreshTime() {
        lvTipBoard.setRefreshTime(getStringDate());
    }

    /**
     * Locale.ENGLISH keeps the digits in the timestamp the same whatever the device locale is.
     */
    public static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return formatter.format(currentTime);
    }
}
