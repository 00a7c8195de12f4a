/*
 * Base class for actions that return a chosen image to the page. When the observable is
 * subscribed, the image file is decoded, scaled to the width and height in mJsParam, PNG-encoded
 * and then Base64-encoded. The result is posted on the shared bus while a loading dialog is shown.
 * mActivity (set through this handleAction) and mJsParam must both be set before sendImage is
 * called.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.commonlib.utils.ImageUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsParam;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsPhotoEntity;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.RxBus;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.webview.html5.HandleResult;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public abstract class JsMediaAction extends JsAction {
    /**
     * Supplies the target width and height and is read only in sendImage.
     */
    protected JsParam mJsParam;
    protected AppCompatActivity mActivity;

    @Override
    protected void handleAction(AppCompatActivity activity, String data) {
        this.mActivity = activity;
    }

    public void sendImage(File file) {
        LoadDialog loadDialog = LoadDialog.create(mActivity);
        wrapper(file, mJsParam.getData().getWidth(), mJsParam.getData().getHeight())
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<JsPhotoEntity>() {
                    @Override
                    public void onStart() {
                        loadDialog.setTextVisible(View.GONE);
                        loadDialog.show();
                    }

                    @Override
                    public void onNext(JsPhotoEntity jsPhotoEntity) {
                        // A result is posted only from onNext; on error the dialog closes and the
                        // page receives nothing.
                        RxBus.getInstance().post(new HandleResult(jsPhotoEntity));
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        loadDialog.dismiss();

                    }
                });
    }

    protected Observable<JsPhotoEntity> wrapper(File file, int width, int height) {
        return Observable.create(new Observable.OnSubscribe<JsPhotoEntity>() {
            @Override
            public void call(Subscriber<? super JsPhotoEntity> subscriber) {
                // The bitmap is decoded from the file's absolute path and then scaled to the
                // requested width and height.
                Bitmap temp = ImageUtils.compressByScale(BitmapFactory.decodeFile(file.getAbsolutePath()), width, height);
                String base64 = convertBase64(temp);
                JsPhotoEntity photoEntity = new JsPhotoEntity();
                // The pattern strips the carriage returns and newlines that Base64.DEFAULT
                // inserts, leaving one continuous string for the page.
                photoEntity.setImage(base64.replaceAll("\r|\n*", ""));
                subscriber.onNext(photoEntity);
            }
        });
    }

    private String convertBase64(Bitmap bitmap) {
        // PNG keeps the scaled bitmap lossless; under DEFAULT the Base64 text wraps every 76
        // characters, which is why the caller strips the line breaks.
        byte[] bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        Log.d("flag--", "convertBase64: " + base64);
        return base64;
    }
}
