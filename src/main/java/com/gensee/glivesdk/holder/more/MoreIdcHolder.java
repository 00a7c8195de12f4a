/*
 * Shows a vertical list of entries taken from RTLive's roomIDCGetList and highlights the one whose
 * id matches roomIDCGetCurrent. Tapping an entry stores its id in the inherited selectIdc field
 * and calls sure(), so the choice moves on through the parent holder. The show override adds a
 * right-to-left slide when the panel opens and a left-to-right slide when it closes.
 */
package com.gensee.glivesdk.holder.more;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.PortraitIdcHolder;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.routine.IDCInfo;

public class MoreIdcHolder extends PortraitIdcHolder {

    public MoreIdcHolder(View root, Object data) {
        super(root, data);
    }

    @Override
    public void show(boolean show) {
        super.show(show);
        if (show) {
            AnimationUtils.enterRight2LeftWithAll(rootView);
        } else {
            AnimationUtils.enterLeft2Right(rootView);
        }
    }

    /**
     * Rebuilds the list from scratch on each call, and removeAllViews stops repeated opens from
     * stacking duplicate rows. With n entries the container ends up with n rows and n-1 two-pixel
     * dividers, so 3 entries give 5 children. A null or empty list shows lyIdcNoData instead. In
     * both cases the panel is shown at the end.
     */
    @Override
    public void selectIdc() {
        final IDCInfo[] idcs = RTLive.getIns().roomIDCGetList();
        lyIdcContent.removeAllViews();
        if (null != idcs && idcs.length > 0) {
            lyIdcNoData.setVisibility(View.GONE);
            String selectId = RTLive.getIns().roomIDCGetCurrent();
            // A null current id is stored as "". The highlight check below skips matching when the
            // id is "", so an entry whose id is also "" is never marked.
            this.selectIdc = selectId == null ? "" : selectId;
            TextView itemView;
            int length = idcs.length;
            for (int i = 0; i < length; i++) {
                itemView = new TextView(getContext());
                itemView.setGravity(Gravity.CENTER);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.gl_idc_item_text_size_16));
                itemView.setSingleLine();
                itemView.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        getContext().getResources().getDimensionPixelSize(R.dimen.gl_idc_item_height));
                // The index is copied to a final local so that each row's listener reads its own
                // index. The listener also keeps the idcs array fetched at build time, not a fresh
                // list.
                final int nItemIndex = i;
                itemView.setText(idcs[i].getName());

                if (!"".equals(selectIdc) && selectIdc.equals(idcs[i].getId())) {
                    itemView.setTextColor(Color.parseColor("#e43e36"));
                } else {
                    itemView.setTextColor(Color.WHITE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectIdc = idcs[nItemIndex].getId();
                        sure();
                    }
                });
                if (i != 0) {//不是第一个的时候填加分割条
                    View lineView = new View(getContext());
                    lineView.setBackgroundResource(R.color.gl_pure_idc_line_color);
                    LinearLayout.LayoutParams layoutParamLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    lyIdcContent.addView(lineView, layoutParamLine);
                }
                lyIdcContent.addView(itemView, layoutParams);
            }
        } else {
            lyIdcNoData.setVisibility(View.VISIBLE);
        }
        show(true);
    }
}
