/*
 * Defines the error-book detail contract: the presenter loads pages of wrong questions and
 * resolves attachment resources, and the view receives a page, a load failure, or a document to
 * display.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.rxbus.listener.CallBackListener;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;

import java.util.Map;

public interface ErrorBookDetailContract {

    interface Presenter extends IBasePresenter {
        /**
         * page selects the page to load; the presenter requests 10 items per page.
         */
        void getWrongBookDetail(int id, TargetType targetType, Map<String, String> data, int page);
        void getResource(String resNo, String fileName, CallBackListener<Map<String, String>> callBackListener);
    }

    interface View extends IBaseView {

        void getWrongBookDetailSuc(DataPageResult<Item> result);

        void getWrongBookDetailFail();

        /**
         * fileName is passed through unchanged from getResource.
         */
        void showDoc(ItemDetail item, String fileName);
    }
}
