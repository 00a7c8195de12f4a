package com.weldemex.zhixiang.core.util.webview.html;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weldemex.zhixiang.core.ui.widget.ImageViewerActivity;

import java.util.ArrayList;

/**
 * Helpers for HTML shown in text views (question stems and options).
 */
public class EduHtml {

    /**
     * Makes every image of the text tappable: a tap opens the image viewer on all the text's
     * images, at the tapped one (the viewer counts from 1).
     */
    public static void addImageClickListener(SpannableStringBuilder text, TextView textView, Context context) {
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        if (imageSpans.length == 0) {
            return;
        }
        final ArrayList<String> images = new ArrayList<>();
        for (ImageSpan span : imageSpans) {
            images.add(span.getSource());
        }
        for (int i = 0; i < imageSpans.length; i++) {
            final int index = i;
            ImageSpan span = imageSpans[i];
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ImageViewerActivity.launch(images, index + 1);
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
