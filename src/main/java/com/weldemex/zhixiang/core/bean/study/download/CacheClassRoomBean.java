/*
 * Cache-list entry for a classroom, adding its stored classroom record, a course id and the cached
 * courses listed under it.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;

import java.util.List;

public class CacheClassRoomBean extends CacheListBean {

    public ClassRoomDB classRoomDB;
    public int courseId;
    public List<CacheCourseBean> cacheCourseBeanList;
}
