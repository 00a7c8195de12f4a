package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions: emits whether the platform grants the permissions. Granted ones
 * answer at once; otherwise the platform asks the user through a headless fragment and its
 * answer is emitted. Built from an activity or fragment (construction may happen before
 * onCreate; the fragment manager is only used when a request runs).
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    // transient: the library holds its fragment behind an interface, so Gson (a page's kuozhi_call
    // result is a JsCall holding one) reads no screen through it
    private final transient FragmentActivity mActivity;
    private final transient Fragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    /** Emits true once every permission is granted, false if any is not. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /** Emits one Permission naming all the permissions, granted when every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        final String name = TextUtils.join(", ", permissions);
        final List<String> missing = new ArrayList<>();
        FragmentActivity activity = activity();
        for (String permission : permissions) {
            if (activity == null || ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(new Permission(name, true));
        }
        if (activity == null) {
            return Observable.just(new Permission(name, false));
        }
        final PublishSubject<Permission> subject = PublishSubject.create();
        return subject.doOnSubscribe(disposable -> new Handler(Looper.getMainLooper()).post(() -> {
            RequestFragment fragment = requestFragment();
            fragment.ask(missing.toArray(new String[0]), granted -> {
                subject.onNext(new Permission(name, granted));
                subject.onComplete();
            });
        }));
    }

    private FragmentActivity activity() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = mActivity != null ? mActivity.getSupportFragmentManager()
                : mFragment.getChildFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(boolean granted);
    }

    /** Headless fragment that asks the platform and hands the answer back. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;
        private final List<Answer> mPending = new ArrayList<>();

        void ask(String[] permissions, Answer answer) {
            mPending.add(answer);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mPending.isEmpty()) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            mPending.remove(0).onAnswer(granted);
        }
    }
}
