package com.weldemex.zhixiang.core.util.http.interceptor;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.AppUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkCacheInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String cacheControl = request.cacheControl().toString();
    //没有网的时候强制使用缓存
    if (!AppUtil.isNetAvailable(WeldemexApp.app) && !TextUtils.isEmpty(cacheControl)) {
      request = request.newBuilder()
          .cacheControl(CacheControl.FORCE_CACHE)
          .build();
    }
    //默认不缓存
    String headerCacheControl = "no-store";
    // Requests without Cache-Control get no-store. Otherwise max-age is 0 when online and
    // 60*60*120 = 432000 seconds (120 hours) when offline.
    if (!TextUtils.isEmpty(cacheControl)) {
      //如果有网络时缓存失效
      headerCacheControl = AppUtil.isNetAvailable(WeldemexApp.app) ? "public, max-age=0" :
          "public, max-age=" + 60 * 60 * 120;
    }
    //设置缓存时间
    Response response = chain.proceed(request);
    return response.newBuilder()
        .header("Cache-Control", headerCacheControl)
        .removeHeader("Pragma")
        .build();
  }
}
