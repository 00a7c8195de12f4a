/*
 * Turns a scanned school QR link into a school switch, with two routes. Links containing
 * "schoolVersion" look up the site from the part before "/mapi_v2" and may also log in with a
 * token taken from the link. Other links are fetched, and their body is parsed as a UserResult.
 * Both routes end in getSystemInfo, which copies the site's version onto the result and hands it
 * to SchoolChangeHelper to make the switch. One loading-dialog field is shown when a route starts
 * and dismissed on each error path or in the system-info onFinish.
 */
package com.weldemex.zhixiang.core.ui.app.searchschool.helper;

import androidx.fragment.app.FragmentActivity;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.common.service.CommonServiceImpl;
import com.weldemex.zhixiang.core.module.common.service.ICommonService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.BaseLifecycleObserverHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class QRSchoolChangeHandler extends BaseLifecycleObserverHelper {

    private FragmentActivity mActivity;
    private ISchoolService mSchoolService;
    private ICommonService mCommonService;
    private IUserService mUserService;
    private LoadDialog mLoading;

    /**
     * Only Builder creates instances; services are made per handler, and the handler is registered
     * with the activity's lifecycle through the base class.
     */
    private QRSchoolChangeHandler(Builder builder) {
        mSchoolService = new SchoolServiceImpl();
        mCommonService = new CommonServiceImpl();
        mUserService = new UserServiceImpl();
        mActivity = builder.activity;
        addLifecycleObserver(mActivity);
    }

    public void setSchoolCodeUrl(String urlFromScheme) {
        String realUrl = urlFromScheme + "&version=2";
        if (realUrl.contains("schoolVersion")) {
            getSchoolInfo_v3(realUrl);
        } else {
            getUserAndSchool(realUrl);
        }
    }


    /**
     * Switches to the school at url (scheme://host[/path/]); the goods id the caller stored in
     * MMKV under "jump_goods_id" is opened once the new school's main page shows.
     */
    public void jumpGoods(String url) {
        // Unlike setSchoolCodeUrl, no version parameter is appended here.
        getSchoolInfo_v3(url);
    }

    private void getSchoolInfo_v3(String url) {
        String[] domains = url.split("/mapi_v2");
        mLoading = LoadDialog.create(mActivity);
        mLoading.show();
        mSchoolService.getSchoolSite_v3(domains[0])
                .subscribe(new BaseSubscriber<SiteInfo>(mSubscriptions) {

                    @Override
                    public void onNext(SiteInfo site) {
                        // Links with loginWithToken also sign the user in; any other link switches
                        // with a UserResult that holds only the site, so it has no token and
                        // selectSchool performs no login.
                        if(url.contains("loginWithToken")) {
                            getUserInfo(url,site);
                        } else {
                            UserResult result = new UserResult();
                            result.site = site;
                            getSystemInfo(result);
                        }

                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        // Dismissed here because getSystemInfo, whose onFinish would close the
                        // dialog, never runs on this path.
                        mLoading.dismiss();
                        ToastUtils.showShort("二维码解析错误!");
                    }
                });
    }

    private void getUserInfo(String url, SiteInfo site) {
        String host = "";
        String token = "";
        try {
            String[] domains = url.split("/mapi_v2");
            host = domains[0];
            String map = url.split("token=")[1];
            String[] splits = map.split("&");
            token = splits[0];
            if (domains.length == 0 || splits.length == 0) {
                mLoading.dismiss();
                ToastUtils.showShort("二维码解析错误!");
                return;
            }
        } catch (Exception e) {
            mLoading.dismiss();
            ToastUtils.showShort("二维码解析错误!");
            return;
        }
        // On success the site from the earlier lookup is attached to the login result, so
        // getSystemInfo receives both the user and the site.
        mUserService.loginWithToken_v3(host,token).subscribe(new BaseSubscriber<UserResult>(mSubscriptions) {

            @Override
            public void onNext(UserResult userResult) {
                userResult.site = site;
                getSystemInfo(userResult);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                mLoading.dismiss();
                ToastUtils.showShort("二维码解析错误!");
            }
        });

    }

    private void getUserAndSchool(String realUrl) {
        mLoading = LoadDialog.create(mActivity);
        mLoading.show();
        mCommonService.requestUrl(realUrl)
                .flatMap((Func1<ResponseBody, Observable<String>>) responseBody -> {
                    try {
                        return Observable.just(responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return Observable.just(null);
                })
                .subscribe(new BaseSubscriber<String>(mSubscriptions) {
                    @Override
                    public void onNext(String s) {
                        try {
                            // The body must itself be UserResult JSON that includes a site; a null
                            // parse shows the information-error toast, and a thrown exception
                            // shows the parse-error toast.
                            UserResult result = GsonUtils.parseJson(s, UserResult.class);
                            if (result == null) {
                                mLoading.dismiss();
                                ToastUtils.showShort("二维码信息错误!");
                                return;
                            }
                            getSystemInfo(result);
                        } catch (Exception e) {
                            mLoading.dismiss();
                            ToastUtils.showShort("二维码解析错误!");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mLoading.dismiss();
                        ToastUtils.showShort("二维码解析错误!");
                    }
                });
    }

    private void getSystemInfo(UserResult userResult) {
        // Requires userResult.site to be set, because its host picks the server for the
        // system-info request.
        mSchoolService.getSystemInfo(userResult.site.host)
                .subscribe(new BaseSubscriber<SystemInfo>(mSubscriptions) {
                    @Override
                    public void onNext(SystemInfo systemInfo) {
                        userResult.site.version = systemInfo.version;
                        selectSchool(userResult);
                    }

                    @Override
                    public void onFinish() {
                        mLoading.dismiss();
                    }
                });
    }

    /**
     * A new SchoolChangeHelper is built against the same activity for each switch.
     */
    private void selectSchool(UserResult result) {
        SchoolChangeHelper schoolChangeHelper = new SchoolChangeHelper.Builder(mActivity).build();
        schoolChangeHelper.selectSchool(result);
    }

    public static class Builder {
        private FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public QRSchoolChangeHandler build() {
            return new QRSchoolChangeHandler(this);
        }
    }
}
