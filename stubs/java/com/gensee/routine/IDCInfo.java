package com.gensee.routine;

/**
 * Stand-in for the Gensee SDK data centre entry.
 */
public class IDCInfo {
    private final String id;
    private final String name;

    public IDCInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
