/*
 * Implements IPluginService mostly by forwarding to an IPluginDao, with logic added in three
 * places. It puts a leading extra entry on the VIP level list when the school service reports VIP
 * enabled. It passes an empty-string token for the one-argument getVipLevel. It also reduces
 * redeem-code results to a product list or null.
 */
package com.weldemex.zhixiang.core.module.plugin.service;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.plugin.ProductResult;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.module.plugin.dao.IPluginDao;
import com.weldemex.zhixiang.core.module.plugin.dao.PluginDaoImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PluginServiceImpl implements IPluginService {
    private final IPluginDao mPluginDao;
    private final ISchoolService mSchoolService;

    /**
     * Each instance creates its own PluginDaoImpl and SchoolServiceImpl; nothing is passed in.
     */
    public PluginServiceImpl() {
        mPluginDao = new PluginDaoImpl();
        mSchoolService = new SchoolServiceImpl();
    }

    @Override
    public Observable<List<VipLevel>> getVIPLevels(String token) {
        return mPluginDao.getVIPLevels(token);
    }

    @Override
    public Observable<List<VipLevel>> getVIPLevelsWithAllItem(String token) {
        // The VIP check runs when this method is called, not on subscription. When it is false,
        // the Observable emits a single null, so subscribers must handle a null list.
        if (mSchoolService.isVIPEnabled()) {
            // doOnNext inserts at index 0 and changes the emitted list in place. For levels [A, B]
            // the subscriber sees [item with id 0, A, B].
            return mPluginDao.getVIPLevels(token).doOnNext(vipLevels -> {
                VipLevel allItem = new VipLevel();
                allItem.setName("会员课程");
                allItem.setId(0);
                vipLevels.add(0, allItem);
            });
        } else {
            return Observable.just(null);
        }
    }

    @Override
    public Observable<VipLevel> getVipLevel(int vipId, String token) {
        return mPluginDao.getVipLevel(vipId, token);
    }

    @Override
    public Observable<VipLevel> getVipLevel(int vipId) {
        // An empty string, not null, is passed as the token.
        return mPluginDao.getVipLevel(vipId, "");
    }

    @Override
    public Observable<SimpleVip> getSimpleVipByUserId(int userId, String token) {
        return mPluginDao.getSimpleVipByUserId(userId, token);
    }

    @Override
    public Observable<ErrorResult> checkECardCode(String cardCode) {
        return mPluginDao.checkECardCode(cardCode);
    }

    @Override
    public Observable<List<ProductResult.Product>> applyRedeemCode(String redeemCode, String token) {
        return mPluginDao.applyRedeemCode(redeemCode, token)
                .flatMap(new Func1<ProductResult, Observable<List<ProductResult.Product>>>() {
                    @Override
                    public Observable<List<ProductResult.Product>> call(ProductResult productResult) {
                        // A null result, a null product list and an empty list all collapse to one
                        // null emission. For example, a result with zero products emits null
                        // rather than an empty list.
                        if (productResult != null && productResult.getProducts() != null && productResult.getProducts().size() > 0) {
                            return Observable.just(productResult.getProducts());
                        } else {
                            return Observable.just(null);
                        }
                    }
                });
    }
}
