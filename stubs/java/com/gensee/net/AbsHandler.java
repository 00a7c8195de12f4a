package com.gensee.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Gensee SDK JSON and network helpers.
 */
public class AbsHandler {

    public static boolean isNetConneced(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static JSONObject converToJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray getJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getJsonInt(JSONObject obj, String key) {
        return obj == null ? -1 : obj.optInt(key, -1);
    }

    public static String getJsonString(JSONObject obj, String key) {
        return obj == null ? "" : obj.optString(key, "");
    }
}
