/*
 * DAO for goods, categories, contracts and item-bank bindings that forwards each call to an
 * IGoodsAPI and returns its Observable as is. It adds no mapping, caching or error handling, so
 * whatever the API layer emits, errors included, reaches the service layer unchanged.
 */
package com.weldemex.zhixiang.core.module.study.goods.dao;

import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.module.study.goods.dao.api.GoodsAPIImpl;
import com.weldemex.zhixiang.core.module.study.goods.dao.api.IGoodsAPI;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class GoodsDaoImpl implements IGoodsDao {

    /**
     * Final and set once in the constructor, so each DAO keeps one GoodsAPIImpl for its whole
     * lifetime.
     */
    private final IGoodsAPI mIGoodsAPI;

    public GoodsDaoImpl() {
        mIGoodsAPI = new GoodsAPIImpl();
    }

    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        // The token is handed on for the API layer to attach; a null or empty token is not checked
        // here.
        return mIGoodsAPI.getGoods(goodsId, token);
    }

    @Override
    public Observable<GoodsComponent> getGoodsComponents(int goodsId, String token) {
        return mIGoodsAPI.getGoodsComponents(goodsId, token);
    }

    @Override
    public Observable<List<GoodsCategory>> getGoodsCategory(String type) {
        return mIGoodsAPI.getGoodsCategory(type);
    }

    @Override
    public Observable<ContractTemplate> getContractTemplate(String contractId, String goodsKey) {
        return mIGoodsAPI.getContractTemplate(contractId, goodsKey);
    }

    @Override
    public Observable<ContractResult> signContract(String id, RequestBody requestBody) {
        // The body is built by the caller, and the DAO neither reads nor changes it.
        return mIGoodsAPI.signContract(id, requestBody);
    }

    @Override
    public Observable<List<ItemBankBindInfo>> getItemBankInGoods(String bindType, int bindId) {
        return mIGoodsAPI.getItemBankInGoods(bindType, bindId);
    }
}
