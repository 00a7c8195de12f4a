/*
 * Form row for a choice-valued user field: initValue shows the name, hint and current value and
 * makes the row open a single-column options picker. For the key "gender" the stored value is a
 * code, male, female or secret, shown through getText as 男, 女 or 保密 and mapped back by getValue.
 * Any other key picks directly from getDetail() and stores the chosen string. Each selection
 * updates the label, writes the value into the same UserField and reports it through the callback.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.databinding.ItemSelectFieldBinding;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class FieldSelectLinearlayout extends LinearLayout {

    private ItemSelectFieldBinding mBinding;

    private String mValue;

    public FieldSelectLinearlayout(Context context) {
        super(context);
        initView();
    }

    public FieldSelectLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FieldSelectLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FieldSelectLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mBinding = ItemSelectFieldBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    public void initValue(FillUserInfo.UserField userFields, NormalCallback<FillUserInfo.UserField> callback) {
        mBinding.tvFieldName.setText(userFields.getFieldName());
        if (!StringUtils.isEmpty(userFields.getValue())){
            // Gender codes are translated for display; other keys show the stored string as is.
            if (StringUtils.equals(userFields.getKey(),"gender")){
                mBinding.tvSelectValue.setText(getText(userFields.getValue()));
            }else {
                mBinding.tvSelectValue.setText(userFields.getValue());
            }
        }
        mBinding.tvSelectValue.setHint("请输入" + userFields.getFieldName());
        setOnClickListener(click -> {
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
            // options1 indexes whichever list setPicker receives below, so the gender and detail
            // branches here must stay in step with that choice.
            OptionsPickerView levelPickerView = new OptionsPickerBuilder(ActivityUtils.getTopActivity(), (int options1, int options2, int options3, View v) -> {
                String update;
                if (StringUtils.equals(userFields.getKey(),"gender")){
                    // This goes from index to text to code. For example, options1 1 gives 女 and
                    // then female, which getText turns back into 女 for the label.
                    update = getValue(getGenderList().get(options1));
                    mBinding.tvSelectValue.setText(getText(update));
                }else {
                    update = userFields.getDetail().get(options1);
                    mBinding.tvSelectValue.setText(update);
                }
                userFields.setValue(update);
                callback.success(userFields);
            })
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleBgColor(ColorUtils.getColor(R.color.white))
                    .setBgColor(ColorUtils.getColor(R.color.white))
                    .setSubCalSize(16)
                    .setTextColorCenter(ColorUtils.getColor(R.color.black))
                    .setTextColorOut(ColorUtils.getColor(R.color.secondary2_font_color))
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setSubmitColor(ColorUtils.getColor(R.color.bg_3DCD7F))
                    .setCancelColor(ColorUtils.getColor(R.color.bg_86909C))
                    .build();

            if (StringUtils.equals(userFields.getKey(),"gender")){
                levelPickerView.setPicker(getGenderList());
                // Preselects the current value: a stored female shows as 女 at index 1, and an
                // empty gender value maps to 保密, index 2.
                levelPickerView.setSelectOptions(getOptionsIndex(getGenderList(),getText(userFields.getValue())));
            }else {
                levelPickerView.setPicker(userFields.getDetail());
                levelPickerView.setSelectOptions(getOptionsIndex(userFields.getDetail(),userFields.getValue()));
            }
            levelPickerView.show();
        });
    }

    /**
     * Any value other than male or female, including secret, null or unknown codes, displays as
     * 保密.
     */
    public String getText(String value){
        if (StringUtils.equals(value,"male")){
            return "男";
        }else if (StringUtils.equals(value,"female")){
            return "女";
        }else {
            return "保密";
        }
    }

    /**
     * Reverse of getText: any text other than 男 or 女 becomes secret.
     */
    public String getValue(String text){
        if (StringUtils.equals(text,"男")){
            return "male";
        }else if (StringUtils.equals(text,"女")){
            return "female";
        }else {
            return "secret";
        }
    }

    /**
     * Returns a new fixed-size list on each call, in the order the picker shows and options1
     * indexes.
     */
    public List<String> getGenderList(){
        String[] list = new String[]{"男", "女", "保密"};
        return Arrays.asList(list);
    }


    /**
     * Linear search by string equality that returns the first match's position. When nothing
     * matches it returns the list size, e.g. 3 for the gender list.
     */
    public int getOptionsIndex(List<String> optionsItemList,String str){
        int index = 0;
        Iterator<String> it = optionsItemList.iterator();
        while(it.hasNext()){
            String value = it.next();
            if (StringUtils.equals(value,str)){
                return index;
            }
            index++;
        }
        return index;
    }
}
