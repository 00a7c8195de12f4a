package com.weldemex.cloud.core.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a cloud resource, as the play API names it in "type".
 */
public enum ResourceType {
    @SerializedName(value = "video", alternate = {"VIDEO"})
    VIDEO,
    @SerializedName(value = "audio", alternate = {"AUDIO"})
    AUDIO,
    @SerializedName(value = "ppt", alternate = {"PPT"})
    PPT,
    @SerializedName(value = "document", alternate = {"DOCUMENT"})
    DOCUMENT
}
