/*
 * Decides whether a user-info collection form must be shown before an action on a study target.
 * The Builder captures the activity, action, target type and target id. checkUserInfoCollect then
 * queries the service and either shows UserInfoCollectDialog, reports true or false to
 * mResultListener, or hands the raw event to a second listener. At construction the helper
 * registers as a lifecycle observer of the activity, so ON_DESTROY unsubscribes the tracked
 * requests. Listeners are read when the response arrives, and showDialog passes mResultListener to
 * the dialog at show time.
 */
package com.weldemex.zhixiang.core.ui.user.infocollect.helper;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.user.infocollect.UserInfoCollectDialog;
import com.weldemex.zhixiang.core.ui.user.infocollect.UserInfoCollectTitleDialog;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class UserInfoCollectHelper implements LifecycleObserver {

    private FragmentActivity mActivity;
    private IUserService mUserService;
    /**
     * Passed to each BaseSubscriber and drained only when the activity is destroyed.
     */
    private List<Subscription> mSubscriptions;
    private UserInfoCollectEventRes.Action mAction;
    private StudyTargetType mTargetType;
    private int mTargetId;

    /**
     * Receives true when the flow may continue, either because the API level is too old or because
     * no collection is needed. It receives false when the event fetch fails, and it is also passed
     * to the dialogs.
     */
    private Action1<Boolean> mResultListener;
    /**
     * Used instead of mResultListener when showDialog is false. It gets the event, or null on
     * error.
     */
    private Action1<UserInfoCollectEventRes> mUserInfoCollectEventResultListener;

    private UserInfoCollectHelper(Builder builder) {
        mSubscriptions = new ArrayList<>();
        mUserService = new UserServiceImpl();
        mActivity = builder.activity;
        mAction = builder.action;
        mTargetType = builder.targetType;
        mTargetId = builder.targetId;
        addLifecycleObserver();
    }

    public UserInfoCollectHelper setResultListener(Action1<Boolean> resultListener) {
        mResultListener = resultListener;
        return this;
    }

    public UserInfoCollectHelper setUserInfoCollectEventResultListener(Action1<UserInfoCollectEventRes> listener) {
        mUserInfoCollectEventResultListener = listener;
        return this;
    }

    public void checkUserInfoCollect(boolean showDialog) {
        // Below API 17 no request is made, and the check counts as passed.
        if (!CompatibleUtils.isSupportVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            if (mResultListener != null) {
                mResultListener.call(true);
            }
            return;
        }
        getUserInfoCollectEventObservable().subscribe(new BaseSubscriber<UserInfoCollectEventRes>(mSubscriptions) {
            @Override
            public void onNext(UserInfoCollectEventRes res) {
                // With showDialog set, the form appears only when the event asks for collection;
                // otherwise the caller is told to proceed.
                if (showDialog) {
                    if (res.isCollectUserInfo()) {
                        UserInfoCollectHelper.this.showDialog(res);
                    } else {
                        if (mResultListener != null) {
                            mResultListener.call(true);
                        }
                    }
                } else {
                    if (mUserInfoCollectEventResultListener != null) {
                        mUserInfoCollectEventResultListener.call(res);
                    }
                }
            }

            @Override
            public void onError(ErrorResult.Error e) {
                super.onError(e);
                ToastUtils.showShort("获取信息采集事件失败");
                // On failure the dialog path reports false so the caller can stop, while the event
                // path receives null.
                if (showDialog) {
                    if (mResultListener != null) {
                        mResultListener.call(false);
                    }
                } else {
                    if (mUserInfoCollectEventResultListener != null) {
                        mUserInfoCollectEventResultListener.call(null);
                    }
                }
            }
        });
    }

    public Observable<UserInfoCollectEventRes> getUserInfoCollectEventObservable() {
        // The int id is sent as its decimal string, so 42 becomes "42". An id never set on the
        // builder is sent as "0".
        return mUserService.getUserInfoCollectEvent(mAction, mTargetType, mTargetId + "");
    }

    public void showDialog(UserInfoCollectEventRes res) {
        // Returns without showing anything while the activity is finishing, and in that case no
        // listener is called.
        if (mActivity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The dialog reads the event from the bundle under "key_data".
        bundle.putSerializable("key_data", res);
        new UserInfoCollectDialog()
                .setResultListener(mResultListener)
                .show(mActivity.getSupportFragmentManager(), bundle);
    }

    /**
     * Works the same as showDialog but opens the bottom-anchored dialog that has a title.
     */
    public void showDialogWithTitle(UserInfoCollectEventRes res) {
        if (mActivity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data", res);
        new UserInfoCollectTitleDialog()
                .setResultListener(mResultListener)
                .show(mActivity.getSupportFragmentManager(), bundle);
    }

    private void addLifecycleObserver() {
        mActivity.getLifecycle().addObserver(this);
    }

    private void unSubscription() {
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        unSubscription();
    }

    /**
     * Only the activity is required. If not set, action and targetType stay null and targetId
     * stays 0.
     */
    public static final class Builder implements Serializable {

        private FragmentActivity activity;//activity
        private UserInfoCollectEventRes.Action action;//行为类型
        private StudyTargetType targetType;//业务类型
        private int targetId;//业务 id

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setAction(UserInfoCollectEventRes.Action action) {
            this.action = action;
            return this;
        }

        public Builder setTargetType(StudyTargetType targetType) {
            this.targetType = targetType;
            return this;
        }

        public Builder setTargetId(int targetId) {
            this.targetId = targetId;
            return this;
        }

        public UserInfoCollectHelper build() {
            return new UserInfoCollectHelper(this);
        }
    }
}
