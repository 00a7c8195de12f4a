/*
 * Inflates one multi-video tile per user and keeps references to its name label, volume bar,
 * placeholder view and two decoding views, looked up from that layout. The root view is tagged
 * with the bean itself, and getVideoView picks one of the two decoding views from the global
 * RTLive decode setting.
 */
package com.gensee.glivesdk.holder.smallclass.videodoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.media.IVideoIndication;
import com.gensee.view.GSAudoDecodeViewEx;
import com.gensee.view.GSGPUVideoView;

/**
 * 普通SecneBean 由XML文件创建对应RootView,根据XML文件初始化控件。
 */
public class VideoSignalBean {
    public ViewGroup rootView;
    public RelativeLayout rlLocalVideoView;//本地RTCView 显示区域
    public TextView tvSignalName;//名称
    public ProgressBar progressBar;//音量
    public long userId;
    public View ivMultiDefault;

    public GSGPUVideoView softDecodeView;//软解码
    public GSAudoDecodeViewEx hardDecodeView;//硬解码

    public VideoSignalBean(Context context,long userId) {
        // Passing a null parent means the layout parameters declared on the XML root are not
        // applied until the view is added to a container.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.gl_multi_videos_item_layout, null);

        rlLocalVideoView=rootView.findViewById(R.id.rlSignalLocalView);
        tvSignalName = rootView.findViewById(R.id.tvSignalName);
        progressBar = rootView.findViewById(R.id.pbAudio);
        ivMultiDefault= rootView.findViewById(R.id.ivMultiDefault);

        this.userId =userId;

        softDecodeView= rootView.findViewById(R.id.softDecodeView);
        hardDecodeView= rootView.findViewById(R.id.hardDecodeView);
        // Code that holds only rootView can get this bean back through getTag.
        rootView.setTag(this);
    }

    /**
     * The choice is made again on every call, so a change to the global hardware-decode flag
     * changes which view is returned; both views stay in the layout.
     */
    public IVideoIndication getVideoView(){
        if (RTLive.getIns().isHardwareDecode()){
            return hardDecodeView;
        }else{
            return softDecodeView;
        }
    }
}
