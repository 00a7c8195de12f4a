/*
 * Builds a picker of the room's IDC entries returned by RTLive and switches the current IDC when
 * the user taps a different one. selectIdc() rebuilds the list in lyIdcContent, with one row per
 * entry and the current entry highlighted, then shows the holder. If the list is null or empty, it
 * shows the no-data panel instead. Tapping a row stores that row's id and calls sure(). Tapping
 * the blank area only hides the holder.
 */
package com.gensee.glivesdk.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.routine.IDCInfo;

public class PortraitIdcHolder extends BaseHolder {

    private static final long DURAION = 300;

    protected LinearLayout lyIdcContent;
    protected LinearLayout lyIdcNoData;
    protected View idcBlankArea;
    protected LinearLayout idcAllContent;

    protected View tvCancel;

    /**
     * Id of the entry the user chose, where "" means none; selectIdc() resets it from RTLive's
     * current IDC each time it builds the list.
     */
    protected String selectIdc = "";

    public PortraitIdcHolder(View view, Object parent) {
        super(view, parent);
    }

    @Override
    protected void initData(Object data) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gs_idc_blank_area) {
            show(false);
        }
    }

    /**
     * Skips roomIDCSetCurrent when nothing is chosen or the choice equals the current IDC, so
     * re-tapping the highlighted row only hides the picker.
     */
    protected void sure() {
        // 只有选中的IDC与当前IDC不一致时才切换
        if (!"".equals(selectIdc) && !selectIdc.equals(RTLive.getIns().roomIDCGetCurrent())) {
            RTLive.getIns().roomIDCSetCurrent(selectIdc);
        }
        show(false);
    }


    public void selectIdc() {
        final IDCInfo[] idcs = RTLive.getIns().roomIDCGetList();
        // Clears earlier rows so that opening the picker again does not stack a second copy of the
        // list.
        lyIdcContent.removeAllViews();
        if (idcs != null && idcs.length > 0) {
            lyIdcNoData.setVisibility(View.GONE);
        } else {
            // The early return skips the current-IDC lookup below, so selectIdc keeps its previous
            // value while the no-data panel is shown.
            lyIdcNoData.setVisibility(View.VISIBLE);
            show(true);
            return;
        }
        String idc = RTLive.getIns().roomIDCGetCurrent();
        // Maps a null current IDC to "" so the equals checks below cannot throw and no row is
        // highlighted.
        selectIdc = idc == null ? "" : idc;
        TextView idcItem;

        int nLen = idcs.length;
        for (int iIdx = 0; iIdx < nLen; ++iIdx) {
            idcItem = new TextView(getContext());
            idcItem.setGravity(Gravity.CENTER);
            // Uses COMPLEX_UNIT_PX because getDimensionPixelSize has already converted the dimen
            // to pixels.
            idcItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gl_idc_item_text_size));
            idcItem.setSingleLine();
            idcItem.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.gl_idc_item_height));
            idcItem.setText(idcs[iIdx].getName());
            if (!"".equals(selectIdc) && selectIdc.equals(idcs[iIdx].getId())) { // 高亮当前选中的IDC
                idcItem.setTextColor(Color.parseColor("#e43e36"));
            } else {
                idcItem.setTextColor(Color.BLACK);
            }
            // A final copy of the index is needed so the anonymous listener can read the loop
            // position.
            final int nItemIndex = iIdx;
            idcItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectIdc = idcs[nItemIndex].getId();
                    sure();
                }
            });
            // Adds a 2px divider before every row except the first, so n entries get n-1 dividers.
            if (iIdx != 0) {
                View idcDivideLine = new View(getContext());
                idcDivideLine.setBackgroundResource(R.color.gl_pt_idc_line_color);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                lyIdcContent.addView(idcDivideLine, lineParams);
            }
            lyIdcContent.addView(idcItem, llp);
        }
        // With more than four entries, the container is capped at five rows, each counting its
        // divider; for example, 100px items give (100+2)*5 = 510px. With four or fewer entries,
        // the container's params are left unchanged.
        if (nLen > 4) {
            int nIdcItemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.gl_idc_item_height);
            int nIdcContentHeight = nIdcItemHeight + 2; //含横线
            RelativeLayout.LayoutParams allLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nIdcContentHeight * 5);
            idcAllContent.setLayoutParams(allLayoutParams);
        }

        show(true);
    }

    @Override
    protected void initComp(Object parent) {
        lyIdcContent = (LinearLayout) findViewById(R.id.gs_idc_content_ly);
        lyIdcNoData = (LinearLayout) findViewById(R.id.idc_no_data_ly);
        idcBlankArea = findViewById(R.id.gs_idc_blank_area);
        idcBlankArea.setOnClickListener(this);
        idcAllContent = (LinearLayout) findViewById(R.id.gs_idc_all_content);
    }

}
