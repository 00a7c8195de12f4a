package com.weldemex.zhixiang.core.bean.message.im;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * A course notification kept on the device. content is the pushed body, a flat JSON object such
 * as {"type":"course.join","title":"...","message":"...","courseId":"12"}; createdTime is in
 * milliseconds; ownerId is the IM client (user) it belongs to.
 */
@Data
public class Notify implements Serializable {

    private int id;

    private String type;

    private String title;

    private String content;

    private long createdTime;

    private int ownerId;

    /**
     * The content's fields; empty when the content is no JSON object.
     */
    public Map<String, Object> getObjectContent() {
        if (content == null) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = new Gson().fromJson(content, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (JsonSyntaxException e) {
            return new HashMap<>();
        }
    }

    /**
     * The text to show: the content's message, or the content itself when it has none.
     */
    public String getMessage() {
        Object message = getObjectContent().get("message");
        if (message != null) {
            return String.valueOf(message);
        }
        return content == null ? "" : content;
    }

    public int getCourseId() {
        return intField("courseId");
    }

    /**
     * The live task of a live.start notification, sent as lessonId or taskId.
     */
    public int getLessonId() {
        int lessonId = intField("lessonId");
        return lessonId != 0 ? lessonId : intField("taskId");
    }

    private int intField(String key) {
        Object value = getObjectContent().get(key);
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
