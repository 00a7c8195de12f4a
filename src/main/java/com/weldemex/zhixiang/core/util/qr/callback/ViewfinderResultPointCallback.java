/*
 * Forwards each possible result point that ZXing reports during decoding to the viewfinder view,
 * which receives it through addPossibleResultPoint.
 */
package com.weldemex.zhixiang.core.util.qr.callback;

import com.weldemex.zhixiang.core.ui.widget.ESViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫描 回调后返回值刷新扫描页面
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {

    private final ESViewfinderView esViewfinderView;

    public ViewfinderResultPointCallback(ESViewfinderView esViewfinderView) {
        this.esViewfinderView = esViewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        esViewfinderView.addPossibleResultPoint(point);
    }

}
