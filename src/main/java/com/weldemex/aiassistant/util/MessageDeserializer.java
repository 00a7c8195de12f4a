/*
 * Reads an AIMessage in two passes. The object without its "content" is read by a plain Gson. The
 * content is then put into the card field or the text field, chosen by its JSON shape and the
 * message's content type. Null or absent content leaves both fields as the first pass left them.
 */
package com.weldemex.aiassistant.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.weldemex.aiassistant.entity.AIMessage;

import java.lang.reflect.Type;

/**
 * Reads an AIMessage whose "content" is either text or, for a card, an object (or the object as a
 * JSON string).
 */
public class MessageDeserializer implements JsonDeserializer<AIMessage> {
    private static final Gson GSON = new Gson();

    @Override
    public AIMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The copy leaves the caller's tree untouched, since the remove below would otherwise
        // alter the element passed in.
        JsonObject object = json.getAsJsonObject().deepCopy();
        JsonElement content = object.remove("content");
        // This Gson has no adapters registered, so the call does not come back into this
        // deserializer.
        AIMessage message = GSON.fromJson(object, AIMessage.class);
        if (content == null || content.isJsonNull()) {
            return message;
        }
        if (content.isJsonObject()) {
            message.setCardContent(GSON.fromJson(content, AIMessage.CardContent.class));
        } else if ("card".equals(message.getContentType())) {
            // A card sent as a string is parsed again from that string; text that is not valid
            // JSON throws.
            message.setCardContent(GSON.fromJson(content.getAsString(), AIMessage.CardContent.class));
        } else {
            // A number or boolean primitive here becomes its string form.
            message.setContent(content.getAsString());
        }
        return message;
    }
}
