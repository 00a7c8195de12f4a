/*
 * View contract through which a filter page takes a new title list and reports which filter menu
 * type it shows.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.fragment;

import com.weldemex.zhixiang.core.bean.study.errorbook.FilterMenu;

import java.util.List;

public interface ICourseFilterChooseUpdateView  {
    void refreshData(List<String> data);
    FilterMenu.Type getType();
}
