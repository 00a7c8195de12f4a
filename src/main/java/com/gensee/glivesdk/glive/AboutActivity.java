package com.gensee.glivesdk.glive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.AboutHolder;

/**
 * The "about" page opened from a landscape room: the app's name and version; closing it returns
 * to the room.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.gl_h_about, null);
        setContentView(rootView);
        new AboutHolder(rootView, Boolean.FALSE);
    }
}
