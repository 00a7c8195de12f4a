package com.gensee.routine;

/**
 * Stand-in for the Gensee SDK live-on-demand item (a recording played into the room).
 */
public class LiveodItem {
    private final String id;
    private final String name;

    public LiveodItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "LiveodItem{" + id + "," + name + "}";
    }
}
