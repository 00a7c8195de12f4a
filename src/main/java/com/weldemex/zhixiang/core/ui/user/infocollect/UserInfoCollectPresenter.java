/*
 * Loads a user-info collection form and submits the answers through the user service, and passes
 * each result to the view. It also parses a bundled province, city and district JSON asset into
 * three index-aligned nested lists kept in mResultProvince. Each request is tracked through a
 * BaseSubscriber built with mSubscriptions. getResultProvince returns null until initProvinceData
 * has delivered its parse, and it stays null if the parse fails.
 */
package com.weldemex.zhixiang.core.ui.user.infocollect;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.area.AreaData;
import com.weldemex.zhixiang.core.bean.area.ResultAreaData;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectFormRes;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class UserInfoCollectPresenter extends BaseRecyclePresenter<UserInfoCollectContract.View>
        implements UserInfoCollectContract.Presenter {

    private IUserService mUserService;

    /**
     * Written only by initProvinceData's onNext. It is read through getResultProvince and is null
     * before that point or after a failed load.
     */
    private ResultAreaData mResultProvince;

    public UserInfoCollectPresenter(UserInfoCollectContract.View view) {
        super(view);
        mUserService = new UserServiceImpl();
    }

    @Override
    public void getUserInfoCollectForm(String formId) {
        mUserService.getUserInfoCollectForm(formId)
                .subscribe(new BaseSubscriber<UserInfoCollectFormRes>(mSubscriptions, true) {
                    @Override
                    public void onNext(UserInfoCollectFormRes res) {
                        getView().getUserInfoCollectFormSuc(res);
                    }
                });
    }

    @Override
    public void initProvinceData() {
        // Wrapping the parse in Observable.create defers the asset read until subscription. The
        // composed transformer then controls which thread delivers it, so the field is set in
        // onNext and not inside call.
        Observable.create(new Observable.OnSubscribe<ResultAreaData>() {
            @Override
            public void call(Subscriber<? super ResultAreaData> subscriber) {
                ResultAreaData resultProvince = initJsonData();
                //开始回调
                subscriber.onStart();
                //把当前线程获得的地址数据 传递出去
                subscriber.onNext(resultProvince);
                //数据传递完毕
                subscriber.onCompleted();
            }
        })
        .compose(RxUtils.switch2Main())
        .subscribe(new BaseSubscriber<ResultAreaData>(mSubscriptions) {
            @Override
            public void onNext(ResultAreaData resultProvince) {
                mResultProvince = resultProvince;
            }

            @Override
            public void onError(ErrorResult.Error e) {
                // Calling super first keeps BaseSubscriber's default error handling, and the toast
                // is added on top of it.
                super.onError(e);
                getView().showToast("地区数据加载失败");
            }
        });
    }

    @Override
    public void submitUserInfoCollectForm(String formId, Map<String, Object> value) {
        mUserService.submitUserInfoCollectForm(formId, value)
                .subscribe(new BaseSubscriber<UserInfoCollectFormRes>(mSubscriptions, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoadingDialog("");
                    }

                    @Override
                    public void onNext(UserInfoCollectFormRes res) {
                        getView().submitUserInfoCollectFormSuc(res);
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissLoadingDialog();
                    }
                });
    }

    public ResultAreaData getResultProvince() {
        return mResultProvince;
    }

    /**
     * Builds three lists with matching indexes. options1Items[i] is province i, options2Items[i]
     * holds its cities, and options3Items[i][c] holds the districts of city c in province i. For
     * example, a province whose first city has 3 districts and whose second has none gives
     * options2Items[i] a size of 2 and options3Items[i] the value [[d1,d2,d3],[blank]].
     */
    private ResultAreaData initJsonData() {//解析数据
        ResultAreaData resultProvince;
        //  获取assets目录下的json文件数据
        String jsonData = ResourceUtils.readAssets2String("privince_pc.json");

        List<AreaData> jsonBean = GsonUtils.fromJson(jsonData, new TypeToken<ArrayList<AreaData>>() {
        }.getType());


        /*
         * 添加省份数据
         */
        ArrayList<AreaData> options1Items = new ArrayList<>();
        // Expects the asset to parse to a non-null list and each province to have a non-null
        // children list. Only the city level is checked for null below.
        options1Items.addAll(jsonBean);

        /*
         * 添加城市数据
         */
        ArrayList<ArrayList<AreaData>> options2Items = new ArrayList<>();
        /*
         * 添加区域数据
         */
        ArrayList<ArrayList<ArrayList<AreaData>>> options3Items = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份

            ArrayList<AreaData> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<AreaData>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                AreaData cityBean = jsonBean.get(i).getChildren().get(c);
                cityList.add(cityBean);//添加城市
                ArrayList<AreaData> city_AreaList = new ArrayList<>();

                /*
                 * 添加该城市的地区数据，无地区时添加空占位
                 */
                if ((cityBean.getChildren() == null
                        || cityBean.getChildren().size() == 0)) {
                    // The blank placeholder gives every city at least one third-level entry, so
                    // options3Items[i][c] always exists and lines up with cityList index c.
                    city_AreaList.add(new AreaData());
                } else {
                    city_AreaList.addAll(cityBean.getChildren());
                }
                provinceAreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /*
             * 添加城市数据
             */
            options2Items.add(cityList);

            /*
             * 添加地区数据
             */
            options3Items.add(provinceAreaList);

        }
        // The constructor receives the three lists in province, city, district order.
        resultProvince = new ResultAreaData(options1Items, options2Items, options3Items);


        return resultProvince;
    }
}
