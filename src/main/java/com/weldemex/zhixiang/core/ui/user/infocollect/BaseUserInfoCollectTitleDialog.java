/*
 * Shows a bottom-anchored dialog that cannot be cancelled. It loads an info-collection form
 * through the presenter into a vertical list and lets the user fill date, area and radio items
 * through pickers. initView reads the event from the arguments, wires the list and buttons, and
 * covers the list with a skeleton until the form arrives. loadData passes mEventId to the
 * presenter, so it needs initView to have run first. Each picker writes its result into the item
 * at the tapped position, refreshes that row and recomputes whether submit is enabled. Submit
 * flattens the item values into a field-keyed map and hands it to the presenter.
 */
package com.weldemex.zhixiang.core.ui.user.infocollect;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.area.ResultAreaData;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectEventRes;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectFormRes;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectItem;
import com.weldemex.zhixiang.core.databinding.DialogUserInfoCollectTitleBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.widget.dialog.ChooseSexDialog;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

public class BaseUserInfoCollectTitleDialog extends BaseDialogFragment<DialogUserInfoCollectTitleBinding, UserInfoCollectPresenter>
        implements UserInfoCollectContract.View {

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected UserInfoCollectPresenter createPresenter() {
        return new UserInfoCollectPresenter(this);
    }

    /**
     * Argument key under which initView expects a serializable UserInfoCollectEventRes; any other
     * type stored there fails the cast.
     */
    public static final String KEY_DATA = "key_data";

    /**
     * Placeholder rows shown over the list until getUserInfoCollectFormSuc hides them.
     */
    protected RecyclerViewSkeletonScreen mSkeletonScreen;
    protected UserInfoCollectAdapter mAdapter;

    /**
     * Stays null when no event argument was given; both presenter form calls receive it as is.
     */
    protected String mEventId;

    protected UserInfoCollectEventRes mUserInfoCollectEvent;

    /**
     * Receives true both on skip and after a successful submit; this class never passes false, so
     * the caller cannot tell the two apart.
     */
    protected Action1<Boolean> mResultListener;

    /**
     * Returns this so the listener can be chained before the dialog is shown.
     */
    public BaseUserInfoCollectTitleDialog setResultListener(Action1<Boolean> resultListener) {
        mResultListener = resultListener;
        return this;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the event stays null, so mEventId stays null and the skip button keeps
        // its layout visibility.
        if (getArguments() != null) {
            mUserInfoCollectEvent = (UserInfoCollectEventRes) getArguments().getSerializable(KEY_DATA);
        }

        // initRecyclerView must run before Skeleton.bind, because it creates mAdapter, which the
        // skeleton is handed to restore once hidden.
        initRecyclerView();
        initEvent();

        mSkeletonScreen = Skeleton.bind(getBinding().rvContent)
                .adapter(mAdapter)
                .load(R.layout.item_skeleton_info_collect)
                .show();

        if (mUserInfoCollectEvent != null) {
            mEventId = mUserInfoCollectEvent.getId();
            // tvSkip is null-checked because the bound layout may not contain that view; initEvent
            // guards it the same way.
            if (getBinding().tvSkip != null) {
                getBinding().tvSkip.setVisibility(mUserInfoCollectEvent.isAllowSkip() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void initEvent() {
        if (getBinding().tvSkip != null) {
            // Dismisses first, then reports true to the listener.
            getBinding().tvSkip.setOnClickListener(v -> {
                dismiss();
                if (mResultListener != null) {
                    mResultListener.call(true);
                }
            });
        }

        // Taps are ignored while no items are loaded, and checkItemData must accept the items
        // before any params are built.
        getBinding().tvSubmit.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                return;
            }

            if (!mAdapter.checkItemData()) return;
            submitUserInfoCollectForm();

        });
    }

    private void initRecyclerView() {
        //纵向
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false));
        // A 0.5dp divider line in the divider color, with 16dp passed for each of the two inset
        // arguments.
        DividerDecoration decoration = new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1),
                SizeUtils.dp2px(0.5f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f));
        getBinding().rvContent.addItemDecoration(decoration);
        mAdapter = new UserInfoCollectAdapter();
        getBinding().rvContent.setAdapter(mAdapter);
        // The adapter reports submit readiness through this listener, which toggles the submit
        // button.
        mAdapter.setOnEventListener(this::changeSubmitBtnStatus);
        // Only date, cascader and radio items open a picker on tap; other item types do nothing
        // here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoCollectItem userInfoCollectItem = mAdapter.getItem(position);
            if (userInfoCollectItem.getType() == UserInfoCollectItem.Type.DatePicker) {
                showDateChooseDialog(position);
            } else if (userInfoCollectItem.getType() == UserInfoCollectItem.Type.cascader) {
                showAreasDialog(position);
            } else if (userInfoCollectItem.getType() == UserInfoCollectItem.Type.radio) {
                ChooseSexDialog(position);
            }
        });
    }

    /**
     * setEnabled is called only when the requested state differs from the current one.
     */
    private void changeSubmitBtnStatus(Boolean show) {
        if (show && !getBinding().tvSubmit.isEnabled()) {
            getBinding().tvSubmit.setEnabled(true);
        } else if (!show && getBinding().tvSubmit.isEnabled()) {
            getBinding().tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected void loadData() {
        // Province data is requested together with the form so the area picker usually has data
        // ready; showAreasDialog requests it again if not.
        mPresenter.initProvinceData();
        mPresenter.getUserInfoCollectForm(mEventId);
    }

    /**
     * Pins the window to the bottom at full width with a transparent background. It turns off back
     * and outside-touch cancel, so within this class only skip or a successful submit closes it.
     */
    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams windowLp = window.getAttributes();
        windowLp.gravity = Gravity.BOTTOM;
        windowLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowLp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    private void submitUserInfoCollectForm() {
        // LinkedHashMap keeps params in the adapter's item order; a repeated field name overwrites
        // the earlier entry.
        Map<String, Object> params = new LinkedHashMap<>();

        for (UserInfoCollectItem item : mAdapter.getData()) {
            // For example, a value of {2="b", 1="a"} is sent as ["a", "b"]. The keys must be
            // mutually comparable for the TreeMap, or construction throws ClassCastException.
            if (item.getValue() instanceof Map) {
                // Map values are sent as a list ordered by key
                Map<Object, Object> integerStringMap = new TreeMap<>((Map<?, ?>) item.getValue());
                List<Object> strings = new ArrayList<>();
                for (Map.Entry<Object, Object> entry : integerStringMap.entrySet()) {
                    strings.add(entry.getValue());
                }
                params.put(item.getField(), strings);
            } else {
                // Non-map values, including lists from the area picker and null, are put
                // unchanged.
                params.put(item.getField(), item.getValue());
            }
        }
        LogUtils.d(params.toString());
        mPresenter.submitUserInfoCollectForm(mEventId, params);
    }

    @Override
    public void getUserInfoCollectFormSuc(UserInfoCollectFormRes res) {
        // The skeleton is hidden even for an empty item list. In that case the list stays empty
        // and the submit state is not touched.
        mSkeletonScreen.hide();
        if (!CollectionUtils.isEmpty(res.getItems())) {
            mAdapter.replaceData(res.getItems());
            changeSubmitBtnStatus(mAdapter.checkCanSubmit());
        }
    }

    @Override
    public void submitUserInfoCollectFormSuc(UserInfoCollectFormRes res) {
        // The listener is notified before dismiss, matching the skip order in reverse.
        showToast("提交成功");
        if (mResultListener != null) {
            mResultListener.call(true);
        }
        dismiss();
    }

    /**
     * Radio items are filled by the sex dialog, whose result becomes the item's value directly.
     */
    private void ChooseSexDialog(int position) {
        new ChooseSexDialog()
                .setOnResultListener(sex -> {
                    mAdapter.getItem(position).setValue(sex);
                    mAdapter.notifyItemChanged(position);
                    changeSubmitBtnStatus(mAdapter.checkCanSubmit());
                })
                .show(getFragmentManager());
    }

    /**
     * Uses yyyy-MM-dd unless the item's props supply a non-empty format. The picked date is stored
     * as a string in that format, so later reads through getValueCalendar depend on the same
     * pattern.
     */
    private void showDateChooseDialog(int position) {
        String timeFormat = "yyyy-MM-dd";
        UserInfoCollectItem.PropsBean props = mAdapter.getItem(position).getProps();
        if (props != null && !StringUtils.isEmpty(props.getFormat())) {
            timeFormat = props.getFormat();
        }

        // The lambda needs an effectively final copy of the possibly reassigned format.
        final String finalTimeFormat = timeFormat;
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), (date, v) -> {
            mAdapter.getItem(position).setValue(TimeUtils.date2String(date, finalTimeFormat));
            mAdapter.notifyItemChanged(position);
            changeSubmitBtnStatus(mAdapter.checkCanSubmit());
        });

        //时间选择器
        Calendar selectedDate = mAdapter.getItem(position).getValueCalendar();

        // The range starts at the first day of 1900 (Calendar months are zero-based, so 0 is
        // January) and ends at the current moment, so future dates cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();

        // The setType flags show only year, month and day wheels. isDialog(true) makes the picker
        // run in its own dialog, which the block below restyles.
        TimePickerView mTimePickerView = timePickerBuilder.setTitleText(getResources().getString(R.string.date_selection))
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ColorUtils.getColor(R.color.main_color))
                .setCancelColor(ColorUtils.getColor(R.color.main_color))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isAlphaGradient(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.WRAP)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(selectedDate).isDialog(true).build();
        // The picker's dialog container is stretched to full width at the bottom, and its window
        // uses the same bottom-sheet animation as this dialog.
        Dialog dialog = mTimePickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.BottomSheetDialogAnimation);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        mTimePickerView.show();
    }

    /**
     * If province data has not loaded yet, the picker does not open; another load is started and
     * the user must tap again.
     */
    private void showAreasDialog(int position) {
        ResultAreaData resultProvince = mPresenter.getResultProvince();
        if (resultProvince == null) {
            mPresenter.initProvinceData();
            return;
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            // Builds [province, city, district] names from the chosen indices. Each level yields
            // "" when its list is empty. For example, a province whose second-level list is empty
            // gives [name, "", ""].
            List<String> strings = Arrays.asList(
                    resultProvince.getOptions1Items().size() > 0 ? resultProvince.getOptions1Items().get(options1).getPickerViewText() : "",
                    resultProvince.getOptions2Items().size() > 0 && resultProvince.getOptions2Items().get(options1).size() > 0
                            ? resultProvince.getOptions2Items().get(options1).get(options2).getPickerViewText() : "",
                    resultProvince.getOptions3Items().size() > 0
                            && resultProvince.getOptions3Items().get(options1).size() > 0
                            && resultProvince.getOptions3Items().get(options1).get(options2).size() > 0
                            ? resultProvince.getOptions3Items().get(options1).get(options2).get(options3).getPickerViewText() : ""
            );
            mAdapter.getItem(position).setValue(strings);
            mAdapter.notifyItemChanged(position);
            changeSubmitBtnStatus(mAdapter.checkCanSubmit());
        });

        // Maps the item's current list value to the three wheel indices used for preselection; the
        // array must have at least three entries.
        int[] selectIndex = resultProvince.getSelectIndex(mAdapter.getItem(position).getValueList());

        OptionsPickerView mPvOptions = optionsPickerBuilder.setTitleText(getResources().getString(R.string.region_selection))
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ColorUtils.getColor(R.color.main_color))
                .setCancelColor(ColorUtils.getColor(R.color.main_color))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .isAlphaGradient(true)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.WRAP)
                .setSelectOptions(selectIndex[0], selectIndex[1], selectIndex[2])
                .isRestoreItem(true)
                .isDialog(true)
                .build();

        // The second and third lists are indexed by the first wheel's choice, which the result
        // lambda above relies on.
        mPvOptions.setPicker(resultProvince.getOptions1Items(),
                resultProvince.getOptions2Items(),
                resultProvince.getOptions3Items());

        // Applies the same full-width bottom placement and animation as the date picker.
        Dialog dialog = mPvOptions.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mPvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.BottomSheetDialogAnimation);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        mPvOptions.show();
    }
}
