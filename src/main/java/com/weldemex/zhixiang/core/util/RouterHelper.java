/*
 * Chooses how to open listing, VIP and item bank pages through one instance created when the class
 * loads. Course and classroom lists open native activities when
 * CompatibleUtils.isSupportVersion(10) is true, and Flutter routes otherwise.
 */
package com.weldemex.zhixiang.core.util;

import android.app.Activity;
import android.content.Context;

import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryCourseActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;

public class RouterHelper {
    private static final RouterHelper instance;

    static {
        instance = new RouterHelper();
    }

    public static RouterHelper getInstance() {
        return instance;
    }

    public void toCourseListPage(Context context, String moretitle, int categoryId) {
        // The native screen gets the category and the title, while the Flutter fallback gets only
        // the fixed "normal" argument, so the category is not passed on.
        if (CompatibleUtils.isSupportVersion(10)) {
            CategoryCourseActivity.launch(categoryId, moretitle);
        } else {
            FlutterRouterHelper.openMoreCourseSets("normal");
        }
    }

    public void toClassRoomListPage(String moreTitle, int categoryId) {
        if (CompatibleUtils.isSupportVersion(10)) {
            CategoryClassroomActivity.launch(categoryId, moreTitle);
        } else {
            FlutterRouterHelper.openMoreClassrooms();
        }
    }

    public void toVipPage(Context context, int vipId) {
        // A user who is not logged in is sent to login and the VIP page is not opened. The context
        // must be an Activity here or the cast fails.
        if (!UserHelper.isLogin()) {
            LoginActivity.startLogin((Activity) context);
            return;
        }
        if (vipId > 0) {
            VIPMarketActivity.launch(context, vipId);
        } else {
            VIPMarketActivity.launch(context);
        }
    }

    public void toItemBankExerciseListPage(Context context, String moreTitle, int categoryId) {
        // When the version check fails this method opens nothing, since it has no fallback route.
        if (CompatibleUtils.isSupportVersion(10)) {
            String itemBankExerciseUrl = H5RouterHelper.getItemBankExerciseUrl();
            HTML5WebViewActivity.toActivity(context, itemBankExerciseUrl);
        }
    }
}
