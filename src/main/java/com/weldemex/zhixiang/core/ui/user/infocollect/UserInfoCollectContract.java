/*
 * Pairs the form screen's callbacks for a loaded or submitted form with the presenter's requests:
 * load area data, fetch the form for an event id, and submit field values for that event.
 */
package com.weldemex.zhixiang.core.ui.user.infocollect;

import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectFormRes;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.Map;

public interface UserInfoCollectContract {

    interface View extends IBaseView {

        void getUserInfoCollectFormSuc(UserInfoCollectFormRes data);

        void submitUserInfoCollectFormSuc(UserInfoCollectFormRes data);

    }

    interface Presenter extends IBasePresenter {

        void initProvinceData();

        void getUserInfoCollectForm(String eventId);

        void submitUserInfoCollectForm(String eventId, Map<String, Object> requestBody);
    }

}
