/*
 * A Gson deserializer for the discovery list. deserialize walks the top-level array and hands each
 * object to readModule, which turns it into one DiscoverItemRes. Nested values go back through the
 * deserialization context, so any adapters registered on the same Gson instance also apply to
 * banners, coupons and the other module types. Exactly one data field is filled per module, chosen
 * by its type.
 */
package com.weldemex.zhixiang.core.bean.app;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the discovery page, a list of modules {"type":"course_list","moduleType":"...",
 * "data":...}, into DiscoverItemRes. Each module's data goes into the field its type names; a
 * module of an unknown type is kept with a null type, which the page skips.
 */
public class DiscoverJsonDeserializer implements JsonDeserializer<List<DiscoverItemRes>> {

    @Override
    public List<DiscoverItemRes> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Null or non-array input yields an empty list rather than null or an exception.
        List<DiscoverItemRes> result = new ArrayList<>();
        if (json == null || !json.isJsonArray()) {
            return result;
        }
        JsonArray modules = json.getAsJsonArray();
        for (JsonElement element : modules) {
            // Entries that are not objects, such as nulls or strings, are dropped, so the result
            // can be shorter than the array.
            if (!element.isJsonObject()) {
                continue;
            }
            result.add(readModule(element.getAsJsonObject(), context));
        }
        return result;
    }

    private DiscoverItemRes readModule(JsonObject module, JsonDeserializationContext context) {
        DiscoverItemRes item = new DiscoverItemRes();
        // The type string is read as the enum through the context, so Gson's enum mapping decides
        // which constant matches.
        item.type = context.deserialize(module.get("type"), DiscoverItemRes.Type.class);
        // moduleType is taken only from a primitive; an object, array or JSON null leaves it null.
        if (module.has("moduleType") && module.get("moduleType").isJsonPrimitive()) {
            item.moduleType = module.get("moduleType").getAsString();
        }
        JsonElement data = module.get("data");
        // This check also guards the switch, which would throw on a null enum; such an item keeps
        // only type and moduleType.
        if (item.type == null || data == null || data.isJsonNull()) {
            return item;
        }
        switch (item.type) {
            case slide_show:
                // The anonymous TypeToken keeps the generic element type, so each entry becomes a
                // Banner rather than a generic map.
                item.mBanner = context.deserialize(data, new TypeToken<List<DiscoverItemRes.Banner>>() {
                }.getType());
                break;
            case course_list:
            // These three list types share the CourseClassroom shape and all fill the same field.
            case classroom_list:
            case open_course_list:
                item.mCourseClassroom = context.deserialize(data, DiscoverItemRes.CourseClassroom.class);
                break;
            case coupon:
                item.mCoupon = context.deserialize(data, DiscoverItemRes.Coupon.class);
                break;
            case poster:
                item.mPoster = context.deserialize(data, DiscoverItemRes.Poster.class);
                break;
            case vip:
                item.mVip = context.deserialize(data, DiscoverItemRes.Vip.class);
                break;
            case graphic_navigation:
                item.mImageTextMenuBeans = context.deserialize(data, new TypeToken<List<DiscoverItemRes.ImageTextMenuBean>>() {
                }.getType());
                break;
            case item_bank_exercise:
                item.mExercises = context.deserialize(data, DiscoverItemRes.ItemBankExercise.class);
                break;
            case information:
                item.mInformations = context.deserialize(data, new TypeToken<List<DiscoverItemRes.Information>>() {
                }.getType());
                break;
            case announcement:
                // The announcement is HTML text, sent as is or as {"content":"..."}.
                if (data.isJsonPrimitive()) {
                    // getAsString also turns a number primitive into its text.
                    item.data = data.getAsString();
                } else if (data.isJsonObject() && data.getAsJsonObject().has("content")) {
                    item.data = data.getAsJsonObject().get("content").getAsString();
                } else {
                    // Any other shape, for example an array, is kept as its raw JSON text.
                    item.data = data.toString();
                }
                break;
            // Constants without a case here keep only type and moduleType.
            default:
                break;
        }
        return item;
    }
}
