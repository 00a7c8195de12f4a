/*
 * Supplies the images for text built with Html.fromHtml: each image gets a placeholder drawable at
 * once, and Glide loads the bitmap into that same placeholder, which is also the load target. When
 * any drawable arrives (loading placeholder, error image or the loaded bitmap), the placeholder
 * wraps it, sizes it to fit the TextView's width, and sets the TextView's text again so the span
 * is laid out with the new bounds. Every placeholder shares the context and TextView given to this
 * getter.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;

public class ESImageGetter implements Html.ImageGetter {

    private Context context;
    private TextView textView;

    public ESImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load finishes; Glide's callbacks fill it in later.
        BitmapDrawablePlaceholder placeholder = new BitmapDrawablePlaceholder();
        GlideApp.with(context).asBitmap().load(source).into(placeholder);
        return placeholder;
    }

    /**
     * Drawing is delegated to the wrapped drawable, so nothing shows until a callback sets one.
     */
    private class BitmapDrawablePlaceholder extends BitmapDrawable implements Target<Bitmap> {
        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        BitmapDrawablePlaceholder() {
            // The 1x1 bitmap only satisfies BitmapDrawable's constructor; it is never drawn
            // because draw is overridden.
            super(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565));
        }

        private void setDrawable(Drawable drawable) {
            try {
                this.drawable = drawable;
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                // Before the TextView is measured this is 0, so any image is sized to 0x0.
                int textViewWidth = textView.getMeasuredWidth();

                //根据TextView宽度来决定插图大小
                if (drawableWidth > textViewWidth) {
                    // Height scales by the same ratio, in integers: a 1200x800 image in a 600-wide
                    // view becomes 600x400. Narrower images keep their own size.
                    drawableHeight = textViewWidth * drawableHeight / drawableWidth;
                    drawableWidth = textViewWidth;
                }
                //图像重新设置宽高
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);

                // These outer bounds set how much room the image span takes in the text.
                setBounds(0, 0, drawableWidth, drawableHeight);
                // 重新设置文本以刷新图片显示
                textView.setText(textView.getText());
            } catch (Exception e) {
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (placeholder != null) {
                setDrawable(placeholder);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null) {
                setDrawable(errorDrawable);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            setDrawable(new BitmapDrawable(context.getResources(), resource));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (placeholder != null) {
                setDrawable(placeholder);
            }
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // 自己根据宽度进行缩放,因此这里触发回调即可
            textView.post(() -> cb.onSizeReady(textView.getWidth(), textView.getHeight()));
        }

        @Override
        public void setRequest(Request request) {

        }

        /**
         * Null here, and setRequest keeps nothing, so this target holds no request of its own.
         */
        @Override
        public Request getRequest() {
            return null;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {

        }
    }

}
