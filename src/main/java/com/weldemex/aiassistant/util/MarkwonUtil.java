/*
 * Builds the Markwon renderers for the assistant's answers. The plain one uses Markwon's defaults.
 * The study-plan one adds a plugin that sends every link tap to openLink and colours each link.
 * openLink picks the target from the link text: a task path goes to the host's lesson screen with
 * both ids as ints, any other link with a scheme goes to the host's web page screen, and anything
 * else is dropped.
 */
package com.weldemex.aiassistant.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.aiassistant.AISDKParams;
import com.weldemex.aiassistant.R;

import org.commonmark.node.Link;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;

/**
 * Markdown styles of the assistant's answers. In the study-plan style, links to "course/{id}/task/{id}"
 * open that task in the host's lesson screen and other links open in its web page screen.
 */
public class MarkwonUtil {
    /**
     * Used with find(), not matches(), so the path may sit anywhere in the link; for example,
     * "/learn/course/12/task/34?x=1" gives courseId 12 and taskId 34, and the rest is ignored.
     */
    public static final Pattern TASK_LINK = Pattern.compile("course/(\\d+)/task/(\\d+)");

    private MarkwonUtil() {
    }

    public static Markwon createNormalStyle(Context context) {
        return Markwon.create(context);
    }

    public static Markwon createStudyPlanStyle(Context context) {
        // The colour is read once, when the renderer is built, and every link span of that
        // renderer reuses it.
        int linkColor = context.getResources().getColor(R.color.ai_link_color);
        return Markwon.builder(context)
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                        // Replacing the resolver takes all link handling away from Markwon's
                        // default, so openLink alone decides what a tap does, including doing
                        // nothing.
                        builder.linkResolver(new LinkResolver() {
                            @Override
                            public void resolve(@NonNull View view, @NonNull String link) {
                                openLink(link);
                            }
                        });
                    }

                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // appendFactory adds this span beside the link's existing spans rather
                        // than replacing them, so links keep their click handling and only gain
                        // the colour.
                        builder.appendFactory(Link.class, (configuration, props) -> new ForegroundColorSpan(linkColor));
                    }
                })
                .build();
    }

    private static void openLink(String link) {
        Matcher matcher = TASK_LINK.matcher(link);
        Intent intent = new Intent();
        if (matcher.find()) {
            intent.setComponent(new ComponentName(AISDKParams.PACKAGE_NAME, AISDKParams.LEARN_LESSON_ACTIVITY_NAME));
            intent.putExtra("sdk", AIAssistantSDK.getPackageName());
            // The groups hold only digits, so parsing fails only when a number is beyond int
            // range, and that exception leaves openLink.
            intent.putExtra("courseId", Integer.parseInt(matcher.group(1)));
            intent.putExtra("taskId", Integer.parseInt(matcher.group(2)));
            // If the lesson screen is already on top, it gets this intent instead of a second copy
            // being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else if (Uri.parse(link).getScheme() != null) {
            intent.setComponent(new ComponentName(AISDKParams.PACKAGE_NAME, AISDKParams.WEB_NEWS_ACTIVITY_NAME));
            intent.putExtra("web_url", link);
        } else {
            // A link with no scheme that is not a task path opens nothing.
            return;
        }
        ActivityUtils.startActivity(intent);
    }
}
