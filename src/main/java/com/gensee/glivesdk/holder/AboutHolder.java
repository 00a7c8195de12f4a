/*
 * Drives an About screen: a back button, a label with the app name plus " V" and the version name,
 * a scan icon and a hidden share popup, with onClick routing taps among them. The scan icon
 * reveals the popup and its close icon hides it again. close either finishes the hosting Activity
 * or only hides the holder, depending on the orientation flag given to the constructor.
 */
package com.gensee.glivesdk.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.util.GenseeUtils;

public class AboutHolder extends BaseHolder{
    private ImageView ivClose;

    private TextView tvVersion;
    private ImageView ivScan;

    private LinearLayout lyPopShare;
    private ImageView ivPopShareClose;

    private boolean isPortrait = true;

    public AboutHolder(View rootView,Object params){
        super(rootView,params);
        // A null params counts as portrait; any other params must be a Boolean, because it is
        // unboxed here.
        this.isPortrait = params == null || (boolean)params;
    }

    @Override
    protected void initData(Object params) {

    }

    @Override
    protected void initComp(Object params) {
        ivClose = (ImageView)findViewById(R.id.back);
        ivClose.setOnClickListener(this);

        tvVersion = (TextView)findViewById(R.id.about_tip_tv);
        String versionName = GenseeUtils.getVersionName(getContext());
        String name = GenseeUtils.getAppName(getContext()) + " V" + versionName;
        tvVersion.setText(name);

        ivScan = (ImageView)findViewById(R.id.about_scan_iv);
        ivScan.setOnClickListener(this);

        lyPopShare = (LinearLayout)findViewById(R.id.about_pop_share_ly);
        ivPopShareClose = (ImageView)findViewById(R.id.about_pop_share_close_iv);
        ivPopShareClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back){
            close();
        }else if(id == R.id.about_pop_share_close_iv){
            lyPopShare.setVisibility(View.GONE);
        }else if(id == R.id.about_scan_iv){
            if(lyPopShare.getVisibility() != View.VISIBLE){
                lyPopShare.setVisibility(View.VISIBLE);
            }
        }
    }

    public void close(){
        // Landscape closes by finishing the hosting Activity, so getContext() must be an Activity
        // in that case; portrait only hides the holder with show(false).
        if(!isPortrait) {
            ((Activity) getContext()).finish();
        }else {
            show(false);
        }
    }
}
