/*
 * Loads the discovery list for a DiscoveryContract.View, either from the school service's network
 * call or from its cached JSON text. A network response is read as a string, parsed into
 * DiscoverItemRes items and only then saved to the cache, so the next cache read gets the same
 * JSON. Both paths use one lazily built Gson that has a custom deserializer for the list type.
 * Results, errors and the end of the request are reported back to the view.
 */
package com.weldemex.zhixiang.core.ui.app.find;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.DiscoverJsonDeserializer;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

public class DiscoveryPresenter extends BaseRecyclePresenter implements DiscoveryContract.Presenter {

    private DiscoveryContract.View mView;
    private ISchoolService mSiteService;

    private Gson mDiscoverGson;
    private Type mDiscoverType;

    /**
     * The service is created here rather than injected, so every presenter owns its own
     * SchoolServiceImpl.
     */
    public DiscoveryPresenter(DiscoveryContract.View mView) {
        this.mSiteService = new SchoolServiceImpl();
        this.mView = mView;
    }

    @Override
    public void getDiscoveryData() {
        mSiteService.getDiscoverData()
                .flatMap(responseBody -> {

                    // If reading the body throws, the error goes to onError and the cached copy
                    // is kept.
                    String json = "";
                    try {
                        json = responseBody.string();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.<List<DiscoverItemRes>>error(e);
                    }
                    // Parsing runs before the save, so if it throws, the error reaches onError and
                    // the cache keeps its older, parsable copy.
                    List<DiscoverItemRes> rawList = parseDiscoveryData(json);
                    mSiteService.saveDiscoverDataToCache(json);
                    return Observable.just(rawList);
                })
                .subscribe(new BaseSubscriber<List<DiscoverItemRes>>(mSubscriptions) {
                    @Override
                    public void onNext(List<DiscoverItemRes> list) {
                        mView.setDiscoveryListView(list);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.getDiscoveryDataFail(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, and it is what stops the fragment's
                        // refresh spinner.
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getDiscoveryDataFormCache() {
        String json = mSiteService.getDiscoverDataToCache();
        // A null or empty cache leaves the view untouched, so the first launch shows nothing until
        // the network answers.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<DiscoverItemRes> rawList = parseDiscoveryData(json);

        mView.setDiscoveryListView(rawList);
    }

    private List<DiscoverItemRes> parseDiscoveryData(String json) {
        // Gson and the target type are built on the first parse and reused; registering the
        // deserializer against the exact List<DiscoverItemRes> type makes Gson use it for the
        // whole list.
        if (mDiscoverGson == null) {
            mDiscoverType = new TypeToken<List<DiscoverItemRes>>() {
            }.getType();
            mDiscoverGson = new GsonBuilder().registerTypeAdapter(mDiscoverType, new DiscoverJsonDeserializer()).create();
        }
        return mDiscoverGson.fromJson(json, mDiscoverType);
    }
}
