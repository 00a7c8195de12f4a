/*
 * Keeps a playback mode and a float multiple and carries them between Android components in a
 * Parcel. writeToParcel and the Parcel constructor must handle the int mode first and then the
 * float, in the same order.
 */
package com.weldemex.kuozhi.core.bean.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerConfig implements Parcelable {

    /**
     * These are the values for mode, but setMode and the constructors accept any int without
     * checking it against them.
     */
    public static final int SINGLE = 1;
    public static final int RECYCLE = 2;

    /**
     * single-1
     * recycle-2
     */
    private int mode;
    private float multiple;

    public static final Parcelable.Creator<PlayerConfig> CREATOR = new Parcelable.Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel source) {
            return new PlayerConfig(source);
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }
    };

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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
        dest.writeFloat(this.multiple);
    }

    /**
     * The no-arg constructor leaves mode at 0, which matches neither SINGLE nor RECYCLE, and
     * leaves multiple at 0.
     */
    public PlayerConfig() {
    }

    protected PlayerConfig(Parcel in) {
        this.mode = in.readInt();
        this.multiple = in.readFloat();
    }
}
