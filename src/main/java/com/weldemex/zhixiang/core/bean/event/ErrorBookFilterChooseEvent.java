package com.weldemex.zhixiang.core.bean.event;

import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.FilterMenu;

import java.io.Serializable;

/**
 * Posted when one filter of the error book detail changes, so the other filters reload: the
 * menu that changed, and the chosen course or question source (the other one stays null).
 */
public class ErrorBookFilterChooseEvent implements Serializable {

    public final FilterMenu filterMenu;

    public final String courseId;

    public final ErrorBookDetailFilter.SourceType sourceType;

    public ErrorBookFilterChooseEvent(FilterMenu filterMenu, String courseId, ErrorBookDetailFilter.SourceType sourceType) {
        this.filterMenu = filterMenu;
        this.courseId = courseId;
        this.sourceType = sourceType;
    }
}
