/*
 * Shows one user's name with a medal count and a tip icon inside a video tile. The count and tip
 * start hidden and are toggled by medalVisible. showMedalMsg posts its work to the holder's queue,
 * makes the holder visible and writes both name and count, so the name stays visible even while
 * the count is hidden.
 */
package com.gensee.glivesdk.holder.smallclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.medalpraise.medal.MedalCount;
import com.gensee.glivesdk.util.GenseeUtils;

public class MedalAskCountHolder extends BaseHolder {

    private TextView tvCount;
    private TextView tvName;
    private ImageView tvTip;

    public MedalAskCountHolder(View rootView, Object tag) {
        super(rootView, tag);
    }

    @Override
    protected void initComp(Object data) {
        tvName = (TextView) findViewById(R.id.medal_praise_name_tv);
        tvCount = (TextView) findViewById(R.id.medal_praise_count_tv);
        tvTip = (ImageView) findViewById(R.id.medal_praise_tip_tv);
        // The tip icon starts selected and hidden, together with the count, until
        // medalVisible(true).
        tvTip.setSelected(true);
        tvTip.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
    }

    public void medalVisible(boolean visible) {
        tvTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvCount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData(Object data) {

    }

    @Override
    public void onClick(View v) {

    }

    public void showMedalMsg(final MedalCount medalCount) {
        post(new Runnable() {
            @Override
            public void run() {
                show(true);
                // Counts of zero or below display as 0: a count of -3 shows "0" and a count of 7
                // shows "7".
                tvCount.setText(medalCount.getCount() <= 0 ? 0 + "" : medalCount.getCount() + "");
                String newname = medalCount.getName();
                tvName.setText(GenseeUtils.filterMedalPraiseNickName(newname));
            }
        });

    }


}
