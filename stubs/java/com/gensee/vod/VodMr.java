/*
 * Holds replay objects by vodId; null lookups give null, null objects are skipped.
 */
package com.gensee.vod;

import com.gensee.entity.VodObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Gensee SDK replay record store.
 */
public class VodMr {
    private static final VodMr INS = new VodMr();
    private final Map<String, VodObject> objects = new HashMap<>();

    public static VodMr getIns() {
        return INS;
    }

    public synchronized VodObject getVodObjById(String vodId) {
        return vodId == null ? null : objects.get(vodId);
    }

    public synchronized void putVodObj(VodObject vodObject) {
        if (vodObject != null) {
            objects.put(vodObject.getVodId(), vodObject);
        }
    }
}
