package com.weldemex.zhixiang.core.ui.study.download.v1.listener;

/**
 * A page of the download manager that can be told the cached data changed.
 */
public interface IDownloadFragmenntListener {
    /**
     * Reloads the page's list.
     */
    void onDownloadDataChanged();
}
