/*
 * A media store picture with its path, display name and date added; equality and hash use the path
 * alone, so two entries for the same file count as one picture in list lookups.
 */
package me.nereo.multi_image_selector.bean;

import android.text.TextUtils;

/**
 * A picture of the device's media store.
 */
public class Image {
    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null paths as equal, in step with hashCode giving 0 for
        // null.
        return o instanceof Image && TextUtils.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
