/*
 * Shows a list of replay video titles in a dialog. The titles are passed through the fragment
 * arguments, and the click listener is passed through the constructor. When a row is tapped, the
 * row is forwarded to that listener and the dialog closes. The listener is not in the bundle, so
 * an instance rebuilt through the no-argument constructor only closes on selection.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.live;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.databinding.FragmentReplayListBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.standard.BaseDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveReplayListFragment extends BaseDialogFragment<FragmentReplayListBinding, IBasePresenter> {

    AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * Used when the framework recreates the fragment; mOnItemClickListener then stays null.
     */
    public LiveReplayListFragment() {
    }

    public LiveReplayListFragment(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static LiveReplayListFragment newInstance(ArrayList<String> list, AdapterView.OnItemClickListener listener) {
        LiveReplayListFragment fragment = new LiveReplayListFragment(listener);
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so it can travel in the arguments under the key "list" that
        // initView reads back.
        bundle.putSerializable("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        getBinding().tvTitle.setText("回放视频");
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Assumes the fragment came from newInstance; otherwise getArguments() has no bundle to
        // read.
        Serializable serializable = getArguments().getSerializable("list");
        List<String> list = (List<String>) serializable;
        // Each string is shown through item_replay_list, which ArrayAdapter requires to have a
        // TextView root when no text view id is given.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_replay_list, list);
        getBinding().listview.setAdapter(arrayAdapter);
        getBinding().listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This null check lets a recreated instance, which has no listener, still close on
                // a tap.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void setDialogStyle() {
        // The dialog fills the screen on a transparent window so the layout draws its own
        // backdrop. Outside touches are ignored, but the back key still cancels.
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
    }
}
