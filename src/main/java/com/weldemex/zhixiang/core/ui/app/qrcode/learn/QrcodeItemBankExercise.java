/*
 * Loads an item bank exercise by the last path segment of the URL and opens its exercise screen in
 * "learn" mode. If the request fails, the error message appears in a short toast, and the scanning
 * activity is closed from onFinish. The activity lifecycle is observed so that the shared
 * subscription list passed to the subscriber is unsubscribed when the activity is destroyed.
 */
package com.weldemex.zhixiang.core.ui.app.qrcode.learn;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.qrcode.learn.QrcodeScanFactory.QrcodeScanLearnTypeKey;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class QrcodeItemBankExercise extends QrcodeBase {
    public QrcodeItemBankExercise(String url) {
        super(url);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // This is registered before the request so that ON_DESTROY reaches onDestroy and
        // unsubscribes the list given to the subscriber below.
        activity.getLifecycle().addObserver(this);
        new ItemBankExerciseServiceImpl().getItemBankExercises(Integer.parseInt(getTargetId()), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemBankExercisesProject>(mSubscriptions) {
                    @Override
                    public void onNext(ItemBankExercisesProject courseProject) {
                        // Only the exercise id from the response is passed on, together with the
                        // mode "learn".
                        ItemBankExerciseActivity.launch(activity, courseProject.getId(), "learn");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // The error's message is shown as it is; nothing is launched on this path.
                        ToastUtils.showShort(error.message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.finish();
                    }
                });
    }

    @Override
    public String getTargetType() {
        return QrcodeScanLearnTypeKey.ITEM_BANK_EXERCISE;
    }
}
