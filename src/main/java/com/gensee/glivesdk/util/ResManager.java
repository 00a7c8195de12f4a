package com.gensee.glivesdk.util;

import android.content.Context;

import com.gensee.glivesdk.app.GLiveApplication;

/**
 * Resources of the live room's two skins, looked up by name. The day skin uses the resource of
 * the name; the night skin uses "name_night" where there is one, else the same.
 */
public class ResManager {

    private static ResManager ins;
    private static boolean isDay;
    private Context context;

    public static synchronized ResManager getIns() {
        if (ins == null) {
            ins = new ResManager();
        }
        return ins;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private static Context context() {
        Context context = ins != null ? ins.context : null;
        return context != null ? context : GLiveApplication.getContext();
    }

    public static void switchSkin(boolean day) {
        isDay = day;
    }

    public static int getColorId(String name) {
        return getSkinned(name, "color");
    }

    public static int getDrawableId(String name) {
        return getSkinned(name, "drawable");
    }

    public static int getId(String name) {
        Context context = context();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static int getSkinned(String name, String type) {
        Context context = context();
        String pkg = context.getPackageName();
        if (!isDay) {
            int night = context.getResources().getIdentifier(name + "_night", type, pkg);
            if (night != 0) {
                return night;
            }
        }
        return context.getResources().getIdentifier(name, type, pkg);
    }
}
