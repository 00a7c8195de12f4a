/*
 * Backs a RecyclerView form whose rows are either typed text inputs or tap-to-choose fields, each
 * configured by a list of rule maps on its item. convert binds a row and shows the required marker
 * and the notice from the item's own flags. Text typed into any input row goes back through one
 * shared TextWatcher to the item at etFocusPos, which the focus listener keeps current. After each
 * edit, checkCanSubmit tells the listener whether every required value is present. On submit,
 * checkItemData runs the full rule set and marks the first failing row.
 */
package com.weldemex.zhixiang.core.ui.user.infocollect;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.infocollect.UserInfoCollectItem;
import com.weldemex.zhixiang.core.util.CheckIdCard;

import java.util.Map;

import rx.functions.Action1;

public class UserInfoCollectAdapter extends BaseMultiItemQuickAdapter<UserInfoCollectItem, BaseViewHolder>{

    /**
     * View type values mapped to row layouts in the constructor; convert dispatches on the same
     * values.
     */
    public final static int ADAPTER_TYPE_INPUT = 1;
    public final static int ADAPTER_TYPE_CHOOSE = 2;


    /**
     * Adapter position of the input row that last gained focus, -1 until one does; the shared
     * textWatcher writes into the item at this position.
     */
    private int etFocusPos = -1;
    /**
     * Receives checkCanSubmit's result after every text edit, so the host can enable or disable
     * its submit control.
     */
    private Action1<Boolean> mOnEventListener;

