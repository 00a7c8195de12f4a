/*
 * Carries out each goods request by taking the HttpUtils instance, calling createApi for GoodsAPI,
 * invoking the matching endpoint and composing the result with RxUtils.switch2Main(). Only
 * getGoods and getGoodsComponents first pass a token to HttpUtils, and createApi is called again
 * on every request rather than the API object being kept.
 */
package com.weldemex.zhixiang.core.module.study.goods.dao.api;

import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class GoodsAPIImpl implements IGoodsAPI {

    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        // addTokenHeader comes before createApi in the chain, so the API object is created after
        // the token is handed over.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(GoodsAPI.class)
                .getGoods(goodsId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<GoodsComponent> getGoodsComponents(int goodsId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(GoodsAPI.class)
                .getGoodsComponents(goodsId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<GoodsCategory>> getGoodsCategory(String type) {
        // There is no token step here, so category lists are requested without calling
        // addTokenHeader.
        return HttpUtils.getInstance()
                .createApi(GoodsAPI.class)
                .getGoodsCategory(type)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ContractTemplate> getContractTemplate(String contractId, String goodsKey) {
        // isMobile is fixed at 1 and viewMode at "html", so every template request is
        // contract/{id}/sign/{goodsKey}?isMobile=1&viewMode=html.
        return HttpUtils.getInstance()
                .createApi(GoodsAPI.class)
                .getContractTemplate(contractId, goodsKey, 1, "html")
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ContractResult> signContract(String id, RequestBody requestBody) {
        // The request body is sent as given, and building it, for example as JSON, is the caller's
        // job.
        return HttpUtils.getInstance()
                .createApi(GoodsAPI.class)
                .signContract(id, requestBody)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ItemBankBindInfo>> getItemBankInGoods(String bindType, int bindId) {
        return HttpUtils.getInstance()
                .createApi(GoodsAPI.class)
                .getItemBankInGoods(bindType, bindId)
                .compose(RxUtils.switch2Main());
    }
}
