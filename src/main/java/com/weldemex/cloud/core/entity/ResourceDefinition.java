package com.weldemex.cloud.core.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Stream definitions from the lowest to the highest, in the order the playlist fallback walks them.
 * The playlist API names them in lower case ("sd", "hd", "shd", "4k").
 */
public enum ResourceDefinition {
    @SerializedName(value = "sd", alternate = {"SD"})
    SD,
    @SerializedName(value = "hd", alternate = {"HD"})
    HD,
    @SerializedName(value = "shd", alternate = {"SHD"})
    SHD,
    @SerializedName(value = "4k", alternate = {"VIDEO_4K", "video_4k"})
    VIDEO_4K
}
