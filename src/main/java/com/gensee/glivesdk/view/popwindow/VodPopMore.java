/*
 * Shows a drop-down menu for on-demand playback with a share item and a diagnose item, forwarding
 * each tap to an OnMoreItemClick and then closing. The two-argument constructor inflates the
 * layout, hides share unless GSRoomManager.isShowShare is true, and uses wrap-content sizing so
 * showWindow can measure the content and right-align it under an anchor view.
 */
package com.gensee.glivesdk.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;

public class VodPopMore extends PopupWindow implements
        View.OnClickListener {
    private OnMoreItemClick itemClick;
    private View share;

    private float density = 0;

    /**
     * With no listener the method returns before dismiss, so the popup stays open; any tap with a
     * listener closes it, even one matching neither id.
     */
    @Override
    public void onClick(View v) {
        if (itemClick == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.txtShare) {
            itemClick.onItemShare();
        } else if (id == R.id.txtDiagnose) {
            itemClick.onItemSendErrorMsg();
        }
        dismiss();
    }

    /**
     * Builds an empty popup; the two-argument constructor calls it before adding content.
     */
    public  VodPopMore(Context context) {
        super(context);
    }

    public VodPopMore(Context context, OnMoreItemClick itemClick) {
        this(context);
        this.itemClick = itemClick;
        View root = LayoutInflater.from(context).inflate(
                R.layout.gl_vod_pop_more_layout, null);

        share = root.findViewById(R.id.txtShare);
        share.setOnClickListener(this);
        // The share flag is read once here, so a later change to it has no effect on an existing
        // popup.
        share.setVisibility(GSRoomManager.isShowShare ? View.VISIBLE:View.GONE);

        root.findViewById(R.id.txtDiagnose).setOnClickListener(this);
        setContentView(root);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(context.getResources().getDrawable(
                R.color.gl_transparent));
        this.setOutsideTouchable(false);
        this.setFocusable(true);
    }

    /**
     * Caches the display density on first use, with 0 meaning not yet read.
     */
    private float getDensity(Context context) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public void showWindow(View parent, boolean isReplay) {
        // The popup width is measured from its content, so the popup's right edge lines up with
        // the anchor's right edge. The y offset is -11.5 dp, e.g. -34 px at density 3.0.
        getContentView().measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = parent.getWidth() - getContentView().getMeasuredWidth();
        int height = (int) (-11.5 * getDensity(GenseeUtils
                .getActivityFromView(parent)));
        showAsDropDown(parent, width, height);
    }

    /**
     * Callbacks for the two menu items; each tap calls at most one before the popup closes.
     */
    public interface OnMoreItemClick {
        void onItemShare();

        void onItemSendErrorMsg();
    }
}
