/*
 * Retrofit description of the plugin endpoints. Each method maps to a path relative to the
 * client's base URL and emits the parsed reply through an RxJava Observable.
 */
package com.weldemex.zhixiang.core.module.plugin.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.Discount;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Endpoints of the school's plugins: VIP levels and memberships, discounts, e-cards and redeem
 * codes.
 */
public interface PluginsAPI {

    @GET("plugins/vip/vip_levels")
    Observable<List<VipLevel>> getVIPLevels();

    @GET("plugins/vip/vip_levels/{levelId}")
    Observable<VipLevel> getVipLevel(@Path("levelId") int levelId);

    @GET("plugins/vip/vips/{userId}")
    Observable<SimpleVip> getSimpleVipByUserId(@Path("userId") int userId);

    /**
     * Answers {"success":true} for a usable card code, an error reply otherwise.
     */
    @GET("plugins/ecard/check/{cardCode}")
    Observable<ErrorResult> checkECardCode(@Path("cardCode") String cardCode);

    /**
     * The code is URL-encoded into the path, so a '/' in it becomes %2F. This POST sends no body.
     */
    @POST("plugins/redeem_code/redeem_codes/{code}/exchange")
    Observable<ProductResult> applyRedeemCode(@Path("code") String code);

    @GET("plugins/discount/discounts/{discountId}")
    Observable<Discount> getDiscountInfo(@Path("discountId") int discountId);
}
