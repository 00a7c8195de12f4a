/*
 * Horizontal strip of equal-width tabs, one per FilterMenu, each showing the type title, the menu
 * description and a selection indicator. Child view i always matches mList entry i, because
 * setData and reset rebuild all children from mList and clear the selection. A tap shows only that
 * tab's indicator and then notifies the listener; updateItemViewData refreshes one tab's text
 * after its menu changes.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.FilterMenu;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookCourseFilterTabView extends LinearLayout {
    /**
     * -1 means nothing selected; getSelectedItemData would throw on it, so callers should check
     * getSelectedIndex first.
     */
    private int mSelectedIndex = -1;
    private List<FilterMenu> mList = new ArrayList<>();
    public OnClickItemListener mOnSelectItemListener;

    public ErrorBookCourseFilterTabView(Context context) {
        this(context, null);
    }

    public ErrorBookCourseFilterTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorBookCourseFilterTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);

        // In the layout editor, one tab per FilterMenu.Type is shown as a preview.
        if (isInEditMode()) {
            setEditModeData();
        }
    }

    private void setEditModeData() {
        List<FilterMenu> list = new ArrayList<>();
        for (FilterMenu.Type type : FilterMenu.Type.values()) {
            list.add(new FilterMenu(type));
        }
        setData(list);
    }

    /**
     * Menus are reset before the views are rebuilt, so every tab shows the post-reset description
     * and no indicator.
     */
    public void reset() {
        for (FilterMenu filterMenu : getData()) {
            filterMenu.reset();
        }
        mSelectedIndex = -1;
        removeAllViews();
        addItemView();
    }

    /**
     * The list is copied but the FilterMenu objects are shared, so reset and text updates act on
     * the caller's menus.
     */
    public void setData(List<FilterMenu> list) {
        mList.clear();
        mList.addAll(list);

        mSelectedIndex = -1;
        removeAllViews();
        addItemView();
    }

    private void addItemView() {
        for (int i = 0; i < mList.size(); i++) {
            FilterMenu filterMenu = mList.get(i);

            View itemView = View.inflate(getContext(), R.layout.view_error_book_course_filter_tab_item, null);

            // Zero width with weight 1 splits the strip evenly among the tabs.
            addView(itemView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            // Each listener captures its own index, which stays valid until the next rebuild.
            itemView.setOnClickListener(new MyClickListener(i));

            View indicator = itemView.findViewById(R.id.indicator);
            indicator.setVisibility(View.INVISIBLE);
            setItemViewData(itemView, filterMenu);
        }

    }

    private void setItemViewData(View itemView, FilterMenu filterMenu) {
        TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
        TextView tvDes = (TextView) itemView.findViewById(R.id.tvDes);
        tvName.setText(filterMenu.getType().getTitle());
        tvDes.setText(filterMenu.getDes());
    }

    public void updateItemViewData(FilterMenu filterMenu) {
        // Matches by type, not identity, and shows the stored menu at that index, so a different
        // instance of the same type refreshes the tab holding the stored menu.
        int index = findIndex(filterMenu);
        if (index >= 0 && index <= getData().size() - 1) {
            setItemViewData(getChildAt(index), getData().get(index));
        }
    }

    private int findIndex(FilterMenu filterMenu) {
        for (int i = 0; i < getData().size(); i++) {
            FilterMenu menu = getData().get(i);
            if (menu.getType() == filterMenu.getType()) {
                return i;
            }
        }
        return -1;
    }

    private void clickItemView(int index) {
        selectItemView(index);
        callClickItemListener(index, mList.get(index));
    }

    /**
     * An index with no matching child hides every indicator but leaves mSelectedIndex at its old
     * value.
     */
    public void selectItemView(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            View indicator = child.findViewById(R.id.indicator);
            if (i == index) {
                mSelectedIndex = index;
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the live list, so callers' changes affect the tabs but not the views until a
     * rebuild.
     */
    public List<FilterMenu> getData() {
        return mList;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public FilterMenu getSelectedItemData() {
        return mList.get(mSelectedIndex);
    }


    public View getSelectedItemView() {
        return getChildAt(mSelectedIndex);
    }

    public void callClickItemListener(int index, FilterMenu filterMenu) {
        if (mOnSelectItemListener != null) {
            mOnSelectItemListener.onClick(index, filterMenu);
        }
    }


    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnSelectItemListener = listener;
    }

    public interface OnClickItemListener {
        void onClick(int index, FilterMenu filterMenu);
    }


    public class MyClickListener implements OnClickListener {
        private int position;

        public MyClickListener(int index) {
            position = index;
        }

        @Override
        public void onClick(View v) {
            clickItemView(position);
        }
    }
}
