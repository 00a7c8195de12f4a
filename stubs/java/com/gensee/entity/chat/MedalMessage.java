package com.gensee.entity.chat;

/**
 * Stand-in for the Gensee SDK medal notice row.
 */
public class MedalMessage extends AbsChatMessage {
    private String medalName;

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }
}
