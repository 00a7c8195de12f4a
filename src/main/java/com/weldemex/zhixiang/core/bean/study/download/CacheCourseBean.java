/*
 * Cache-list entry for one course that Android components can pass to each other as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same fields in the same order: courseId, the
 * inherited id, cover, title and cacheSize, then the three counts, type and createTime. courseDB
 * and cacheLessonList are not written, so a copy rebuilt from a parcel has both null.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;

import java.util.ArrayList;

public class CacheCourseBean extends CacheListBean implements Parcelable {

    public CourseDB courseDB;
    public int courseId;
    public ArrayList<CacheLessonBean> cacheLessonList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reading constructor exactly; a new field has to go at the same
        // position in both, or every later value is read into the wrong field.
        dest.writeInt(this.courseId);
        dest.writeInt(this.id);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeLong(this.cacheSize);
        dest.writeInt(this.cacheNum);
        dest.writeInt(this.cachedNum);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.type);
        dest.writeLong(this.createTime);
    }

    public CacheCourseBean() {
    }

    /**
     * Reads back in write order; the inherited fields are filled here because CacheListBean has no
     * parcel support of its own.
     */
    protected CacheCourseBean(Parcel in) {
        this.courseId = in.readInt();
        this.id = in.readInt();
        this.cover = in.readString();
        this.title = in.readString();
        this.cacheSize = in.readLong();
        this.cacheNum = in.readInt();
        this.cachedNum = in.readInt();
        this.totalNum = in.readInt();
        this.type = in.readInt();
        this.createTime = in.readLong();
    }

    public static final Parcelable.Creator<CacheCourseBean> CREATOR = new Parcelable.Creator<CacheCourseBean>() {
        @Override
        public CacheCourseBean createFromParcel(Parcel source) {
            return new CacheCourseBean(source);
        }

        @Override
        public CacheCourseBean[] newArray(int size) {
            return new CacheCourseBean[size];
        }
    };
}
