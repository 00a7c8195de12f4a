/*
 * Static helpers for dp/px conversion, merging a keyed value into a list, coloring appended text,
 * stripping HTML paragraph tags and scaling inline images to a width limit. The class cannot be
 * instantiated. scaleImage builds its thresholds on dp2px, so its behaviour changes with screen
 * density.
 */
package com.weldemex.itemcard.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * dp 与 px 转换等工具类
 */
public class ConvertUtils {
    /**
     * Formats with exactly two decimal places, e.g. 3.5 becomes "3.50".
     */
    public static DecimalFormat df = new DecimalFormat("0.00");

    private ConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp2px
     */
    public static int dp2px(final float dpValue) {
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px2dp
     */
    public static int px2dp(float pxValue) {
        // Uses the system resources density, while dp2px reads the app's resources.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    public static <T> List<T> convertResponse(HashMap<String, T> localMap, String action, T values) {
        List<T> allValues = new ArrayList<>();
        if (localMap.containsKey(action)) {
            localMap.remove(action);
        }
        // After this step action always maps to values, replacing any earlier entry for that key.
        localMap.put(action, values);
        // The list follows HashMap iteration order, not insertion order, and holds one value per
        // distinct action.
        for (Map.Entry<String, T> entry : localMap.entrySet()) {
            allValues.add(entry.getValue());
        }
        return allValues;
    }

    public static SpannableString getColorTextAfter(String text, String appendText, int color) {
        StringBuffer stringBuffer = new StringBuffer(text);//填写调价文字
        int length = stringBuffer.length();//获取长度
        stringBuffer.append(appendText);//在文字后添加
        SpannableString spannableString = new SpannableString(stringBuffer);
        // The span covers only appendText, from the original length to the end. For example, text
        // "Score" with appendText "90" colors indices 5 to 7. SPAN_EXCLUSIVE_INCLUSIVE also colors
        // text later inserted at the span end.
        spannableString.setSpan(new ForegroundColorSpan(color), length, stringBuffer.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static String filterStem(String question) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(question)) {
            return "";
        }
        // The greedy group spans from the first <p> to the last </p>, so "<p>a</p><p>b</p>"
        // becomes "a</p><p>b". Only the outermost pair is removed, and text outside the match is
        // kept by appendTail.
        Pattern p = Pattern.compile("<p>([\\s\\S]*)</p>", Pattern.DOTALL);
        Matcher m = p.matcher(question);
        while (m.find()) {
            // quoteReplacement makes $ and backslash in the content literal instead of group
            // references.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String removePTag(String html) {
        String result = html;
        // Strips only when the string starts with <p>, and cuts the last </p> together with
        // everything after it, e.g. "<p>x</p>y" gives "x".
        if (html.indexOf("<p>") == 0) {
            result = html.replaceFirst("<p>", "");
            result = result.substring(0, result.lastIndexOf("</p>"));
        }

        return result;
    }

    /**
     * 小图片放大，大图片缩小
     */
    public static Bitmap scaleImage(Bitmap bitmap, float scaleSize, int rotation) {
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();
        float actualScale = scaleSize;
        int smallRate = ConvertUtils.dp2px(12);
        int bigRate = ConvertUtils.dp2px(28);
        // The branches pick a target height: short images (below 12dp, or wide below 30dp) go to
        // 20dp or 40dp, images under 28dp go to 28dp, and tall ones keep their size. The value is
        // inverted below into a factor. Example at density 2: a 100x20 px image with scaleSize 300
        // hits the first branch, so 20/40 = 0.5 inverts to a factor of 2 and gives 200x40.
        if (imageHeight < smallRate && imageWidth > ConvertUtils.dp2px(30)) {
            actualScale = imageHeight / (float) ConvertUtils.dp2px(20);
        } else if (imageWidth > ConvertUtils.dp2px(50) && imageHeight < ConvertUtils.dp2px(30)) {
            actualScale = imageHeight / (float) ConvertUtils.dp2px(40);
        } else if (imageHeight < smallRate) {
            actualScale = imageHeight / (float) ConvertUtils.dp2px(20);
        } else if (imageHeight >= bigRate) {
            actualScale = (imageWidth / (float) scaleSize) > 1 ? (imageWidth / (float) scaleSize) : 1;
        } else {
            actualScale = imageHeight / (float) bigRate;
        }

        //按比例缩放
        actualScale = 1 / actualScale;
        float imageScaleSize = 1 * actualScale;
        float zoomSize = imageWidth * imageScaleSize;
        // Width cap: when the scaled width would exceed scaleSize, the factor is reset so the
        // width equals scaleSize exactly, overriding the height target.
        if (zoomSize > scaleSize) {
            imageScaleSize = scaleSize / imageWidth;
        }

        Matrix matrix = new Matrix();

        //缩放原图
        matrix.postScale(imageScaleSize, imageScaleSize);
        matrix.postRotate(rotation);
        // createBitmap requires a width and height above zero, hence the clamp to 1.
        if (imageWidth <= 0) {
            imageWidth = 1;
        }

        if (imageHeight <= 0) {
            imageHeight = 1;
        }

        //生成新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight, matrix, true);
    }
}
