/*
 * Shows the red packets the current user has received. startQuerySelfGrabList shows a loading view
 * and asks RTLive for the user's grab list. The result, delivered through
 * onHongbaoQuerySelfGrabList, is posted to replace the loader with either an empty state or a
 * summary and a list. The summary holds the user's name, the total money, the packet count and the
 * count marked best.
 */
package com.gensee.glivesdk.holder.pad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.adapter.AbstractViewHolder;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.hongbao.UserGrabInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class PadReceivedHBHolder extends BaseHolder implements HongbaoImpl.OnHongbaoQuerySelfListener{
    private View received_hb_empty_ll;
    private View received_hb_ll;
    private TextView my_name;
    private TextView my_total_money;
    private TextView received_hongbao_num;
    private TextView best_num;

    private ListView received_hb_list;

    private HongbaoImpl hongbaoImpl;
    private ReceivedHBListAdapter receivedHBListAdapter;
    /**
     * Declared but not read or written in this class.
     */
    private boolean isHaveHB;

    private View data_loading_ly;

    public PadReceivedHBHolder(View view, Object obj) {
        super(view, obj);

    }

    @Override
    protected void initData(Object obj) {

    }

    /**
     * hongbaoImpl must be non-null; this holder registers itself with it as the self grab list
     * listener.
     */
    public void setHongbaoImpl(HongbaoImpl hongbaoImpl){
        this.hongbaoImpl = hongbaoImpl;
        hongbaoImpl.setOnHongbaoQuerySelfListener(this);
    }

    @Override
    protected void initComp(Object obj) {
        received_hb_empty_ll = findViewById(R.id.received_hb_empty_ll);
        received_hb_ll = findViewById(R.id.received_hb_ll);

        my_name = (TextView) findViewById(R.id.my_name);
        my_total_money = (TextView) findViewById(R.id.my_total_money);
        received_hongbao_num = (TextView) findViewById(R.id.received_hongbao_num);
        best_num = (TextView) findViewById(R.id.best_num);

        received_hb_list = (ListView) findViewById(R.id.received_hb_list);
        data_loading_ly = findViewById(R.id.data_loading_ly);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Hides both result views and shows the loader before the query, so a slow reply never leaves
     * stale results visible.
     */
    public void startQuerySelfGrabList() {
        data_loading_ly.setVisibility(View.VISIBLE);
        received_hb_empty_ll.setVisibility(View.GONE);
        received_hb_ll.setVisibility(View.GONE);
        show(true);
        RTLive.getIns().hongbaoQuerySelfGrabList();
    }

    @Override
    public void onHongbaoQuerySelfGrabList(final UserGrabInfo[] userGrabInfos) {
        post(new Runnable() {
            @Override
            public void run() {
                data_loading_ly.setVisibility(View.GONE);
                // A null or empty array shows the empty state.
                if(userGrabInfos==null || userGrabInfos.length<=0){
                    received_hb_ll.setVisibility(View.GONE);
                    received_hb_empty_ll.setVisibility(View.VISIBLE);
                }else{
                    received_hb_ll.setVisibility(View.VISIBLE);
                    received_hb_empty_ll.setVisibility(View.GONE);
                    // Assumes RTLive has a current user whenever grabs are returned, since
                    // getSelf() is dereferenced directly.
                    my_name.setText(RTLive.getIns().getSelf().getName() + " ");
                    int total_money = 0;
                    int best_total_num = 0;
                    // Sums money and counts best grabs in one pass. For example, grabs of 5 and 7
                    // with one best show total 12, count 2 and best 1.
                    for (int i = 0; i < userGrabInfos.length; i++) {
                        total_money += userGrabInfos[i].getMoney();
                        if(userGrabInfos[i].isBest()){
                            best_total_num++;
                        }
                    }
                    my_total_money.setText(total_money + "");
                    received_hongbao_num.setText(userGrabInfos.length + "");
                    best_num.setText(best_total_num + "");
                    // A new adapter is built for each result, so earlier rows are never mixed with
                    // the new list.
                    receivedHBListAdapter = new ReceivedHBListAdapter();
                    received_hb_list.setAdapter(receivedHBListAdapter);
                    receivedHBListAdapter.notifyData(Arrays.asList(userGrabInfos));
                }

            }
        });
    }

    private class ReceivedHBListAdapter extends AbstractAdapter {

        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.gl_pad_received_hb_list_item_layout, null);
        }

        @Override
        protected AbstractViewHolder createViewHolder(View view) {
            return new ReceivedHBItemHolder(view);
        }

        public class ReceivedHBItemHolder extends AbstractViewHolder {

            private TextView tvName;
            private TextView tvTime;
            private TextView tvMoney;

            public ReceivedHBItemHolder(View conrtentView) {
                super(conrtentView);
            }

            @Override
            public void initView(View view) {
                tvName = (TextView) view.findViewById(R.id.received_hb_item_name);
                tvTime = (TextView) view.findViewById(R.id.received_hb_item_time);
                tvMoney = (TextView) view.findViewById(R.id.received_hb_item_money);
            }

            /**
             * Each row shows the grabber's name, formatted grab time and money.
             */
            @Override
            public void initValue(int i) {
                final UserGrabInfo userInfo = (UserGrabInfo) ReceivedHBListAdapter.this.getItem(i);
                tvName.setText(userInfo.getUserName());
                // grab time is in seconds
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new Date(Long.valueOf(userInfo.getGrabTime()) * 1000)
                );
                tvTime.setText(time);
                tvMoney.setText(userInfo.getMoney() + "");
            }
        }
    }

}
