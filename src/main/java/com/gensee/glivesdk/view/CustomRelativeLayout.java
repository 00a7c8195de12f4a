/*
 * RelativeLayout that tells registered listeners its size changed, checking after the current pass
 * through post. It drops a change when the hosting Activity requests orientation 0, landscape,
 * while the new size is taller than wide.
 */
package com.gensee.glivesdk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.List;

public class CustomRelativeLayout extends RelativeLayout {

    private final static String TAG = "CustomRelativeLayout";

    /**
     * Created on first add; a listener added twice is called twice.
     */
    private List<OnScreenSizeChangeListener> screenSizeChangeListenerList;

    public interface OnScreenSizeChangeListener {
        void onScreenSizeChange();
    }

    public void addScreenSizeChangeListener(OnScreenSizeChangeListener onScreenSizeChangeListener){
        if (screenSizeChangeListenerList == null){
            screenSizeChangeListenerList = new ArrayList<>();
        }
        screenSizeChangeListenerList.add(onScreenSizeChangeListener);
    }

    public void clearScreenSizeChangeListener(){
        if (screenSizeChangeListenerList != null){
            screenSizeChangeListenerList.clear();
        }
    }

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        GenseeLog.d(TAG, "onSizeChanged w = " + w + " h = " + h + " oldw = " + oldw + " oldh = " + oldh);


        //增加延时操作判断，过滤数据异常（横屏状态下竖屏的情况）
        post(new Runnable() {
            @Override
            public void run() {
                //逻辑判断：如果请求的还是横屏（值为0），但是竖大于横
                if (((Activity)getContext()).getRequestedOrientation() == 0 && w < h){
                    GenseeLog.d(TAG,"filter invalid data");
                    return;
                }
                if (screenSizeChangeListenerList != null && screenSizeChangeListenerList.size() > 0){
                    // Runs on the UI thread once the posted check passes, calling listeners in the
                    // order they were added.
                    for (OnScreenSizeChangeListener onScreenSizeChangeListener : screenSizeChangeListenerList){
                        onScreenSizeChangeListener.onScreenSizeChange();
                    }
                }
            }
        });
    }
}
