/*
 * Renders chat text through Html.fromHtml and prefers the rich form when it is non-empty.
 * setRichTextEnableLink replaces each URLSpan with a ClickableSpan over the same range, which
 * hands the URL to both the callback and the click listener. It then sets LinkMovementMethod so
 * taps reach those spans. A long click is consumed only when a listener is set.
 */
package com.gensee.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Gensee SDK chat text view: shows a message's rich (HTML) text, makes its links
 * clickable through a SpanClickCallback and reports long clicks.
 */
public class MyTextViewEx extends TextView {
    private MyTextViewExClickListener myClickListener;

    public interface SpanClickCallback {
        void onSpanClick(String url);
    }

    public interface MyTextViewExClickListener {
        void onClick(String keyword);

        void onLongClick();
    }

    public MyTextViewEx(Context context) {
        super(context);
        init();
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (myClickListener != null) {
                    myClickListener.onLongClick();
                    return true;
                }
                return false;
            }
        });
    }

    public void setMyClickListener(MyTextViewExClickListener listener) {
        this.myClickListener = listener;
    }

    /** Shows the rich text, or the plain text when there is none. */
    public void setChatContent(String text, String rich) {
        String html = rich != null && rich.length() > 0 ? rich : (text == null ? "" : text);
        setText(Html.fromHtml(html));
    }

    /** Shows the HTML with its links clickable; a link colour of -1 keeps the text colour. */
    public void setRichTextEnableLink(String html, final int linkColor, final SpanClickCallback callback) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onSpanClick(span.getURL());
                    }
                    if (myClickListener != null) {
                        myClickListener.onClick(span.getURL());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (linkColor != -1) {
                        ds.setColor(linkColor);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
