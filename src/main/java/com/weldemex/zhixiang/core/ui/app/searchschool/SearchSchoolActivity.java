/*
 * Every route to a school ends either in selectSchool or in QRSchoolChangeHandler. selectSchool
 * makes two requests in turn: system info from the host, then site info through that system info.
 * One loading dialog stays open across both requests and is closed on each end path. An enabled
 * site is wrapped in a UserResult and handed to SchoolChangeHelper.
 */
package com.weldemex.zhixiang.core.ui.app.searchschool;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.school.SchoolHistory;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.databinding.ActivityQrSchoolBinding;
import com.weldemex.zhixiang.core.databinding.DialogNetSchoolBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.app.qrcode.CaptureActivity;
import com.weldemex.zhixiang.core.ui.app.searchschool.adapter.HistorySchoolAdapter;
import com.weldemex.zhixiang.core.ui.app.searchschool.adapter.SearchSchoolAdapter;
import com.weldemex.zhixiang.core.ui.app.searchschool.helper.QRSchoolChangeHandler;
import com.weldemex.zhixiang.core.ui.app.searchschool.helper.SchoolChangeHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.setting.ServiceAgreementActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.HttpHelper;

import java.util.List;

/**
 * 选择网校：列出最近登录过的网校，或在搜索框里按名称搜索、直接输入网校地址，或扫描网校二维码（交给 QRSchoolChangeHandler）。选中后取网校信息，交给
 * SchoolChangeHelper 切换网校并进入首页。
 */
public class SearchSchoolActivity extends BaseActivity<ActivityQrSchoolBinding, IBasePresenter> {

    /**
     * Both services are created in initView, before any handler that uses them can run.
     */
    private ISchoolService mSchoolService;
    private IAppService mAppService;
    private Dialog mSearchDialog;
    /**
     * Created together with the search dialog; only that dialog's search path uses it.
     */
    private SearchSchoolAdapter mSearchSchoolAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchSchoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mSchoolService = new SchoolServiceImpl();
        mAppService = new AppServiceImpl();

