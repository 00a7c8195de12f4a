/*
 * Parses HTML with HtmlCompat and gives each img tag a placeholder drawable; Glide fills the
 * placeholder later, and the TextView is laid out again when it does. addImageClickListener is a
 * separate step on the parsed text: it collects the image sources in span order and wraps each
 * image in a clickable span that starts ItemCardViewPagerActivity with all the sources and the
 * tapped index.
 */
package com.weldemex.itemcard.utils.html;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.itemcard.ui.photo.ItemCardViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns question HTML into text for a TextView: images load in the background and fit the view's
 * width; tapping an image opens the image viewer.
 */
public class HtmlHelper {

    private HtmlHelper() {
    }

    public static SpannableStringBuilder getHtmlTextSpan(Context context, String html, TextView textView) {
        if (html == null) {
            return new SpannableStringBuilder();
        }
        // The image getter runs once for each img tag during parsing and must return at once, so
        // it hands back a placeholder.
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, source -> loadImage(context, source, textView), null);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Html ends block elements with line breaks; the last ones only add empty space.
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder;
    }

    /**
     * Makes every image of the text open the image viewer at that image.
     */
    public static SpannableStringBuilder addImageClickListener(SpannableStringBuilder builder, TextView textView, Context context) {
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        if (images.length == 0) {
            return builder;
        }
        List<String> sources = new ArrayList<>();
        for (ImageSpan image : images) {
            String source = image.getSource();
            sources.add(source != null && source.startsWith("//") ? "https:" + source : source);
        }
        for (int i = 0; i < images.length; i++) {
            // index is the image's position in sources, so the viewer opens at the tapped image.
            final int index = i;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    bundle.putStringArray("lottie_images", sources.toArray(new String[0]));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setComponent(new ComponentName(context.getPackageName(), ItemCardViewPagerActivity.class.getName()));
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }, builder.getSpanStart(images[i]), builder.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }

    private static Drawable loadImage(Context context, String source, TextView textView) {
        LevelListDrawable holder = new LevelListDrawable();
        // Zero bounds keep the placeholder from taking up space until the image arrives; empty
        // sources stay this way.
        holder.setBounds(0, 0, 0, 0);
        if (source == null || source.isEmpty()) {
            return holder;
        }
        String url = source.startsWith("//") ? "https:" + source : source;
        // The application context keeps the load from being tied to an activity's lifecycle.
        Glide.with(context.getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth <= 0) {
                    // Before layout the view's width is 0, so the screen width becomes the limit.
                    maxWidth = context.getResources().getDisplayMetrics().widthPixels;
                }
                float density = context.getResources().getDisplayMetrics().density;
                int width = (int) (resource.getIntrinsicWidth() * density);
                // Example: a 400x300 image at density 2 becomes 800x600; with maxWidth 600 the
                // height becomes 600*600/800 = 450 and the width becomes 600.
                int height = (int) (resource.getIntrinsicHeight() * density);
                if (width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                // The drawable handed to the parser is the holder, so the loaded image is added as
                // its level 1 and that level is selected.
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the TextView measure the spans anew and pick
                // up the new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
