/*
 * Declares a keyword search-history store: add, remove one, clear all, and read the list.
 */
package com.weldemex.zhixiang.core.module.study.thread.dao.file;

import java.util.List;

public interface IThreadSharedPref {
    void createSearchHistory(String keyword);

    void deleteSearchHistory(String keyword);

    void deleteSearchHistories();

    List<String> getSearchHistoryList();
}
