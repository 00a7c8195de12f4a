/*
 * Supplies the images for text built with Html.fromHtml by returning a placeholder drawable at
 * once and filling it in later. Glide loads each image URL as a bitmap in the background. When it
 * arrives, the bitmap is scaled to fit the TextView's usable width and stored on the placeholder,
 * and the placeholder's bounds are updated. On failure a fail image is stored instead. Either way
 * the TextView's own text is set again so the view lays out and draws with the new size.
 */
package com.weldemex.zhixiang.core.util.webview.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.DeviceUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;

public class EduImageGetterHandler implements Html.ImageGetter {

    private TextView mContainer;
    private Context mContext;

    public EduImageGetterHandler(Context context, TextView textView){
        mContainer = textView;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String url) {
        // This one object is both returned now and filled in by the callbacks below, so the span
        // holding it shows the loading image until the load ends.
        final HtmlLoadingBitmapDrawable drawable = new HtmlLoadingBitmapDrawable();

        try {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                float containerWidth = mContainer.getWidth();
                                // Width is 0 before the view has been laid out, so 80% of the
                                // screen is used instead, e.g. a 1080 px screen gives 864 px.
                                if (containerWidth <= 0) {
                                    containerWidth = DeviceUtils.getScreenWidth(mContext) * 0.8f;
                                } else {
                                    //左右margin
                                    containerWidth -= ConvertUtils.dp2px(32f);
                                }
                                Bitmap bitmap = ConvertUtils.scaleImage(resource, containerWidth, 0);
                                drawable.bitmap = bitmap;
                                // Bounds come from the scaled bitmap, not the original, so the
                                // span takes the size that fits the container.
                                drawable.setBounds(0,0, bitmap.getWidth(), bitmap.getHeight());
                                // Re-setting the same text makes the TextView rebuild its layout
                                // and pick up the new bounds; without it the span keeps the
                                // loading image's size.
                                mContainer.setText(mContainer.getText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // The fail image replaces the loading image the same way, so a broken
                            // URL still ends the loading state.
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.html_image_fail);
                            drawable.bitmap = bitmap;
                            drawable.setBounds(0,0, bitmap.getWidth(), bitmap.getHeight());
                            mContainer.setText(mContainer.getText());
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

        return drawable;
    }
}
