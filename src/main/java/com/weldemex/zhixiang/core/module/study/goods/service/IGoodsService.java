/*
 * Goods operations for screens, each returning an rx Observable: fetching goods and their
 * components, paging reviews, adding or removing favorites, listing course and classroom
 * categories, and fetching and signing contracts.
 */
package com.weldemex.zhixiang.core.module.study.goods.service;

import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface IGoodsService {

    /**
     * The token is forwarded down to the HTTP layer with the request.
     */
    Observable<Goods> getGoods(int goodsId, String token);

    Observable<GoodsComponent> getGoodsComponents(int goodsId, String token);

    /**
     * start is used as the offset into the review list and limit as the page size.
     */
    Observable<DataPageResult<Review>> getReviews(int goodsId, int start, int limit);

    Observable<Boolean> deleteFavorite(int targetId, String token);

    Observable<JsonObject> createFavorite(String targetType, int targetId, String token);

    Observable<List<GoodsCategory>> getCourseCategory();

    Observable<List<GoodsCategory>> getClassroomCategory();

    /**
     * Returns the template for the contract id and goods key, requested in html view mode.
     */
    Observable<ContractTemplate> getContractTemplate(String contractId, String goodsKey);

    /**
     *
     * @param id 合同id
     * @param contractCode 合同编号
     * @param goodsKey 商品编码
     * @param truename 真实姓名
     * @param idCard 身份证号
     * @param phone 手机号码
     * @param signature 手写签名
     */
    Observable<ContractResult> signContract(String id, String contractCode, String goodsKey, String truename,
                                                   String idCard, String phone, String signature);

    /**
     * bindType and bindId are sent as query filters for the item-bank bindings.
     */
    Observable<List<ItemBankBindInfo>> getItemBankInGoods(String bindType, int bindId);
}
