/*
 * Contract for the network layer under GoodsDaoImpl that mirrors the DAO methods one for one and
 * keeps the Retrofit GoodsAPI, its fixed query values and its token handling away from callers.
 * getGoods and getGoodsComponents take a token; the rest take none.
 */
package com.weldemex.zhixiang.core.module.study.goods.dao.api;

import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Path;

import rx.Observable;

public interface IGoodsAPI {

    Observable<Goods> getGoods(int goodsId, String token);

    Observable<GoodsComponent> getGoodsComponents(int goodsId, String token);

    Observable<List<GoodsCategory>> getGoodsCategory(@Path("type") String type);

    /**
     * Callers give only the ids, and the implementation adds the isMobile and viewMode values.
     */
    Observable<ContractTemplate> getContractTemplate(String contractId, String goodsKey);

    Observable<ContractResult> signContract(String id, RequestBody requestBody);

    Observable<List<ItemBankBindInfo>> getItemBankInGoods(String bindType, int bindId);
}
