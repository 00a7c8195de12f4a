/*
 * Fetches the user's signed contracts page by page, loads one contract's detail text, and
 * downloads a contract as a PDF into the public Downloads directory. Results go back to the view:
 * pages to showContracts, detail to showDetail, and download progress to toasts. checkDetail and
 * download open the loading dialog before starting and close it when the detail request completes
 * or the download reports a result. downloadCancelAll stops the download library's downloads for a
 * given context.
 */
package com.weldemex.zhixiang.core.ui.user.mine;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.io.File;

public class UserContractPresenter extends BaseRecyclePresenter<UserContractContract.View> implements UserContractContract.Presenter {
    /**
     * Each presenter builds its own user service, which serves both the contract page and detail
     * requests.
     */
    private final IUserService mUserService = new UserServiceImpl();

    public UserContractPresenter(UserContractContract.View view) {
        super(view);
    }

    @Override
    public void getUserContracts(int offset) {
        mUserService.getUserContracts(offset)
                .subscribe(new BaseSubscriber<DataPageResult<UserContract>>(mSubscriptions, true) {
                    @Override
                    public void onNext(DataPageResult<UserContract> userContracts) {
                        // Paging state lives in the view: it receives the page items together with
                        // the server's total and offset.
                        getView().showContracts(userContracts.data, userContracts.paging.getTotal(), userContracts.paging.getOffset());
                    }
                });
    }

    @Override
    public void checkDetail(int id) {
        getView().showLoadingDialog();
        mUserService.getSignedContractDetail(id)
                .subscribe(new BaseSubscriber<ContractTemplate>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(ContractTemplate contractTemplate) {
                        getView().showDetail(contractTemplate.getContent());
                    }
                });
    }

    @Override
    public void download(UserContract userContract) {
        getView().showLoadingDialog();
        getView().showToastRunOnMain(StringUtils.getString(R.string.contract_downloading));
        String host = WeldemexApp.app.host;
        // The URL is the app host plus the contract id, e.g. id 42 gives host +
        // "/api/downloadContract/42".
        String url = host + "/api/downloadContract/" + userContract.getId();
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/ZhiXiang/Contracts/";

        // Joins related goods name and contract name, e.g. goods "Welding" and contract
        // "Agreement" give "Welding_Agreement.pdf" under ZhiXiang/Contracts in Downloads.
        String fileName = String.format("%s_%s.pdf", userContract.getRelatedGoods().getName(), userContract.getName());
        DownloadImpl
                .getInstance(ActivityUtils.getTopActivity())
                .url(url)
                .target(new File(path, fileName))
                .addHeader("Accept", "application/vnd.weldemex.v2+json")
                .addHeader("X-Auth-Token", WeldemexApp.app.token)
                .setForceDownload(false)
                .setRetry(1)
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        getView().dismissLoadingDialog();
                        // An error or a missing saved Uri counts as failure: it is only logged,
                        // with no toast, and the default result is still returned.
                        if (throwable != null || path == null) {
                            LogUtils.e("download", throwable);
                            return super.onResult(throwable, path, url, extra);
                        }
                        LogUtils.d("download", String.format("下载成功，保存位置为: %s", path.toString()));
                        // The success toast fills the location string with a fixed display folder
                        // and the file name.
                        getView().showToastRunOnMain(String.format(StringUtils.getString(R.string.contract_download_location), "/sdcard/Download/ZhiXiang/Contracts/", fileName));
                        return super.onResult(throwable, path, url, extra);
                    }

                    @Override
                    public void onProgress(String url, long downloaded, long length, long speed) {
                        LogUtils.d("download", String.format("下载地址：%s, 下载进度 %s｜%s", url, downloaded + "", length + ""));
                    }
                });
    }

    @Override
    public void downloadCancelAll(Context context) {
        // Cancels every download of the library instance obtained for this context.
        DownloadImpl.getInstance(context).cancelAll();
    }
}
