/*
 * Builds the emoji picker as a ViewPager of grid pages, each with a GridViewAvatarAdapter that
 * reports taps to the SelectAvatarInterface passed as obj. An optional extra Integer argument sets
 * the grid's column count. Page-indicator images are kept in mListImageViewExp, and their order is
 * swapped when the selected page changes.
 */
package com.gensee.glivesdk.holder.chat;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.gensee.chat.gif.SpanResource;
import com.gensee.glivesdk.adapter.ChatViewPageAdapter;
import com.gensee.glivesdk.adapter.GridViewAvatarAdapter;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmotionHolder extends BaseHolder implements ViewPager.OnPageChangeListener {
    static public  final int PER_PAGE_NUM = 18;

    private GridViewAvatarAdapter.SelectAvatarInterface selectAvatarInterface;
    private GridView mGridViewlayout;
    private ChatViewPageAdapter mChatViewPageAdapter;
    private GridViewAvatarAdapter mGridViewAvatarAdapter;
    private ViewPager mViewPage;
    private LinearLayout mLinearLayoutCourse;
    private List<ImageView> mListImageViewExp;
    private int mPageExpresion;
    private int numColumns;

    public EmotionHolder(View view, Object obj) {
        super(view, obj);
    }

    public EmotionHolder(View view, Object obj, Object... objArr) {
        super(view, obj, objArr);
    }

    protected void initData(Object obj) {
        this.selectAvatarInterface = (GridViewAvatarAdapter.SelectAvatarInterface) obj;
    }

    protected void initDatas(Object... objArr) {
        // The first extra argument must be an Integer; any other type throws ClassCastException.
        this.numColumns = ((Integer) objArr[0]).intValue();
    }

    protected void initComp(Object obj) {
        GenseeUtils.initChatResource(getContext().getApplicationContext());
        this.mListImageViewExp = new ArrayList<>();
        ArrayList arrayList = new ArrayList();
        // Number of emoji keys in the resource map, read to size the odd-numbered pages.
        int length = SpanResource.getBrowMap(getContext()).keySet().toArray().length;
        // With one page the loop runs once with i = 0, so the adapter receives 18 and (0 % 2) * 18
        // = 0.
        this.mPageExpresion = 1;
        this.mLinearLayoutCourse = (LinearLayout) findViewById(R.id.chatexpressaddimg);
        for (int i = 0; i < this.mPageExpresion; i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.gl_chat_gridview_expression_layout, null);
            if (i % 2 == 0) {
                this.mGridViewAvatarAdapter = new GridViewAvatarAdapter(getContext(), this.selectAvatarInterface, 18, (i % 2) * 18);
            } else {
                this.mGridViewAvatarAdapter = new GridViewAvatarAdapter(getContext(), this.selectAvatarInterface, 36 - length, 18);
            }
            this.mGridViewlayout = (GridView) inflate.findViewById(R.id.allexpressionGrid);
            this.mGridViewlayout.setAdapter(this.mGridViewAvatarAdapter);
            arrayList.add(inflate);
        }
        // Applies to the last grid built. numColumns stays 0 when the two-argument constructor is
        // used, which keeps the layout's own column count.
        if (this.numColumns > 0) {
            this.mGridViewlayout.setNumColumns(this.numColumns);
        }
        this.mChatViewPageAdapter = new ChatViewPageAdapter(arrayList);
        this.mViewPage = (ViewPager) findViewById(R.id.viewpager);
        this.mViewPage.setVisibility(View.VISIBLE);
        this.mViewPage.setAdapter(this.mChatViewPageAdapter);
        this.mViewPage.setOnPageChangeListener(this);
    }

    /**
     * Converts a 12 dp gap to pixels and gives half of it to each side between indicators: the
     * first indicator gets it on the right, later ones on the left, and each gets a 10 px bottom
     * margin. For example, at density 2 the gap is 24 px, giving a 12 px margin.
     */
    private void setImageViewMargin(View view, int i) {
        int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getContext().getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (i == 0) {
            layoutParams.setMargins(0, 0, applyDimension / 2, 10);
        } else {
            layoutParams.setMargins(applyDimension / 2, 0, 0, 10);
        }
        view.setLayoutParams(layoutParams);
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Requires at least two indicators, because swapping index 0 and 1 throws otherwise. After the
     * swap, all indicators are re-added with margins recomputed by their new position.
     */
    public void onPageSelected(int i) {
        this.mLinearLayoutCourse.removeAllViews();
        Collections.swap(this.mListImageViewExp, 0, 1);
        for (int i2 = 0; i2 < this.mListImageViewExp.size(); i2++) {
            setImageViewMargin(this.mListImageViewExp.get(i2), i2);
            this.mLinearLayoutCourse.addView(this.mListImageViewExp.get(i2));
        }
    }

    public void onClick(View view) {
    }
}
