/*
 * Bottom dialog that lets the user pick one spec of a goods and shows that spec's services,
 * validity and confirm button. setData must supply the goods first. When the view is created,
 * initView adds one radio button per spec, checks the goods' stored spec index and fills in the
 * details for it. Picking another button writes the new index into the same Goods object,
 * refreshes the details and reports the change to the listener. show and showConfirmAndBuy differ
 * only in the buy flag, which decides whether the confirm button is visible and is passed to the
 * listener.
 */
package com.weldemex.zhixiang.core.ui.study.goods.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;
import com.weldemex.zhixiang.core.ui.study.goods.helper.GoodsSpcesAccessHelper;

import java.util.List;
import java.util.Map;

public class SelectSpecsDialog extends DialogFragment {
    private LinearLayout mLlItemServices;
    private LinearLayout mLlServices;
    private List<Specs> mSpecsList;
    private TextView mTvValidation;
    private Goods mGoods;


    /**
     * Must run before the dialog is shown, because the view setup reads both fields.
     */
    public void setData(Goods goods) {
        mGoods = goods;
        mSpecsList = goods.getSpecs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置显示位置
        layoutParams.gravity = Gravity.BOTTOM;
        //设置宽度为匹配屏幕宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        Drawable dr = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(dr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.dialog_specs_confirm_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private TextView mTvConfirm;

    /**
     * The views are looked up before the three setup calls, which all write to them. The change
     * listener is attached before the buttons are added, so it fires for the first check in
     * addButton. It does nothing there, because that index equals the stored one.
     */
    private void initView(View view) {
        RadioGroup rgType = view.findViewById(R.id.rg_type);
        rgType.setOnCheckedChangeListener(getOnCheckedChangeListener());

        mLlServices = view.findViewById(R.id.ll_service);
        mLlItemServices = view.findViewById(R.id.ll_item_service);
        mTvValidation = view.findViewById(R.id.tv_validity);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        initConfirm();
        addButton(rgType);
        init();
    }

    private void initConfirm() {
        if (mIsBuySpecs) {
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mTvConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * The goods' stored spec index must lie within the specs list.
     */
    private void init() {
        if (mGoods != null && mSpecsList != null) {
            showServiceView(mSpecsList.get(mGoods.getSelectSpecIndex()));
            setValidateView(mSpecsList.get(mGoods.getSelectSpecIndex()));
            changeConfirmBtnStatus(mGoods.getSelectedSpecs().isMember());
        }
    }

    private void addButton(RadioGroup radioGroup) {
        if (mSpecsList == null) {
            return;
        }
        // One button per spec, in list order, so a button's position in the group equals its spec
        // index.
        for (int i = 0; i < mSpecsList.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setGravity(Gravity.CENTER);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(12));
            radioButton.setLines(1);
            radioButton.setEllipsize(TextUtils.TruncateAt.END);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ColorStateList colorStateList = getContext().getResources().getColorStateList(R.drawable.bg_specs_text_selector);
            radioButton.setTextColor(colorStateList);
            // The radio circle becomes transparent, leaving the selector background and text
            // colours to show the checked state.
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setPadding(ConvertUtils.dp2px(7), ConvertUtils.dp2px(4), ConvertUtils.dp2px(7), ConvertUtils.dp2px(4));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_specs_rb_selector);
            radioButton.setBackground(drawable);
            radioButton.setText(mSpecsList.get(i).getTitle());
            radioGroup.addView(radioButton, params);
            // A new RadioButton has no id, but RadioGroup gives each added child a generated one,
            // so check can find it by id here.
            if (i == mGoods.getSelectSpecIndex()) {
                radioGroup.check(radioButton.getId());
            }
        }
    }

    private RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
        return (group, checkedId) -> {
            // Turns the checked id back into a spec index through the child position. When it
            // matches the current index, nothing is refreshed or reported.
            int i = group.indexOfChild(group.findViewById(checkedId));
            if (i != mGoods.getSelectSpecIndex()) {
                mGoods.setSelectSpecIndex(i);
                showServiceView(mSpecsList.get(i));
                setValidateView(mSpecsList.get(i));
                changeConfirmBtnStatus(mGoods.getSelectedSpecs().isMember());
                if (mSelectSpecsListener != null) {
                    mSelectSpecsListener.selectSpecs(this, isBuySpecs());
                }
            }
        };
    }