    public UserInfoCollectAdapter() {
        addItemType(ADAPTER_TYPE_INPUT, R.layout.item_user_info_collect_input);//输入
        addItemType(ADAPTER_TYPE_CHOOSE, R.layout.item_user_info_collect_choose);//选择
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    /**
     * Runs each item's rule maps in order and returns false at the first item that fails, leaving
     * later items unchecked and their notice flags as they were. Items without rules are skipped
     * and their notice is untouched.
     */
    public boolean checkItemData() {
        boolean result = true;

        for (int index = 0; index < getData().size(); index++) {
            UserInfoCollectItem item = getData().get(index);
            if (CollectionUtils.isEmpty(item.getValidate())) {
                continue;
            }

            item.setShowNotice(false);
            boolean validateResult = true;
            for (Map<String, String> map : item.getValidate()) {
                // Overwritten by every rule visited, so when a rule fails and the loop breaks, the
                // shown message is that rule's own.
                item.setMessage(map.get("message"));
                if (map.containsKey("required")) {
                    String required = map.get("required");
                    if (StringUtils.equals(required, "true")) {
                        // An empty required field fails at once, so its later min, max or pattern
                        // rules are not reported.
                        if (item.valueIsNull()) {
                            item.setShowNotice(true);
                            validateResult = false;
                            break;
                        }
                    } else {
                        // optional and empty: skip the remaining rules
                        if (item.valueIsNull()) {
                            break;
                        } else {
                            // An optional field that has a value goes on to its remaining rules.
                            continue;
                        }
                    }
                } else if (map.containsKey("min")) {
                    String min = map.get("min");
                    if (StringUtils.isEmpty(min)) {
                        continue;
                    }

                    // A missing value fails min; for example min "6" with "abc" (length 3) shows
                    // this rule's message. A bound that is not an integer makes parseInt throw
                    // NumberFormatException.
                    if (item.getValueString() == null || (item.getValueString().length() < Integer.parseInt(min))) {
                        item.setShowNotice(true);
                        validateResult = false;
                        break;
                    }

                } else if (map.containsKey("max")) {
                    String max = map.get("max");
                    if (StringUtils.isEmpty(max)) {
                        continue;
                    }
                    // Unlike min, a missing value passes max; only longer strings fail, e.g. max
                    // "4" with "12345".
                    if (item.getValueString() != null && (item.getValueString().length() > Integer.parseInt(max))) {
                        item.setShowNotice(true);
                        validateResult = false;
                        break;
                    }
                } else if (map.containsKey("pattern")) {
                    String pattern = map.get("pattern");
                    if (StringUtils.isEmpty(pattern)) continue;

                    // The pattern applies only when the raw value is a String, so list or map
                    // values never fail here.
                    if (item.getValue() instanceof String &&
                            !RegexUtils.isMatch(pattern, (String) item.getValue())) {
                        item.setShowNotice(true);
                        validateResult = false;
                        break;
                    }
                }
            }

            //判断格式（身份证）
            if (validateResult) {
                // The idcard field gets a CheckIdCard check only after all its rules pass and a
                // value is present; a failure stops the loop like a rule failure.
                if (StringUtils.equals(item.getField(), "idcard") &&
                        !item.valueIsNull()) {
                    if (!new CheckIdCard(item.getValueString()).validate()) {
                        item.setShowNotice(true);
                        result = false;
                    }
                }
            } else {
                result = false;
            }

            // Redraws the row so convert shows or hides the notice from the flag set above.
            notifyItemChanged(index);

            if (!result) break;
        }

        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoCollectItem item) {
        if (helper.getItemViewType() == ADAPTER_TYPE_INPUT) {
            setInputItemView(helper, item);
        } else if (helper.getItemViewType() == ADAPTER_TYPE_CHOOSE) {
            setChooseItemView(helper, item);
        }

        //是否必填
        helper.setGone(R.id.tvFlag, true);
        // Only the first map with a "required" key decides the marker; tvFlag is hidden first
        // because recycled views keep the last item's state.
        if (!CollectionUtils.isEmpty(item.getValidate())) {
            for (Map<String, String> map : item.getValidate()) {
                if (map.containsKey("required")) {
                    String required = map.get("required");
                    if (StringUtils.equals(required, "true")) {
                        helper.setGone(R.id.tvFlag, false);
                    } else {
                        helper.setGone(R.id.tvFlag, true);
                    }
                    break;
                }
            }
        }

        //提示
        if (item.isShowNotice()) {
            helper.setGone(R.id.tvNotice, false);
            helper.setText(R.id.tvNotice, item.getMessage());
        } else {
            helper.setGone(R.id.tvNotice, true);
        }
    }

    private void setInputItemView(BaseViewHolder helper, UserInfoCollectItem item) {
        helper.setText(R.id.tvKeyName, item.getTitle());

        if (StringUtils.equals(item.getField(), "phone")) {
            helper.setGone(R.id.llInputFlag, false);
        } else {
            helper.setGone(R.id.llInputFlag, true);
        }

        EditText etContent = helper.getView(R.id.etContent);
        UserInfoCollectItem.PropsBean props = item.getProps();
        if (props != null) {
            etContent.setHint(props.getPlaceholder());
        } else {
            etContent.setHint("");
        }

        // Reset on every bind so a recycled view does not keep a number keyboard from another row.
        if (item.getProps() != null &&
            StringUtils.equals(item.getProps().getType(), "number")) {
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER );
        } else {
            etContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Detached before setText, or loading this item's text would fire afterTextChanged, write
        // it into whichever item etFocusPos names and call the listener.
        etContent.removeTextChangedListener(textWatcher);
        etContent.setText(item.getValueString(" "));

        //取得焦点
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Records this row's current position so typing reaches the right item; the
                    // cursor goes to the end of the existing text.
                    etFocusPos = helper.getAdapterPosition();
                    etContent.setSelection(etContent.getText().toString().length());
                }
            }
        });

        etContent.addTextChangedListener(textWatcher);
    }

    /**
     * One instance serves every input row, so it relies on etFocusPos to find its item; it is
     * re-added after each bind and removed when a row detaches.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the trimmed text, so "  ab " becomes "ab", then reports whether all required
            // fields are filled.
            getItem(etFocusPos).setValue(s.toString().trim());
            if (mOnEventListener != null) {
                mOnEventListener.call(checkCanSubmit());
            }
        }
    };

    private void setChooseItemView(BaseViewHolder helper, UserInfoCollectItem item) {
        helper.setText(R.id.tvKeyName, item.getTitle());

        TextView tvContent = helper.getView(R.id.tvContent);

        UserInfoCollectItem.PropsBean props = item.getProps();
        if (props != null) {
            tvContent.setHint(props.getPlaceholder());
        } else {
            tvContent.setHint("");
        }

        tvContent.setText(item.getValueString(" "));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached input rows lose the shared watcher so they stop writing into items; rows
        // without etContent are skipped.
        EditText etContent = (EditText) holder.getViewOrNull(R.id.etContent);
        if (etContent != null) {
            etContent.removeTextChangedListener(textWatcher);
        }
    }

    public void setOnEventListener(Action1<Boolean> onEventListener) {
        mOnEventListener = onEventListener;
    }

    //可以提交
    public boolean checkCanSubmit() {
        for (UserInfoCollectItem item : getData()) {
            if (CollectionUtils.isEmpty(item.getValidate())) continue;

            for (Map<String, String> map : item.getValidate()) {
                if (map.containsKey("required")) {
                    String required = map.get("required");
                    if (StringUtils.equals(required, "true")) {
                        if (item.valueIsNull()) {
                            return false;
                        }
                    }
                    // Breaks after the first required map whether or not it is "true", the same
                    // choice convert makes for the marker.
                    break;
                }
            }
        }
        return true;
    }

}
