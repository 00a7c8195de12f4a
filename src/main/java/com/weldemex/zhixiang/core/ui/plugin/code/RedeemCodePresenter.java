/*
 * Redeems a code in two network steps: the code is first checked, and only a successful check
 * leads to the apply call with the app's current token. A failed check is turned into a null item,
 * so both outcomes reach the same subscriber. That subscriber shows a loading dialog while the
 * chain runs and hands products or error messages back to the view.
 */
package com.weldemex.zhixiang.core.ui.plugin.code;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

import rx.Observable;

public class RedeemCodePresenter extends BaseRecyclePresenter implements RedeemCodeContract.Presenter {

    private IPluginService mPluginService;
    private RedeemCodeContract.View mView;

    public RedeemCodePresenter(RedeemCodeContract.View view) {
        mPluginService = new PluginServiceImpl();
        mView = view;
    }

    @Override
    public void applyRedeemCode(String code) {
        // holds the failed check result so onNext can report its message
        ErrorResult[] codeErrorResult = new ErrorResult[1];
        // flatMap runs the apply request only after the check emits; when the check fails, the
        // failed result is saved and a single null is emitted instead of a product list.
        mPluginService.checkECardCode(code)
                .flatMap(result -> {
                    if (result.success) {
                        return mPluginService.applyRedeemCode(code, WeldemexApp.app.token);
                    }
                    codeErrorResult[0] = result;
                    return Observable.just(null);
                })
                .subscribe(new BaseSubscriber<List<ProductResult.Product>>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onNext(List<ProductResult.Product> products) {
                        // A non-empty list means the apply step returned products; the null
                        // emitted for a failed check falls through to the stored error message.
                        if (products != null && products.size() > 0) {
                            mView.showResult(products);
                            return;
                        }
                        mView.showCodeError(codeErrorResult[0].error.message);
                    }

                    @Override
                    public void onError(ErrorResult.Error errorResult) {
                        mView.showCodeError(errorResult.message);
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }
}
