/*
 * Receives, from Html.fromHtml, the tags the platform leaves unhandled and edits the text being
 * built: line breaks and bullets for lists and table rows, a space after each table cell, and a
 * strikethrough span over del, s and strike content. Only one strikethrough start is held at a
 * time in an instance field, so each instance serves one conversion.
 */
package com.weldemex.zhixiang.core.util.webview.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler for the tags the platform's Html drops in course content: list items get a
 * line of their own with a bullet, ul/ol/table rows break lines, del/s/strike strike through.
 */
public class EduTagHandler implements Html.TagHandler {
    /**
     * Offset in the output where an open strike tag began; -1 while none is open, and a nested
     * opening tag overwrites it.
     */
    private int mStrikeStart = -1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tag names are matched case-insensitively.
        String name = tag.toLowerCase(java.util.Locale.ROOT);
        switch (name) {
            case "li":
                if (opening) {
                    newLine(output);
                    output.append("• ");
                }
                break;
            case "ul":
            case "ol":
            // Breaks the line at both the opening and closing tag, so list and row content sits on
            // its own lines.
            case "tr":
                newLine(output);
                break;
            case "td":
            case "th":
                // A space after each closing cell keeps cell texts apart on the row's line.
                if (!opening) {
                    output.append(' ');
                }
                break;
            case "del":
            case "s":
            case "strike":
                if (opening) {
                    mStrikeStart = output.length();
                } else if (mStrikeStart >= 0 && mStrikeStart < output.length()) {
                    output.setSpan(new StrikethroughSpan(), mStrikeStart, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mStrikeStart = -1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a newline only after text that does not already end in one, so the output never starts
     * with a blank line and never gets two breaks in a row.
     */
    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
