/*
 * Draws a text watermark as the background of a TextView and keeps it in step with events posted
 * on an RxBus. initComp builds a WaterMarkBg from the initial text passed in as value. It then
 * subscribes on the main thread to five event types that change the text, type, level, visibility
 * and enabled state, and registers each subscription with the shared disposable manager. The view
 * is shown only while both the visibility flag and the enabled flag are true. Separate events
 * update the two flags, so neither one alone can show it.
 */
package com.gensee.glivesdk.holder.watermark;

import android.view.View;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.view.WaterMarkBg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印管理
 */
public class WaterMarkHolder extends BaseHolder {
    private TextView tvWaterMark;
    //水印内容
    private String content;
    private WaterMarkBg waterMarkBg;
    //是否可见
    private boolean bVisible;
    //是否开启，请求控制
    private boolean isEnable;

    public WaterMarkHolder(View rooView, Object value) {
        super(rooView, value);
    }

    @Override
    protected void initComp(Object value) {
        // A null value leaves content null, and that null is still put into the list handed to
        // WaterMarkBg.
        if (value != null) {
            content = (String)value;
        }
        tvWaterMark = (TextView) this.findViewById(R.id.waterMarkTv);
        List<String> contents = new ArrayList<>();
        contents.add(content);
        waterMarkBg = new WaterMarkBg(getContext(), contents);
        tvWaterMark.setBackground(waterMarkBg);

        // Each disposable goes to RxDisposableManager, and disposing it there stops the updates to
        // this holder.
        Disposable nameDisposable = RxBus.getInstance().toObserverable(WaterMarkNameEvent.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(waterMarkNameEvent -> {
                    updateWaterMarkContent(waterMarkNameEvent.getName());
        });
        RxDisposableManager.getIns().addDisposable(nameDisposable);

        Disposable waterMarkVisibleDispoable = RxBus.getInstance().toObserverable(WaterMarkVisibleEvent.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(waterMarkVisibleEvent -> {
            processWaterMarkVisible(waterMarkVisibleEvent.isVisible());
        });
        RxDisposableManager.getIns().addDisposable(waterMarkVisibleDispoable);

        Disposable waterMarkTypeDisposable = RxBus.getInstance().toObserverable(WaterMarkTypeEvent.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(waterMarkTypeEvent -> {
                    updateWaterMarkType(waterMarkTypeEvent.getWaterMarkType());
        });
        RxDisposableManager.getIns().addDisposable(waterMarkTypeDisposable);

        Disposable waterMarkEnableDisposable = RxBus.getInstance().toObserverable(WaterMarkEnableEvent.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(waterMarkEnableEvent -> {
            updateWaterMarkEnable(waterMarkEnableEvent.isEnable());
        });
        RxDisposableManager.getIns().addDisposable(waterMarkEnableDisposable);

        Disposable waterMarkLevelDisposable = RxBus.getInstance().toObserverable(WaterMarkLevelEvent.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(waterMarkLevelEvent -> {
            updateWaterMarkLevel(waterMarkLevelEvent.getWaterMarkLevel());
        });
        RxDisposableManager.getIns().addDisposable(waterMarkLevelDisposable);
    }

    private void updateWaterMarkType(WaterMarkType waterMarkType) {
        if (waterMarkBg != null){
            waterMarkBg.setWaterMarkType(waterMarkType);
        }
    }

    private void updateWaterMarkLevel(int level) {
        // Codes 0, 1 and 2 map to LOW, MIDDLE and HIGHER. Any other code, such as 5 or -1, falls
        // back to MIDDLE.
        WaterMarkLevel waterMarkLevel = WaterMarkLevel.MIDDLE;
        if (level == 0){
            waterMarkLevel = WaterMarkLevel.LOW;
        }else if (level == 1){
            waterMarkLevel = WaterMarkLevel.MIDDLE;
        }else if (level == 2){
            waterMarkLevel = WaterMarkLevel.HIGHER;
        }
        if (waterMarkBg != null) {
            waterMarkBg.setWaterMarkLevel(waterMarkLevel);
        }
    }


    /**
     * 更新水印
     */
    private void updateWaterMarkContent(String content){
        if (waterMarkBg != null){
            waterMarkBg.updateWaterMarkContent(content);
        }
    }

    /**
     * 处理水印可见性
     * @param visible
     */
    private void processWaterMarkVisible(boolean visible){
        bVisible = visible;
        // Both flags start false, so a visible event alone keeps the view hidden until an enable
        // event with true also arrives. For example, visible=true followed by enable=false passes
        // false to show.
        show(bVisible && isEnable);
    }

    /**
     * 更新水印开启状态
     * @param enable
     */
    private void updateWaterMarkEnable(boolean enable){
        this.isEnable = enable;
        show(bVisible && isEnable);
    }

    @Override
    protected void initData(Object value) {

    }

    @Override
    public void onClick(View view) {

    }
}
