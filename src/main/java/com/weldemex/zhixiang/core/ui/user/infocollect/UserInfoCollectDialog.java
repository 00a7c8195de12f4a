/*
 * Shows a bottom sheet that loads an information-collection form for one event and lets the user
 * fill and submit it. initView reads the event from arguments, builds the list and adapter, and
 * covers the list with a skeleton until the presenter calls getUserInfoCollectFormSuc. Text rows
 * are edited in place; date, area and sex rows open pickers that set the item's value, redraw the
 * row and recompute the submit button state. Submit validates through the adapter, flattens the
 * values into a request body and sends it. Skipping, or a successful submit, calls the result
 * listener with true.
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
import com.weldemex.zhixiang.core.databinding.DialogUserInfoCollectBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.widget.dialog.ChooseSexDialog;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

public class UserInfoCollectDialog extends BaseDialogFragment<DialogUserInfoCollectBinding, UserInfoCollectPresenter> implements UserInfoCollectContract.View {

    /**
     * Argument key for the serialized event; without it mEventId stays null and the form request
     * is made with null.
     */
    public static final String KEY_DATA = "key_data";

    protected UserInfoCollectEventRes mUserInfoCollectEvent;

    protected String mEventId;

    protected UserInfoCollectAdapter mAdapter;

    /**
     * Called with true when the user skips or the form submits; closing through ivClose calls
     * nothing.
     */
    protected Action1<Boolean> mResultListener;

    protected RecyclerViewSkeletonScreen mSkeletonScreen;

    @Override
    protected UserInfoCollectPresenter createPresenter() {
        return new UserInfoCollectPresenter(this);
    }

    /**
     * Returns this so the call can be chained before showing the dialog.
     */
    public UserInfoCollectDialog setResultListener(Action1<Boolean> resultListener) {
        mResultListener = resultListener;
        return this;
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            mUserInfoCollectEvent = (UserInfoCollectEventRes) getArguments().getSerializable(KEY_DATA);
        }

        // Must run before Skeleton.bind, which needs mAdapter to already exist.
        initRecyclerView();

        initEvent();

        mSkeletonScreen = Skeleton.bind(getBinding().rvContent)
                .adapter(mAdapter)
                .load(R.layout.item_skeleton_info_collect)
                .show();

        if (mUserInfoCollectEvent != null) {
            mEventId = mUserInfoCollectEvent.getId();
            // tvSkip, tvTitle and ivClose are null-checked so a layout without them still works;
            // tvSubmit is used without a check.
            if (getBinding().tvSkip != null) {
                getBinding().tvSkip.setVisibility(mUserInfoCollectEvent.isAllowSkip() ? View.VISIBLE : View.GONE);
            }
            if (getBinding().tvTitle != null) {
                getBinding().tvTitle.setText(mUserInfoCollectEvent.getFormTitle());
            }
        }
    }

    private void initEvent() {
        if (getBinding().tvSkip != null) {
            // Skipping dismisses first, then reports true as if the form were done.
            getBinding().tvSkip.setOnClickListener(v -> {
                dismiss();
                if (mResultListener != null) {
                    mResultListener.call(true);
                }
            });
        }

        if (getBinding().ivClose != null) {
            getBinding().ivClose.setOnClickListener(v -> dismiss());
        }

        getBinding().tvSubmit.setOnClickListener(v -> {
            // Submit does nothing while no items have loaded or when checkItemData has marked a
            // failing row.
            if (CollectionUtils.isEmpty(mAdapter.getData())) return;

            if (!mAdapter.checkItemData()) return;

            submitUserInfoCollectForm();
        });
    }

    private void initRecyclerView() {
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerDecoration decoration = new DividerDecoration(
                ColorUtils.getColor(R.color.stroke_divider_E1E1E1),
                SizeUtils.dp2px(0.5f),
                SizeUtils.dp2px(16),
                SizeUtils.dp2px(16)
        );
        getBinding().rvContent.addItemDecoration(decoration);

        mAdapter = new UserInfoCollectAdapter();
        getBinding().rvContent.setAdapter(mAdapter);

        // Every text edit feeds the adapter's checkCanSubmit result into the button state.
        mAdapter.setOnEventListener(b -> changeSubmitBtnStatus(b));

        // Any other item type does nothing on click.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoCollectItem item = mAdapter.getItem(position);
            if (item.getType() == UserInfoCollectItem.Type.DatePicker) {
                showDateChooseDialog(position);
            } else if (item.getType() == UserInfoCollectItem.Type.cascader) {
                showAreasDialog(position);
            } else if (item.getType() == UserInfoCollectItem.Type.radio) {
                ChooseSexDialog(position);
            }
        });
    }

    private void changeSubmitBtnStatus(Boolean canSubmit) {
        // Calls setEnabled only when the state actually changes.
        if (canSubmit && !getBinding().tvSubmit.isEnabled()) {
            getBinding().tvSubmit.setEnabled(true);
        } else if (!canSubmit && getBinding().tvSubmit.isEnabled()) {
            getBinding().tvSubmit.setEnabled(false);
        }
    }

    @Override
    protected void loadData() {
        // Area data is requested with the form so the area picker has it ready; if it has not
        // arrived yet, showAreasDialog requests it again.
        mPresenter.initProvinceData();
        mPresenter.getUserInfoCollectForm(mEventId);
    }

    @Override
    protected void setDialogStyle() {
        // Anchors the dialog at the bottom at full width over a transparent background, and blocks
        // closing by outside touch or the back key, so it closes through its own controls.
        Window window = getDialog().getWindow();
        //dialog从setWindowAnimations底部进入
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //dialog宽度撑满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部不消失
        getDialog().setCanceledOnTouchOutside(false);
        //点返回键不消失
        getDialog().setCancelable(false);
    }

    private void submitUserInfoCollectForm() {
        // LinkedHashMap keeps fields in list order; a repeated field keeps its first position but
        // takes its last value.
        Map<String, Object> requestBody = new LinkedHashMap<>();
        for (UserInfoCollectItem item : mAdapter.getData()) {
            // Map values become a list of their values ordered by key through TreeMap, e.g. {b=2,
            // a=1} gives [1, 2]; keys that cannot be compared make TreeMap throw
            // ClassCastException. Lists from the area picker and other values are sent unchanged.
            if (item.getValue() instanceof Map) {
                List<Object> list = new ArrayList<>();
                Map treeMap = new TreeMap((Map)item.getValue());
                Iterator it = treeMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry entry = (Map.Entry)it.next();
                    list.add(entry.getValue());
                }
                requestBody.put(item.getField(), list);
            } else {
                requestBody.put(item.getField(), item.getValue());
            }
        }
        LogUtils.d(requestBody.toString());
        mPresenter.submitUserInfoCollectForm(mEventId, requestBody);
    }

    @Override
    public void getUserInfoCollectFormSuc(UserInfoCollectFormRes data) {
        // The skeleton is hidden even when no items arrive; the button state is then left as it
        // was.
        mSkeletonScreen.hide();
        if (!CollectionUtils.isEmpty(data.getItems())) {
            mAdapter.replaceData(data.getItems());
            // Sets the initial button state, because the watcher reports only after edits.
            changeSubmitBtnStatus(mAdapter.checkCanSubmit());
        }
    }

    @Override
    public void submitUserInfoCollectFormSuc(UserInfoCollectFormRes data) {
        showToast("提交成功");
        if (mResultListener != null) {
            mResultListener.call(true);
        }
        dismiss();
    }

    private void ChooseSexDialog(int pos) {
        new ChooseSexDialog()
                .setOnResultListener(sex -> {
                    // Picker results bypass the text watcher, so each callback stores the value,
                    // redraws the row and recomputes the button itself.
                    mAdapter.getItem(pos).setValue(sex);
                    mAdapter.notifyItemChanged(pos);
                    changeSubmitBtnStatus(mAdapter.checkCanSubmit());
                })
                .show(getFragmentManager());
    }

    private void showDateChooseDialog(int pos) {
        UserInfoCollectItem.PropsBean props = mAdapter.getItem(pos).getProps();
        // Falls back to yyyy-MM-dd when the item has no format; the picked date is stored as text
        // in that format.
        String dateFormat = props != null && !StringUtils.isEmpty(props.getFormat()) ? props.getFormat() : "yyyy-MM-dd";
        TimePickerBuilder bulider = new TimePickerBuilder(getContext(), (date, v) -> {
            mAdapter.getItem(pos).setValue(TimeUtils.date2String(date, dateFormat));
            mAdapter.notifyItemChanged(pos);
            changeSubmitBtnStatus(mAdapter.checkCanSubmit());
        });

        // The type flags show only the year, month and day wheels.
        bulider.setTitleText(getResources().getString(R.string.date_selection))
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
                .setType(new boolean[]{true, true, true, false, false, false});

        Calendar valueDate = mAdapter.getItem(pos).getValueCalendar();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January; the range ends at the
        // current moment, so future dates cannot be picked.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        bulider.setRangDate(startDate, endDate);
        // Opens on the item's current value from getValueCalendar.
        bulider.setDate(valueDate);
        bulider.isDialog(true);

        TimePickerView pickerView = bulider.build();


        // When the picker is built as a dialog, its container is stretched to full width and its
        // window moved to the bottom with this sheet's animation.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BottomSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        pickerView.show();
    }

    private void showAreasDialog(int pos) {
        // If the area data has not loaded, a reload starts and this tap opens nothing, so the user
        // must tap again.
        ResultAreaData resultAreaData = mPresenter.getResultProvince();
        if (resultAreaData == null) {
            mPresenter.initProvinceData();
            return;
        }

        //条件选择器
        OptionsPickerBuilder bulider = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            // Each level falls back to "" when its list is empty, so a province with no cities
            // yields [province, "", ""].
            String province = (resultAreaData.getOptions1Items().size() > 0 ?
                    resultAreaData.getOptions1Items().get(options1).getPickerViewText() : "");

            String city = (resultAreaData.getOptions2Items().size() > 0
                    && resultAreaData.getOptions2Items().get(options1).size() > 0 ?
                    resultAreaData.getOptions2Items().get(options1).get(options2).getPickerViewText() : "");

            String area = (resultAreaData.getOptions3Items().size() > 0
                    && resultAreaData.getOptions3Items().get(options1).size() > 0
                    && resultAreaData.getOptions3Items().get(options1).get(options2).size() > 0
                    ? resultAreaData.getOptions3Items().get(options1).get(options2).get(options3).getPickerViewText()
                    : ""
            );

            List<String> list = Arrays.asList(province, city, area);

            // Stored as a list of three names, which submit sends unchanged.
            mAdapter.getItem(pos).setValue(list);

            mAdapter.notifyItemChanged(pos);
            changeSubmitBtnStatus(mAdapter.checkCanSubmit());
        });

        // Maps the saved value back to wheel indices so the picker opens on the current choice;
        // three entries of the array are read.
        int [] selectIndex = resultAreaData.getSelectIndex(mAdapter.getItem(pos).getValueList());

        bulider.setTitleText(getResources().getString(R.string.region_selection))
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
                .isDialog(true);


        OptionsPickerView pickerView = bulider.build();
        pickerView.setPicker(resultAreaData.getOptions1Items(),
                resultAreaData.getOptions2Items(),
                resultAreaData.getOptions3Items());


        // Same bottom, full-width placement as the date picker.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BottomSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        pickerView.show();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
