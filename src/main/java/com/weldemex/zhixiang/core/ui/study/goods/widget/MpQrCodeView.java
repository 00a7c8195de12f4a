/*
 * Shows a row that opens the QR-code screen for a goods item, hidden unless the goods' components
 * carry a QR code.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.ui.study.goods.mpQrCode.MpQrCodeActivity;

public class MpQrCodeView extends LinearLayout {
    TextView mTvJoin;

    public MpQrCodeView(Context context) {
        this(context, null);
    }

    public MpQrCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;

    public MpQrCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvJoin = findViewById(R.id.tv_mp_qr_code_join);
    }

    public void setData(Goods goods) {
        // Hidden first so a reused view does not keep the row for goods without a code.
        setVisibility(GONE);
        if (goods.getComponents().getMpQrCode() != null){
            setVisibility(VISIBLE);
        }
        // The listener is set even when the row is hidden; it reads the code from the goods again
        // at click time.
        setOnClickListener(v -> {
            MpQrCodeActivity.launch(mContext,goods.getComponents().getMpQrCode());
        });
    }
}
