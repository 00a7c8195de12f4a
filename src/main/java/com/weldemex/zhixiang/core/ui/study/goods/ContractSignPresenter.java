/*
 * Connects the signing screen to the goods service. Each request shows a loading dialog,
 * subscribes a BaseSubscriber tied to mSubscriptions, and hides the dialog on completion or error.
 * A loaded template goes straight to the view; a sign result reaches signSuccess only when it is
 * ok, and otherwise the view shows a failure toast.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ContractSignPresenter extends BaseRecyclePresenter<ContractSignContract.View> implements ContractSignContract.Presenter {

    private final IGoodsService mGoodsService;

    public ContractSignPresenter(ContractSignContract.View view) {
        super(view);
        // Each presenter builds its own service instance.
        mGoodsService = new GoodsServiceImpl();
    }

    @Override
    public void getContractTemplate(String contractId, String goodsKey) {
        // Shown before the request starts, so it is up while the template loads.
        getView().showLoadingDialog();
        mGoodsService.getContractTemplate(contractId, goodsKey)
                .subscribe(new BaseSubscriber<ContractTemplate>(mSubscriptions, true) {
                    @Override
                    public void onCompleted() {
                        // The loading dialog is dismissed in onCompleted and onError.
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                        // Hides the dialog first, then leaves the rest of the error handling to
                        // BaseSubscriber.
                        super.onError(error);
                    }

                    @Override
                    public void onNext(ContractTemplate contractTemplate) {
                        // The view renders the template, stores it and shows the fields it names.
                        getView().showContractTemplate(contractTemplate);
                    }
                });
    }

    @Override
    public void signContract(String contractId, String code, String goodsKey, String name, String idNumber, String phone, String handSignature) {
        getView().showLoadingDialog();
        // Form values are forwarded unchanged, including a null signature when none was drawn.
        mGoodsService.signContract(contractId, code, goodsKey, name, idNumber, phone, handSignature)
                .subscribe(new BaseSubscriber<ContractResult>(mSubscriptions, true) {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().dismissLoadingDialog();
                        super.onError(error);
                    }

                    @Override
                    public void onNext(ContractResult contractResult) {
                        // Only an ok result reaches signSuccess, so it always receives true (the
                        // openers take any result as signed). Otherwise the view tells the failure
                        // and the screen stays open to sign again.
                        if (contractResult.getOk()) {
                            // The success toast comes from here, just before the view returns its
                            // result and closes.
                            ToastUtils.showShort(R.string.signed_successfully);
                            getView().signSuccess(contractResult.getOk());
                        } else {
                            getView().showToast(R.string.operate_fail);
                        }
                    }
                });
    }
}
