/*
 * Defines how the signed-contract screen and its presenter talk: the presenter loads pages,
 * contract detail and PDF downloads, and replies through the view's list, detail and toast
 * callbacks.
 */
package com.weldemex.zhixiang.core.ui.user.mine;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface UserContractContract {
    interface View extends IBaseView {
        void showToastRunOnMain(String message);
        /**
         * total and offset are passed on exactly as the server's paging block reports them.
         */
        void showContracts(List<UserContract> userContracts, int total, int offset);
        void showDetail(String content);
    }

    interface Presenter extends IBasePresenter {
        void getUserContracts(int offset);
        void checkDetail(int id);
        void download(UserContract userContract);
        void downloadCancelAll(Context context);
    }
}
