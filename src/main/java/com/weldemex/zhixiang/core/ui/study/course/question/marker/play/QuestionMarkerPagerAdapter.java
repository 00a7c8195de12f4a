/*
 * Supplies one item card fragment per item to the question pager. Fragments are rebuilt on every
 * data change, so a report stored on an item appears on its page.
 */
package com.weldemex.zhixiang.core.ui.study.course.question.marker.play;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldemex.assessment.listener.ItemCardAdapterListener;
import com.weldemex.itemcard.ItemCardFragment;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.itemcard.listener.ItemCardListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class QuestionMarkerPagerAdapter extends FragmentStatePagerAdapter {

    private List<Item> mItems;
    private ItemCardAdapterListener mItemCardAdapterListener;
    /**
     * Maps each position to the last fragment built for it, and is overwritten each time that page
     * is rebuilt.
     */
    private LinkedTreeMap<Integer, ItemCardFragment> mItemCardFragmentMap = new LinkedTreeMap<>();

    private Context mContext;

    public QuestionMarkerPagerAdapter(Context context, FragmentManager fm, List<Item> items) {
        super(fm);
        mItems = items;
        mContext = context;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public Item getCurrentItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages,
        // which is how setItemReportData's change becomes visible.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Each card gets its position and a listener that does nothing.
        ItemCardFragment itemCardFragment = new ItemCardFragment(mContext, true, mItems.get(position),0, null, position, mItemCardListener);
        mItemCardFragmentMap.put(position, itemCardFragment);

        return itemCardFragment;
    }

    private ItemCardListener mItemCardListener = new ItemCardListener() {
        @Override
        public void setQuestionIndex(ItemQuestion question) {

        }

        @Override
        public boolean onNextPage(int currentPosition) {
            // Returning false for both page requests leaves paging to the dialog's button alone.
            return false;
        }

        @Override
        public boolean onPrevPage(int currentPosition) {
            return false;
        }
    };

    public void setItemReportData(int position, ItemReport report) {
        // Changes the Item object in the shared list, then rebuilds the pages so that the card
        // shows the report and result.
        mItems.get(position).setItemReport(report);
        mItems.get(position).setShowResult(true);
        notifyDataSetChanged();
    }

}
