/*
 * Shows a two-column grid of recommended goods, with an empty message and a "more" link.
 * onFinishInflate finds the child views, wires the more listener and adds item spacing once.
 * setData stores the goods and passes its components' recommendation list to
 * setDiscoveryCardEntity. That method either builds a new grid adapter or clears the list. The
 * more listener reads the stored mGoods when tapped, so setData must be called before the link is
 * used.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.goods.GoodsType;
import com.weldemex.zhixiang.core.ui.study.goods.adapter.RecommendGoodsItemAdapter;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.weldemex.zhixiang.core.util.RouterHelper;

import java.util.List;

public class RecommendView extends LinearLayout {

    /**
     * 标题
     */
    TextView mTvLabel;

    /**
     * 数据为空view
     */
    TextView mTvEmpty;

    /**
     * 查看更多
     */
    View mMore;

    /**
     * 列表
     */
    RecyclerView mRecyclerView;

    /**
     * 列表适配器
     */
    private RecyclerView.Adapter mAdapter;

    /**
     * 商品
     */
    private Goods mGoods;

    private Context mContext;

    /**
     * 推荐列表
     */
    private List<Goods> recommendGoods;

    private int position;

    public RecommendView(Context context) {
        this(context,null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RecommendView(Context context,AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
    }

    /**
     * 设置推荐数据
     * @param goods
     */
    public void setData(Goods goods){
        mGoods = goods;
        // When components is null, nothing changes: the previous list and empty-message state stay
        // as they were.
        if(goods.getComponents() != null) {
            setDiscoveryCardEntity(goods.getComponents().getRecommendGoods());
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvEmpty = findViewById(R.id.tv_empty);
        mTvLabel = findViewById(R.id.tv_label);
        mMore = findViewById(R.id.llayout_more);
        mRecyclerView = findViewById(R.id.recyclerView);
        setMoreClickListener();
        // The spacing decoration is added once here and not in setListData, because each
        // addItemDecoration call adds another spacing layer.
        initRecyclerView();
    }

    /**
     * 设置主标题
     *
     * @param label
     */
    public void setLabel(String label) {
        mTvLabel.setText(label);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);
        // 12 dp is converted to pixels for the current screen density.
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(12));
        decoration.setPaddingEdgeSide(true);
        decoration.setPaddingStart(false);
        decoration.setPaddingHeaderFooter(false);
        mRecyclerView.addItemDecoration(decoration);
    }


    /**
     * 设置更多课程点击监听
     */
    private void setMoreClickListener() {

        mMore.setOnClickListener(v -> {
            // Course goods open the course list and classroom goods open the classroom list, both
            // with "" and 0 as arguments; any other type does nothing.
            if (GoodsType.COURSE == mGoods.getType()) {
                RouterHelper.getInstance().toCourseListPage(getContext(), "", 0);
            } else if (GoodsType.CLASSROOM == mGoods.getType()) {
                RouterHelper.getInstance().toClassRoomListPage("", 0);
            }
        });

    }


    public void setDiscoveryCardEntity(List<Goods> entity) {
        // The empty message is shown first and hidden only when the list has at least one item.
        mTvEmpty.setVisibility(View.VISIBLE);
        if(entity != null && entity.size() >0) {
            mTvEmpty.setVisibility(View.GONE);
        }
        this.recommendGoods = entity;
        // A null or empty list removes the previous adapter and its rows.
        if (!CollectionUtils.isEmpty(entity)) {
            setListData(entity);
        } else {
            mAdapter = null;
            mRecyclerView.setAdapter(null);
        }
    }

    /**
     * 设置列表数据
     *
     * @param discoveryCards
     */
    private void setListData(List<Goods> discoveryCards) {
        // Each call makes a new 2-span GridLayoutManager and a new adapter, replacing the ones
        // from earlier calls. The data is handed over after setAdapter.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext,2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecommendGoodsItemAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        ((RecommendGoodsItemAdapter) mAdapter).setData(discoveryCards);
    }
}
