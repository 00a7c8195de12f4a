/*
 * Lists the item banks bound to a course in a bottom sheet three quarters of the screen high and
 * opens the exercise screen for a tapped entry. newInstance puts the list into the arguments as a
 * Serializable. initView reads it back and hands it to an ItemBankBindInOrderAdapter. Tapping an
 * item launches ItemBankExerciseActivity while the dialog stays open; the close icon, back or an
 * outside touch dismisses it.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankBindListDialogBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.adapter.ItemBankBindInOrderAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import java.io.Serializable;
import java.util.List;

public class ItemBankBindListDialog extends BaseDialogFragment<FragmentItemBankBindListDialogBinding, IBasePresenter> {

    private ItemBankBindInOrderAdapter mAdapter;
    private List<ItemBankBindInfo> mList;

    /**
     * The cast requires the passed List implementation to be Serializable, as ArrayList is; the
     * "list" key must match the one read in initView.
     */
    public static ItemBankBindListDialog newInstance(List<ItemBankBindInfo> list) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        ItemBankBindListDialog fragment = new ItemBankBindListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog and its window are both null-checked, so styling is skipped if either is missing.
     * Height is the integer screen height times 3 divided by 4; 2400 px, for example, gives 1800
     * px.
     */
    @Override
    protected void setDialogStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置弹窗方向和宽度等属性
                window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getScreenHeight() * 3 / 4;
                window.setAttributes(layoutParams);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                getDialog().setCanceledOnTouchOutside(true);
                getDialog().setCancelable(true);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mList = (List<ItemBankBindInfo>) IntentUtilsEx.getSerializableExtra(getArguments(), "list");

        mAdapter = new ItemBankBindInOrderAdapter();
        getBinding().rvItemBankList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvItemBankList.setAdapter(mAdapter);
        // Adds a 12 dp gap above every row, the first one included.
        int space = ConvertUtils.dp2px(12);
        getBinding().rvItemBankList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = space;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Launches from the top activity rather than this fragment's host, passing the
                // item's exercise id and the mode string "learn".
                ItemBankBindInfo itemBankBindInfo = mAdapter.getItem(position);
                ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), itemBankBindInfo.getItemBankExerciseId(), "learn");
            }
        });

        // The list reaches the adapter only after the layout manager, decoration and click
        // listener are in place.
        mAdapter.setList(mList);

        getBinding().ivClose.setOnClickListener(v -> dismiss());
    }

}
