/*
 * Presents a picker for the room's IDC nodes as an overlay. selectIdc opens it, rebuilds one
 * selectable text row per node from RTLive and preselects the current node. Row taps only change
 * the pending choice kept in the selectIdc field. The confirm button applies that choice through
 * RTLive and closes the overlay, while the close icon or a tap on the backdrop just hides it.
 */
package com.gensee.glivesdk.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.routine.IDCInfo;

public class IdcHolder extends BaseHolder {
    private ImageView ivClose;

    private LinearLayout lyIdcContent;
    private LinearLayout lyIdcNoData;

    private Button btnSure;

    /**
     * Pending node id; empty means no choice, and it is reset to the current node each time the
     * list is opened with nodes.
     */
    private String selectIdc = "";

    public IdcHolder(View rootView, Object params) {
        super(rootView, params);
    }

    @Override
    protected void initData(Object params) {
    }

    @Override
    protected void initComp(Object params) {
        ivClose = (ImageView) findViewById(R.id.idc_close_iv);
        ivClose.setOnClickListener(this);
        lyIdcContent = (LinearLayout) findViewById(R.id.idc_content_ly);

        lyIdcNoData = (LinearLayout) findViewById(R.id.idc_no_data_ly);

        btnSure = (Button) findViewById(R.id.idc_sure_btn);
        btnSure.setOnClickListener(this);

        // Tapping the overlay background dismisses it without applying the pending choice.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.idc_close_iv) {
            close();
        } else if (id == R.id.idc_sure_btn) {
            sure();
        }
    }

    private void sure() {
        //当之前设置的节点和目标相同或为"", 则不发送rt请求, 直接关闭节点列表项
        if (!"".equals(selectIdc)&&!selectIdc.equals(RTLive.getIns().roomIDCGetCurrent()))
            RTLive.getIns().roomIDCSetCurrent(selectIdc);
        close();
    }

    private void close() {
        if (rootView.getVisibility() != View.GONE) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void selectIdc() {
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            // bringToFront keeps the overlay drawn above its sibling views in the same parent.
            rootView.bringToFront();
        }

        final IDCInfo[] idcInfos = RTLive.getIns().roomIDCGetList();
        // Rows are cleared on every opening so repeated openings do not pile up duplicate entries.
        lyIdcContent.removeAllViews();

        if (idcInfos != null && idcInfos.length > 0) {
            lyIdcNoData.setVisibility(View.GONE);
            btnSure.setVisibility(View.VISIBLE);

            String current = RTLive.getIns().roomIDCGetCurrent();
            // A null current node becomes the empty string, so no row starts selected.
            selectIdc = current == null ? "" : current;

            for (int i = 0, size = idcInfos.length; i < size; i++) {
                TextView itemTV = (TextView) LayoutInflater.from(getContext()).
                        inflate(R.layout.gl_idc_item_layout, null);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.
                        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Spacing goes only between rows: the first row gets no top margin.
                if (i > 0) {
                    layoutParams.topMargin = getContext().getResources().
                            getDimensionPixelSize(R.dimen.gl_idc_content_item);
                }

                itemTV.setText(idcInfos[i].getName());
                itemTV.setTag(i);

                itemTV.setSelected(!"".equals(selectIdc) && selectIdc.equals(idcInfos[i].getId()));

                // Final copy of the index for the click handler, which compares it with each
                // child's position; this relies on rows having been added in idcInfos order, so
                // child i matches idcInfos[i].
                final int nItemIndex = i;
                itemTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int childCount = lyIdcContent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            TextView childTV = (TextView) lyIdcContent.getChildAt(i);
                            if (nItemIndex == i) {
                                childTV.setSelected(true);
                                // Only the pending choice changes here; nothing is sent until the
                                // confirm button runs sure.
                                selectIdc = idcInfos[i].getId();
                            } else {
                                childTV.setSelected(false);
                            }
                        }
                    }
                });

                lyIdcContent.addView(itemTV, layoutParams);
            }
        } else {
            // With no nodes the placeholder replaces the list and the confirm button is hidden,
            // leaving only close.
            lyIdcNoData.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.GONE);
        }
    }
}
