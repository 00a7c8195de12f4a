/*
 * Pairs the material download screen with its presenter. The presenter fetches the material list
 * and the download URLs, and the view receives the list, a URL with its material id, or a URL to
 * download through a web view.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.download;

import com.weldemex.zhixiang.core.bean.study.tasks.download.MaterialLessonBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface MaterialLessonContract {
    interface View extends IBaseView {
        void setMaterialList(List<MaterialLessonBean> list);
        void setMaterialUrl(int materialId, String url);
        void downloadByWebView(String url);
    }
    interface Presenter extends IBasePresenter {
        void getMaterialList(int courseId, int taskId);
        void getMaterialUrlAndDownload(int courseId, int taskId, int mid);
        void getMaterialUrlAndDownloadByWebView(int courseId, int taskId, int mid);
    }
}
