/*
 * Shows the current user's own grab records as a summary (name, total money, record count, count
 * of best grabs) above a list with one row per record. setHongbaoImpl registers this holder as the
 * query-self listener. startQuerySelfGrabList shows a loading state, slides the panel in and asks
 * RTLive for the list. The result arrives in onHongbaoQuerySelfGrabList, which posts its view
 * updates through the holder's post. Tapping the blank area slides the panel out again.
 */
package com.gensee.glivesdk.holder.hongbao;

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
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.hongbao.UserGrabInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ReceivedHBHolder extends BaseHolder implements HongbaoImpl.OnHongbaoQuerySelfListener{

    private HongbaoImpl hongbaoImpl;
    private TextView my_total_money;
    private TextView my_name;
    private ListView received_hb_list;
    private ReceivedHBListAdapter receivedHBListAdapter;
    private View rl_hb_blank_area;
    private View rl_hb_content;
    private TextView received_hongbao_num;
    private TextView best_num;
    private View received_hb_empty_ll;
    private View data_loading_ly;

    /**
     * Showing plays the right-to-left entry animation on the root view; hiding plays the
     * left-to-right one, after the base class has changed visibility.
     */
    @Override
    public void show(boolean show) {
        super.show(show);
        if(show){
            AnimationUtils.enterRight2LeftWithAll(rootView);
        }else {
            AnimationUtils.enterLeft2Right(rootView);
        }
    }

    public ReceivedHBHolder(View rootView, Object param) {
        super(rootView, param);
    }

    /**
     * Must be called before startQuerySelfGrabList, or the query result has no listener here to
     * reach.
     */
    public void setHongbaoImpl(HongbaoImpl hongbaoImpl) {
        this.hongbaoImpl = hongbaoImpl;
        this.hongbaoImpl.setOnHongbaoQuerySelfListener(this);
    }

    @Override
    protected void initData(Object param) {

    }

    @Override
    protected void initComp(Object param) {
        rl_hb_blank_area = findViewById(R.id.rl_hb_blank_area);
        // The blank area is the only view wired to this holder's click handler, so onClick only
        // has to handle its id.
        rl_hb_blank_area.setOnClickListener(this);
        received_hb_empty_ll = findViewById(R.id.received_hb_empty_ll);
        rl_hb_content = findViewById(R.id.rl_hb_content);
        my_name = (TextView) findViewById(R.id.my_name);
        my_total_money = (TextView) findViewById(R.id.my_total_money);
        received_hongbao_num = (TextView) findViewById(R.id.received_hongbao_num);
        best_num = (TextView) findViewById(R.id.best_num);
        received_hb_list = (ListView) findViewById(R.id.received_hb_list);
        data_loading_ly = findViewById(R.id.data_loading_ly);

    }


    /**
     * Loading is shown and both the content and empty views are hidden first, so stale data from
     * an earlier query is not visible while waiting.
     */
    public void startQuerySelfGrabList(){
        data_loading_ly.setVisibility(View.VISIBLE);
        received_hb_empty_ll.setVisibility(View.GONE);
        rl_hb_content.setVisibility(View.GONE);
        show(true);
        RTLive.getIns().hongbaoQuerySelfGrabList();
    }

    @Override
    public void onHongbaoQuerySelfGrabList(final UserGrabInfo[] userGrabInfos) {
        // The view updates run inside post rather than directly in the callback.
        post(new Runnable() {
            @Override
            public void run() {
                data_loading_ly.setVisibility(View.GONE);
                // A null or zero-length array shows the empty view instead of the content.
                if(null != userGrabInfos && userGrabInfos.length > 0){
                    rl_hb_content.setVisibility(View.VISIBLE);
                    received_hb_empty_ll.setVisibility(View.GONE);
                    // The user's name is shown with a trailing space appended.
                    my_name.setText(RTLive.getIns().getSelf().getName() + " ");
                    int total_money = 0;
                    int best = 0;
                    // Sums money over all records and counts those flagged best; e.g. amounts 5,
                    // 10 and 20 with one best give total 35, count 3, best 1.
                    for (int i = 0; i< userGrabInfos.length;i++){
                        total_money += userGrabInfos[i].getMoney();
                        if(userGrabInfos[i].isBest()){
                            best++;
                        }
                    }
                    my_total_money.setText(total_money+"");
                    received_hongbao_num.setText(userGrabInfos.length+"");
                    best_num.setText(best+"");

                    // A fresh adapter is created on each result, replacing any list shown by an
                    // earlier query.
                    receivedHBListAdapter = new ReceivedHBListAdapter();
                    received_hb_list.setAdapter(receivedHBListAdapter);
                    receivedHBListAdapter.notifyData(Arrays.asList(userGrabInfos));
                }else {
                    rl_hb_content.setVisibility(View.GONE);
                    received_hb_empty_ll.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_hb_blank_area){
            show(false);
        }
    }


    private class ReceivedHBListAdapter extends AbstractAdapter {

        @Override
        protected View createView(Context context) {
            return LayoutInflater.from(context).inflate(R.layout.gl_received_hb_list_item_layout,null);
        }

        public class ReceivedHBItemHolder extends AbstractViewHolder{

            private TextView tvName;
            private TextView tvTime;
            private TextView tvMoney;

            public ReceivedHBItemHolder(View convertView) {
                super(convertView);
            }

            @Override
            public void initView(View convertView) {
                tvName = (TextView) convertView.findViewById(R.id.received_hb_item_name);
                tvTime = (TextView) convertView.findViewById(R.id.received_hb_item_time);
                tvMoney = (TextView) convertView.findViewById(R.id.received_hb_item_money);
            }

            @Override
            public void initValue(int position) {
                // Rows read their record from the adapter's data, which is the list passed to
                // notifyData.
                UserGrabInfo userGrabInfo = (UserGrabInfo) getItem(position);
                tvName.setText(userGrabInfo.getUserName());
                String grabTime = "";
                SimpleDateFormat formatter;
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The grab time is treated as seconds and multiplied by 1000 because Date takes
                // milliseconds; e.g. 90 becomes 90000 ms, then formatted in the device's default
                // time zone.
                Date time_date = new Date(Long.valueOf(userGrabInfo.getGrabTime()) * 1000);
                grabTime = formatter.format(time_date);
                tvTime.setText(grabTime);
                tvMoney.setText(userGrabInfo.getMoney()+"");
            }
        }

        @Override
        protected AbstractViewHolder createViewHolder(View convertView) {
            return new ReceivedHBItemHolder(convertView);
        }

    }

}
