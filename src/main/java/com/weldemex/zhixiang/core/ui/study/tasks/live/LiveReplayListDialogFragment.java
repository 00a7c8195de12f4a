/*
 * Shows a list of replay video names in a centered, full-screen dialog with a transparent
 * background. newInstance stores the list in the arguments under "list", and initView reads it
 * back to fill a plain ArrayAdapter. A tap forwards the row to the listener given at construction
 * and then dismisses. The close icon and the back key dismiss the dialog, but touches outside it
 * do not.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.live;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.FragmentReplayListDialogBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveReplayListDialogFragment extends BaseDialogFragment<FragmentReplayListDialogBinding, IBasePresenter> {

    /**
     * May be null, for example when the framework recreates the fragment through the no-arg
     * constructor; taps then only dismiss.
     */
    AdapterView.OnItemClickListener mOnItemClickListener;

    public LiveReplayListDialogFragment() {
    }

    public LiveReplayListDialogFragment(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static LiveReplayListDialogFragment newInstance(ArrayList<String> list, AdapterView.OnItemClickListener onItemClickListener) {
        LiveReplayListDialogFragment dialogFragment = new LiveReplayListDialogFragment(onItemClickListener);
        Bundle args = new Bundle();
        // The key "list" must match the getSerializable call in initView; ArrayList is
        // Serializable, so it can be stored this way.
        args.putSerializable("list", list);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected void initView(View view) {
        getBinding().tvTitle.setText("回放视频");

        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The cast is unchecked; it expects the list of strings that newInstance stored.
        List<String> list = (List<String>) getSerializable("list");
        // With this constructor ArrayAdapter needs the row layout to be a TextView, and each row
        // shows the string itself.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_replay_list_dialog, list);
        getBinding().listview.setAdapter(adapter);
        getBinding().listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is passed on before dismissal, so the listener still receives the
                // parent and the row view.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
    }

    /**
     * Called on the base class's schedule; getDialog() must already be non-null here.
     */
    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Removes the default window background so that only the layout's own drawing shows around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false); // 点击外部区域不关闭
        getDialog().setCancelable(true); // 点击返回关闭
    }
}