    private void showServiceView(Specs specs) {
        // Hidden first, so a spec without services leaves the section hidden; old rows are removed
        // before one row per service short name is added.
        mLlServices.setVisibility(View.GONE);
        Specs.Service[] services = specs.getServices();
        if (services == null || services.length == 0) {
            return;
        }
        mLlServices.setVisibility(View.VISIBLE);
        mLlItemServices.removeAllViews();
        for (Specs.Service service : services) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_service, mLlItemServices, false);
            TextView text = view.findViewById(R.id.tv_service);
            text.setText(service.shortName);
            mLlItemServices.addView(view);
        }
    }

    private void setValidateView(Specs specs) {
        // end_date shows the end time, date shows start and end, days shows the day count, and any
        // other mode shows the forever text. Times are cut to their first ten characters, so each
        // must be at least that long.
        if (StringUtils.equals("end_date", specs.getUsageMode())) {
            showValidateView(R.string.goods_validity, specs.getUsageEndTime().substring(0, 10));
        } else if (StringUtils.equals("date", specs.getUsageMode())) {
            showValidityView(R.string.goods_validity_date, specs.getUsageStartTime().substring(0, 10), specs.getUsageEndTime().substring(0, 10));
        } else if (StringUtils.equals("days", specs.getUsageMode())) {
            showValidateView(R.string.goods_validity_day, specs.getUsageDays());
        } else {
            showValidateView(R.string.goods_validity_forever);
        }
    }

    private void changeConfirmBtnStatus(boolean isMember) {
        // Set again on every call because the disabled branch below clears it; otherwise moving
        // from an unavailable spec to an available one would leave the button dead.
        mTvConfirm.setOnClickListener(v -> {
            if (mSelectSpecsListener != null) {
                mSelectSpecsListener.confirm(this);
            }
        });
        // Members get the go-to-learn text. Others get the access info text: codes free and
        // not_free keep the button active with the danger background, while any other code
        // disables it and removes the click listener.
        if (isMember) {
            mTvConfirm.setText(getString(R.string.go_to_learn));
            mTvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_confirm_button_normal_large));
        } else {
            Map<String, String> stringStringMap = GoodsSpcesAccessHelper.getAccessInfo(mGoods.getSelectedSpecs());
            if (StringUtils.equals(stringStringMap.get("code"), "free")) {
                mTvConfirm.setText(stringStringMap.get("info"));
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_confirm_button_danger));
            } else if (StringUtils.equals(stringStringMap.get("code"), "not_free")) {
                mTvConfirm.setText(stringStringMap.get("info"));
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_confirm_button_danger));
            } else {
                mTvConfirm.setText(stringStringMap.get("info"));
                mTvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_confirm_button_disabled1));
                mTvConfirm.setOnClickListener(null);
            }
        }
    }

    private void showValidateView(int resId) {
        mTvValidation.setText(resId);
    }

    private void showValidateView(int resId, String val) {
        mTvValidation.setText(String.format(getContext().getString(resId), val));
    }

    private void showValidityView(int resId, String startDate, String endDate) {
        mTvValidation.setText(String.format(getContext().getString(resId), startDate, endDate));
    }

    private SelectSpecsListener mSelectSpecsListener;

    public void setSelectSpecsListener(SelectSpecsListener selectSpecsListener) {
        mSelectSpecsListener = selectSpecsListener;
    }

    /**
     * True when opened through showConfirmAndBuy, since both show methods set it before the view
     * setup reads it.
     */
    private boolean mIsBuySpecs;

    public boolean isBuySpecs() {
        return mIsBuySpecs;
    }

    public void setBuySpecs(boolean buySpecs) {
        mIsBuySpecs = buySpecs;
    }

    public void show(FragmentManager manager) {
        setBuySpecs(false);
        this.show(manager, "SelectSpecsDialog");
    }

    public void showConfirmAndBuy(FragmentManager manager) {
        setBuySpecs(true);
        this.show(manager, "SelectSpecsDialog");
    }

    /**
     * confirm runs on a tap of the active button; selectSpecs runs after the new index is stored
     * and the views refreshed.
     */
    public interface SelectSpecsListener {
        void confirm(SelectSpecsDialog dialog);

        void selectSpecs(SelectSpecsDialog dialog, boolean mIsBuySpecs);
    }
}
