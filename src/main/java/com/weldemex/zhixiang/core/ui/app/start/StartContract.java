/*
 * Contract between the startup screen and its presenter, for the school host check and the token
 * check.
 */
package com.weldemex.zhixiang.core.ui.app.start;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface StartContract {

  /**
   * The view receives the checked system info, the success results and error messages, and chooses
   * which school request comes next.
   */
  interface View extends IBaseView {
    void getSchoolInfoSuc(SiteInfo siteInfo);

    void getSchoolAndUserInfoSuc(UserResult userResult);

    void showSchoolErrorDlg(String message);

    void validateSchoolInfo(SystemInfo systemInfo);
  }

  interface Presenter extends IBasePresenter {

    void getSystemInfo(String schoolUrl);

    void getSchoolInfo(SystemInfo systemInfo);

    void getSchoolAndUserInfo(SystemInfo systemInfo);
  }

}
