/*
 * Shows a full-screen list of the playback speeds in Const.SPEED and highlights the one currently
 * stored in the school service's player config. On a tap it saves the chosen speed and hands it to
 * an optional NormalCallback. The window styling is the same as the full-screen player menu: full
 * screen, menu background, and cancelable by the back key or an outside touch.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogPlayerRateChooseBinding;
import com.weldemex.zhixiang.core.databinding.ItemPlayerRateChooseBinding;
import com.weldemex.zhixiang.core.module.Const;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.widget.recycler.BaseBindingQuickAdapter;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

import java.util.Arrays;

public class PlayerRateChooseDialogFragment extends BaseDialogFragment<DialogPlayerRateChooseBinding, IBasePresenter> {

    private NormalCallback<Float> mCallback;
    private BaseBindingQuickAdapter<Float, ItemPlayerRateChooseBinding> mAdapter;

    private ISchoolService mSiteService = new SchoolServiceImpl();

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.bg_player_menu_choose);
        //点击屏幕外退出对话框
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        getBinding().getRoot().setOnClickListener(v -> dismiss());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Read once when the view is built, so rows are compared against this snapshot and not
        // against later changes to the stored multiple.
        float selectSpeed = mSiteService.getPlayerConfig().getMultiple();
        mAdapter = new BaseBindingQuickAdapter<Float, ItemPlayerRateChooseBinding>(Arrays.asList(Const.SPEED)) {

            @Override
            protected void convert(BaseBindingHolder<ItemPlayerRateChooseBinding> holder, Float item) {
                // Concatenating a Float uses its Java string form, so 1.5f shows as "1.5x" and
                // 2.0f as "2.0x".
                holder.getViewBinding().tvContent.setText(item + "x");
                // Uses exact equality, so only an entry identical to the stored multiple is
                // marked, and a stored value that matches no entry leaves every row unselected.
                holder.getViewBinding().tvContent.setSelected(item == selectSpeed);
            }
        };
        getBinding().recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The dialog closes first, and the speed is persisted before the callback fires, so
            // the callback sees the saved value.
            dismiss();
            float speed = mAdapter.getItem(position);
            mSiteService.setPlayerMultiple(speed);
            if(null != mCallback) {
                mCallback.success(speed);
            }
        });
    }

    public PlayerRateChooseDialogFragment setOnEventListener(NormalCallback<Float> callback) {
        this.mCallback = callback;
        return this;
    }
}
