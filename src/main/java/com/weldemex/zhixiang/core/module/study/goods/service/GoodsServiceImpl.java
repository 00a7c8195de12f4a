/*
 * Goods service that combines the goods DAO with the review and favorite services. Most methods
 * pass straight through, reviews and favorites are scoped with the fixed target type "goods", the
 * category methods choose a category type, and signContract turns its form fields into a JSON body
 * before posting. All results are rx Observables from the layers below.
 */
package com.weldemex.zhixiang.core.module.study.goods.service;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.ContractResult;
import com.weldemex.zhixiang.core.bean.ContractTemplate;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsComponent;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.zhixiang.core.module.study.favorite.service.IFavoriteService;
import com.weldemex.zhixiang.core.module.study.goods.dao.GoodsDaoImpl;
import com.weldemex.zhixiang.core.module.study.goods.dao.IGoodsDao;
import com.weldemex.zhixiang.core.module.study.review.service.IReviewService;
import com.weldemex.zhixiang.core.module.study.review.service.ReviewServiceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class GoodsServiceImpl implements IGoodsService {

    /**
     * Sent as the target type to the review and favorite services.
     */
    private final static String TARGET_TYPE = "goods";

    private final IGoodsDao mGoodsDao;
    private final IReviewService mIReviewService;
    private final IFavoriteService mIFavoriteService;

    /**
     * Builds its three collaborators directly, so each service instance holds its own DAO, review
     * service and favorite service.
     */
    public GoodsServiceImpl() {
        mGoodsDao = new GoodsDaoImpl();
        mIReviewService = new ReviewServiceImpl();
        mIFavoriteService = new FavoriteServiceImpl();
    }

    @Override
    public Observable<Goods> getGoods(int goodsId, String token) {
        return mGoodsDao.getGoods(goodsId, token);
    }

    @Override
    public Observable<GoodsComponent> getGoodsComponents(int goodsId, String token) {
        return mGoodsDao.getGoodsComponents(goodsId, token);
    }

    @Override
    public Observable<DataPageResult<Review>> getReviews(int goodsId, int offset, int limit) {
        // Reviews are looked up by TARGET_TYPE and goodsId, with offset and limit passed through
        // as given; for example offset 20 and limit 10 ask for the third page of ten.
        return mIReviewService.getReviews(TARGET_TYPE, goodsId, false, offset, limit);
    }

    @Override
    public Observable<Boolean> deleteFavorite(int targetId, String token) {
        return mIFavoriteService.deleteFavorite(TARGET_TYPE, targetId, token);
    }

    @Override
    public Observable<JsonObject> createFavorite(String targetType, int targetId, String token) {
        return mIFavoriteService.createFavorite(TARGET_TYPE, targetId, token);
    }

    @Override
    public Observable<List<GoodsCategory>> getCourseCategory() {
        // Requests categories/course through the API.
        return mGoodsDao.getGoodsCategory("course");
    }

    @Override
    public Observable<List<GoodsCategory>> getClassroomCategory() {
        // Requests categories/classroom through the API.
        return mGoodsDao.getGoodsCategory("classroom");
    }

    @Override
    public Observable<ContractTemplate> getContractTemplate(String contractId, String goodsKey) {
        return mGoodsDao.getContractTemplate(contractId, goodsKey);
    }

    @Override
    public Observable<ContractResult> signContract(String id, String contractCode, String goodsKey, String truename,
                                                   String idCard, String phone, String signature) {
        // contractCode, goodsKey and truename are always put, even when null or empty, while the
        // three fields below go in only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("contractCode", contractCode);
        params.put("goodsKey", goodsKey);
        params.put("truename", truename);
        // StringUtils.isEmpty is true for null as well as "", so either one leaves the key out;
        // for example idCard "", phone "p" and signature null give a map with only contractCode,
        // goodsKey, truename and phoneNumber.
        if (!StringUtils.isEmpty(idCard)) {
            params.put("IDNumber", idCard);
        }
        if (!StringUtils.isEmpty(phone)) {
            params.put("phoneNumber", phone);
        }
        if (!StringUtils.isEmpty(signature)) {
            params.put("handSignature", signature);
        }
        return mGoodsDao.signContract(id, getRequestBody(params));
    }

    @Override
    public Observable<List<ItemBankBindInfo>> getItemBankInGoods(String bindType, int bindId) {
        return mGoodsDao.getItemBankInGoods(bindType, bindId);
    }

    /**
     * Serializes any object with a new Gson and wraps the text as an application/json body;
     * HashMap keeps no key order, so the order of fields in the JSON is not fixed.
     */
    private RequestBody getRequestBody(Object object) {
        String json = new Gson().toJson(object);
        return  RequestBody.create(MediaType.parse("application/json"), json);
    }
}
