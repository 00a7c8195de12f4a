/*
 * Stands in for an HTML image while it loads: it is sized to the loading image and draws it until
 * a loader sets the public bitmap field, then draws that bitmap at the top-left.
 */
package com.weldemex.zhixiang.core.util.webview.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.weldemex.zhixiang.core.R;

public class HtmlLoadingBitmapDrawable extends BitmapDrawable {

    public Bitmap bitmap;
    private Bitmap loadBitmap;

    public HtmlLoadingBitmapDrawable() {
        loadBitmap = ImageUtils.getBitmap(R.drawable.html_image_loading);
        // Gives the span a size before any image arrives; the loader overwrites these bounds
        // later.
        setBounds(0, 0, loadBitmap.getWidth(), loadBitmap.getHeight());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        if (bitmap == null) {
            canvas.drawBitmap(loadBitmap, 0, 0, new Paint());
        } else {
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
        }
    }
}
