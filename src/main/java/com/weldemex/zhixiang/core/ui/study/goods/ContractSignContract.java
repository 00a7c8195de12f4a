/*
 * MVP pair for contract signing: the view asks the presenter to load a template and to submit, and
 * the presenter answers through showContractTemplate and signSuccess.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface ContractSignContract {
    interface Presenter extends IBasePresenter {
        void getContractTemplate(String contractId, String goodsKey);

        void signContract(String contractId, String code, String goodsKey, String name, String idNumber, String phoneNumber, String handSignature);
    }

    interface View extends IBaseView {
        void showContractTemplate(ContractTemplate contractTemplate);

        void signSuccess(boolean data);
    }
}
