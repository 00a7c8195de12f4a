package com.weldemex.zhixiang.core.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The transformer is raw, so
     * compose keeps no element type and the result goes to any Observable or Subscriber type the
     * caller names (Observable.create(...) streams included).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> Observable.Transformer switch2Main() {
        return (Observable.Transformer<Object, Object>) observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
