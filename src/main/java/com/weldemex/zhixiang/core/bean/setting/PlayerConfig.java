/*
 * Carries playback settings, a play mode and a speed value, between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the two fields in the
 * same order, mode then multiple.
 */
package com.weldemex.zhixiang.core.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerConfig implements Parcelable {

    /**
     * Mode value for stopping once the list ends; RECYCLE below is the value for looping the list.
     */
    public static final int SINGLE = 1;

    public static final int RECYCLE = 2;

    /**
     * 1：列表结束后退出播放
     * 2：列表循环播放*/
    private int mode;

    /**
     * 倍速值*/
    private float multiple;

    public PlayerConfig(int mode, float multiple) {
        this.mode = mode;
        this.multiple = multiple;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getMultiple() {
        return multiple;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor, or mode and
        // speed come back swapped or corrupt.
        dest.writeInt(this.mode);
        dest.writeFloat(this.multiple);
    }

    /**
     * Leaves mode at 0 and multiple at 0.0; a mode of 0 is neither SINGLE nor RECYCLE, so callers
     * should set both.
     */
    public PlayerConfig() {
    }

    protected PlayerConfig(Parcel in) {
        this.mode = in.readInt();
        this.multiple = in.readFloat();
    }

    /**
     * Android uses this to rebuild a PlayerConfig from a Parcel and to allocate typed arrays.
     */
    public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel source) {
            return new PlayerConfig(source);
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }
    };
}
