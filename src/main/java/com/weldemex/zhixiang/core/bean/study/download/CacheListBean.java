/*
 * Base for rows in the cache list; TYPE_COURSE and TYPE_CLASSROOM tell which kind a row is. getDes
 * builds a row's progress text from its counts, and compareTo orders rows newest first by
 * createTime.
 */
package com.weldemex.zhixiang.core.bean.study.download;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public class CacheListBean implements Comparable<CacheListBean> {

    public static final int TYPE_COURSE = 1;
    public static final int TYPE_CLASSROOM = 2;

    public int id;
    public String cover;
    public String title;
    /**
     * 缓存文件大小
     */
    public long cacheSize;
    /**
     * 缓存任务数
     */
    public int cacheNum;
    /**
     * 已经缓存完成的任务数
     */
    public int cachedNum;
    /**
     * 总共的任务数
     */
    public int totalNum;

    public int type;
    /**
     * 创建时间
     */
    public long createTime;

    public String getDes() {
        String str;
        // Classroom rows show totalNum together with cachedNum when finished or cacheNum
        // otherwise; any other type value falls to the course texts. A row counts as finished only
        // when cachedNum equals totalNum and is above zero, so 0 of 0 still shows the in-progress
        // text.
        if (type == TYPE_CLASSROOM) {
            if (cachedNum > 0 && cachedNum == totalNum) {
                str = String.format(StringUtils.getString(R.string.label_cache_list_class_cache_num_finish), totalNum, cachedNum);
            } else {
                str = String.format(StringUtils.getString(R.string.label_cache_list_class_cache_num), totalNum, cacheNum);
            }
        } else {
            if (cachedNum > 0 && cachedNum == totalNum) {
                str = StringUtils.getString(R.string.label_cache_list_course_cached);
            } else {
                // Here the arguments are cacheNum then totalNum, the reverse of the classroom
                // branch.
                str = String.format(StringUtils.getString(R.string.label_cache_list_course_cache_num), cacheNum, totalNum);
            }
        }
        return str;
    }

    @Override
    public int compareTo(CacheListBean o) {
        // Descending order: a createTime of 200 sorts before 100, so sorting a list puts the
        // newest row first; equal times return 0.
        if (this.createTime > o.createTime) {
            return -1;
        } else if (this.createTime < o.createTime) {
            return 1;
        }
        return 0;
    }
}
