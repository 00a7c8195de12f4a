package com.weldemex.aiassistant.util;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.aiassistant.AIConst;
import com.weldemex.aiassistant.AISDKParams;
import com.weldemex.aiassistant.entity.AIMessage;
import com.weldemex.aiassistant.entity.AISendMessage;
import com.weldemex.aiassistant.entity.MetaData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds the messages the assistant is sent, the URLs of its API, and opens the pages its cards
 * link to.
 */
public class AIUtil {
    private static final String[] WEEK_DAY_NAMES = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private AIUtil() {
    }

    /**
     * The school's API URL of a path, e.g. "agent/chat" gives {school}/api/agent/chat.
     */
    public static HttpUrl apiUrl(String path) {
        String school = AISDKParams.SCHOOL_URL == null ? "" : AISDKParams.SCHOOL_URL.trim();
        if (school.endsWith("/")) {
            school = school.substring(0, school.length() - 1);
        }
        return HttpUrl.get(school + "/api/" + path);
    }

    /**
     * Adds the agent token to a request of the assistant.
     */
    public static Request.Builder sign(Request.Builder request) {
        return request.header("Authorization", "Bearer " + AISDKParams.AI_AGENT_TOKEN);
    }

    public static AISendMessage createTextMessage(String text, String domainId, MetaData metaData) {
        AISendMessage message = new AISendMessage();
        message.setContent(text);
        message.setContentType(AIConst.ContentType.TEXT);
        message.setDomainId(domainId);
        message.setMetadata(metaData);
        return message;
    }

    /**
     * Asks about a question: the shown text is the prompt, the question goes along as input.
     */
    public static AISendMessage createQuestionAnalysisMessage(String prompt, String question, String domainId, MetaData metaData) {
        AISendMessage message = createTextMessage(prompt, domainId, metaData);
        Map<String, Object> inputs = new HashMap<>();
        inputs.put("question", question);
        message.setInputs(inputs);
        return message;
    }

    /**
     * Asks for a study plan with the settings picked on the schedule screen; the shown text is their
     * summary.
     */
    public static AISendMessage createGeneratedPlanMessage(String startDate, String endDate, String dailyLearnDuration,
                                                           List<String> studyWeekTime, String summary,
                                                           String domainId, MetaData metaData) {
        AISendMessage message = createTextMessage(summary, domainId, metaData);
        message.setWorkflow(AIConst.WorkFlowType.PLAN_GENERATE);
        Map<String, Object> inputs = new HashMap<>();
        inputs.put("startDate", startDate);
        inputs.put("endDate", endDate);
        inputs.put("dailyLearnDuration", dailyLearnDuration);
        inputs.put("weekDays", studyWeekTime);
        message.setInputs(inputs);
        return message;
    }

    /**
     * The settings of a plan as a sentence, e.g. "学习时间：2024-05-01 至 2024-06-01，每周一、周三学习，每天1小时".
     * Without an end date the daily duration is named, with one it is left out.
     */
    public static String formatStudyTime1(String startDate, String endDate, List<String> studyWeekTime, String dailyLearnDuration) {
        StringBuilder days = new StringBuilder();
        // the schedule screen hands its week days as Integers (a TreeSet<Integer>), whatever the
        // list's declared type
        for (Object day : studyWeekTime) {
            int index = parse(String.valueOf(day));
            if (days.length() > 0) {
                days.append("、");
            }
            days.append(index > 0 && index < WEEK_DAY_NAMES.length ? WEEK_DAY_NAMES[index] : day);
        }
        StringBuilder text = new StringBuilder("请帮我生成学习计划。学习时间：").append(startDate);
        if (!TextUtils.isEmpty(endDate)) {
            text.append(" 至 ").append(endDate);
        }
        text.append("，每").append(days).append("学习");
        if (!TextUtils.isEmpty(dailyLearnDuration)) {
            text.append("，每天").append(dailyLearnDuration).append("小时");
        }
        return text.toString();
    }

    /**
     * Opens a news card's page in the host's web page screen.
     */
    public static void openNews(String url) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(AISDKParams.PACKAGE_NAME, AISDKParams.WEB_NEWS_ACTIVITY_NAME));
        intent.putExtra("web_url", url);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Drops messages that have no content type (nothing to show).
     */
    public static void filterContentTypeNull(List<AIMessage> messages) {
        Iterator<AIMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.isEmpty(iterator.next().getContentType())) {
                iterator.remove();
            }
        }
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