        getBinding().back.setOnClickListener(v -> finish());
        // The scanner asks for the camera permission itself. Only a RESULT_OK result carries the
        // scanned text, which goes to QRSchoolChangeHandler as the school code URL.
        getBinding().qrSearchBtn.setOnClickListener(v -> CaptureActivity.launch(this, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                new QRSchoolChangeHandler.Builder(this).build().setSchoolCodeUrl(data.getStringExtra(CaptureActivity.RESULT));
            }
        }));
        getBinding().tvHelp.setVisibility(View.GONE);
        // Shows "V" followed by the installed version name.
        getBinding().tvVersion.setText("V" + AppUtils.getAppVersionName());
        getBinding().tvPolicy.setOnClickListener(v ->
                ServiceAgreementActivity.toActivity(this, getString(R.string.service_agreement_url)));
        // The search bar, its text and its icon all open the same dialog.
        getBinding().searchLayout.setOnClickListener(v -> showSearchDialog());
        getBinding().searchTv.setOnClickListener(v -> showSearchDialog());
        getBinding().ivSearch.setOnClickListener(v -> showSearchDialog());
        initHistory();
    }

    private void initHistory() {
        List<SchoolHistory> histories = mSchoolService.getSchoolHistories();
        // With no history, the recently-logged-in section is hidden entirely.
        if (histories == null || histories.isEmpty()) {
            getBinding().loginNearLayout.setVisibility(View.GONE);
            return;
        }
        getBinding().loginNearLayout.setVisibility(View.VISIBLE);
        HistorySchoolAdapter adapter = new HistorySchoolAdapter(this, histories);
        // A history row yields its school host, which goes through the same selectSchool path as a
        // typed address.
        adapter.setOnSchoolClickListener((view, schoolHost) -> selectSchool(schoolHost));
        getBinding().loginNearLv.setAdapter(adapter);
    }

    private void showSearchDialog() {
        // Built once and reused, so the typed text and the last results remain when the dialog is
        // opened again.
        if (mSearchDialog == null) {
            mSearchDialog = createSearchDialog();
        }
        mSearchDialog.show();
    }

    private Dialog createSearchDialog() {
        Dialog dialog = new Dialog(this, R.style.PopDialogTheme2);
        DialogNetSchoolBinding binding = DialogNetSchoolBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // The dialog fills the screen and is anchored at the top.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mSearchSchoolAdapter = new SearchSchoolAdapter(this);
        mSearchSchoolAdapter.setOnSchoolClickListener((view, host) -> {
            dialog.dismiss();
            selectSchool(host);
        });
        binding.netSchoolListview.setAdapter(mSearchSchoolAdapter);
        binding.netSchoolCancelSearchBtn.setOnClickListener(v -> dialog.dismiss());
        binding.urlCancelIv.setVisibility(View.INVISIBLE);
        binding.urlCancelIv.setOnClickListener(v -> binding.schoolUrlEdit.setText(""));
        binding.schoolUrlEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; INVISIBLE rather than GONE
                // keeps its space in the layout.
                binding.urlCancelIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.schoolUrlEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.schoolUrlEdit.setSingleLine(true);
        binding.schoolUrlEdit.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter key counts only on key down, so the matching key-up event does not
            // trigger the action a second time.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
                String text = binding.schoolUrlEdit.getText().toString().trim();
                // Empty input is consumed without doing anything.
                if (TextUtils.isEmpty(text)) {
                    return true;
                }
                KeyboardUtils.hideSoftInput(binding.schoolUrlEdit);
                if (isAddress(text)) {
                    dialog.dismiss();
                    selectSchool(text);
                } else {
                    searchSchools(text);
                }
                return true;
            }
            return false;
        });
        return dialog;
    }

    /**
     * An entry with a scheme or a dot (example.com, 127.0.0.1:8080) is taken as the school's
     * address; anything else is a name to search for.
     */
    private boolean isAddress(String text) {
        // For example, "a.b c" has a dot but also a space, so it is searched by name; "localhost"
        // has neither a scheme nor a dot, so it is searched too.
        return text.startsWith("http://") || text.startsWith("https://") || (text.contains(".") && !text.contains(" "));
    }

    private void searchSchools(String keyword) {
        showLoadingDialog();
        mAppService.searchSchools(keyword)
                .subscribe(new BaseSubscriber<ApiResponse<QiqiuyunSearchSiteResultBean>>(mSubscriptions) {
                    @Override
                    public void onNext(ApiResponse<QiqiuyunSearchSiteResultBean> response) {
                        // A null response or an empty list shows the empty-result toast. The list,
                        // even when null, is still passed to the adapter, so the adapter gets the
                        // new result either way.
                        List<QiqiuyunSearchSiteResultBean> list = response == null ? null : response.data;
                        if (list == null || list.isEmpty()) {
                            ToastUtils.showShort(R.string.screens_search_school_empty);
                        }
                        mSearchSchoolAdapter.setData(list);
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Reads the school's system and site information from its host, then switches to it.
     */
    private void selectSchool(String host) {
        // An empty host does nothing, and no loading dialog is shown.
        if (StringUtils.isEmpty(host)) {
            return;
        }
        String schoolUrl = HttpHelper.completeWithHttp(host);
        showLoadingDialog();
        mSchoolService.getSystemInfo(schoolUrl).subscribe(new BaseSubscriber<SystemInfo>(mSubscriptions) {
            @Override
            public void onNext(SystemInfo systemInfo) {
                // Missing system info or a missing mobileApiUrl ends the flow with a toast. The
                // loading dialog is closed here because getSchoolInfo will not run.
                if (systemInfo == null || StringUtils.isEmpty(systemInfo.mobileApiUrl)) {
                    dismissLoadingDialog();
                    ToastUtils.showShort("网校站点异常");
                    return;
                }
                // The loading dialog stays open; getSchoolInfo closes it.
                getSchoolInfo(systemInfo);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.label_netwok_connect_error);
            }
        });
    }

    private void getSchoolInfo(SystemInfo systemInfo) {
        // the picked school's own host, not the current one's
        mSchoolService.getSchoolInfo(systemInfo, true).subscribe(new BaseSubscriber<SiteInfo>(mSubscriptions) {
            @Override
            public void onNext(SiteInfo siteInfo) {
                dismissLoadingDialog();
                if (siteInfo == null || !siteInfo.isEnable()) {
                    ToastUtils.showShort("网校手机客户端未开启");
                    return;
                }
                // Only the site is filled in the UserResult that is handed on.
                UserResult result = new UserResult();
                result.site = siteInfo;
                new SchoolChangeHelper.Builder(SearchSchoolActivity.this).build().selectSchool(result);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                dismissLoadingDialog();
                // Shows the server's message when there is one, and a generic message otherwise.
                ToastUtils.showShort(StringUtils.isEmpty(error.message) ? "获取网校信息失败，请重试" : error.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (mSearchDialog != null && mSearchDialog.isShowing()) {
            mSearchDialog.dismiss();
        }
        super.onDestroy();
    }
}
