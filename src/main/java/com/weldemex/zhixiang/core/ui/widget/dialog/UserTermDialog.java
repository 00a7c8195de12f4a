/*
 * Shows a terms page in a web view inside a title-less dialog sized as a fraction of the screen.
 * Its agree button is enabled only after the page has been scrolled to within 20 pixels of its
 * end. Tapping agree posts a MessageEvent with code 69 to the default EventBus and then closes the
 * dialog. Outside touches do not close it.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.DialogUserTermsBinding;

import org.greenrobot.eventbus.EventBus;

public class UserTermDialog extends DialogFragment {
    private static final String URL = "url";
    private DialogUserTermsBinding mBinding;
    private String mUrl;

    public static UserTermDialog newInstance(String url) {
        UserTermDialog dialogFragment = new UserTermDialog();
        Bundle args = new Bundle();
        args.putString(URL, url);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null if newInstance was not used to set the argument.
        mUrl = getArguments().getString(URL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_shape_background);
        mBinding = DialogUserTermsBinding.inflate(inflater, container, false);
        mBinding.webView.loadUrl(mUrl);
        // Enable the agree button once the user has scrolled to the bottom
        mBinding.webView.setScrollListener((l, t, oldl, oldt) -> {
            // Example: a 1000 px tall view scrolled to 1985 gives 2985; with 1500 content units at
            // scale 2 the total is 3000, the gap is 15, and the button turns on.
            float curPos = mBinding.webView.getHeight() + mBinding.webView.getScrollY();
            float totalHeight = mBinding.webView.getContentHeight() * mBinding.webView.getScale();
            // Once enabled, the button stays enabled, since nothing here turns it off when the
            // user scrolls back up.
            if (totalHeight - curPos <= 20) {
                LogUtils.d("TAG", "onSChanged: ");
                mBinding.tvAgree.setEnabled(true);
                mBinding.tvAgree.setBackgroundColor(ColorUtils.getColor(R.color.main_color));
            }
        });
        mBinding.tvAgree.setOnClickListener(v -> {
            // The event is posted before dismiss, so subscribers on the default bus get it even
            // though the dialog then closes.
            EventBus.getDefault().post(new MessageEvent<>(69));
            dismiss();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a 1080x1920 screen this gives a 900x1440 window, set again on every start.
        int width = getResources().getDisplayMetrics().widthPixels * 5 / 6;
        int height = getResources().getDisplayMetrics().heightPixels * 3 / 4;
        getDialog().getWindow().setLayout(width, height);
        getDialog().setCanceledOnTouchOutside(false);
    }

}
