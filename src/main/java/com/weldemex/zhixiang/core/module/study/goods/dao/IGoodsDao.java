/*
 * Data-access contract for goods, in which each method returns an rx Observable of a typed result
 * that callers subscribe to. getGoods and getGoodsComponents take the user's token; the other
 * methods take none.
 */
package com.weldemex.zhixiang.core.module.study.goods.dao;

import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface IGoodsDao {

    Observable<Goods> getGoods(int goodsId, String token);

    Observable<GoodsComponent> getGoodsComponents(int goodsId, String token);

    Observable<List<GoodsCategory>> getGoodsCategory(String type);

    Observable<ContractTemplate> getContractTemplate(String contractId, String goodsKey);

    /**
     * requestBody must already be encoded, as GoodsServiceImpl does with JSON.
     */
    Observable<ContractResult> signContract(String id, RequestBody requestBody);

    Observable<List<ItemBankBindInfo>> getItemBankInGoods(String bindType, int bindId);
}
