/*
 * Pages through the results for one goods group, course sets, classrooms or item banks. The group
 * comes from the type code passed in, and the keyword is also used as the toolbar title. loadData
 * fetches the first page and the adapter's load-more hook fetches later ones. Each time, search()
 * picks the presenter call from mType and passes mOffset. The presenter answers through show(),
 * which appends or replaces rows, moves mOffset on, and tells the load-more module whether pages
 * remain.
 */
package com.weldemex.zhixiang.core.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.ActivityUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.GoodsSearchResult;
import com.weldemex.zhixiang.core.databinding.ActivitySearchGoodsMoreBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import java.util.List;

public class SearchGoodsMoreActivity extends BaseActivity<ActivitySearchGoodsMoreBinding, SearchGoodsMoreContract.Presenter> implements SearchGoodsMoreContract.View {

    private static final String TITLE = "title";
    private static final String TYPE = "type";

    /**
     * The search keyword, shown as the toolbar title and sent with every page request.
     */
    private String mTitle;
    private int mType;
    /**
     * Count of results already received, starting at 0. It is the offset of the next page and also
     * decides whether show() replaces or appends.
     */
    private int mOffset;
    private SearchGoodsAdapter mAdapter;

    /**
     * The extras carry the group type code and the keyword, which initView reads back.
     */
    public static void launch(int type, String title) {
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, SearchGoodsMoreActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected SearchGoodsMoreContract.Presenter createPresenter() {
        return new SearchGoodsMorePresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getIntExtra(TYPE, 0);
        initToolBar(mTitle, true);
        mAdapter = new SearchGoodsAdapter();
        getBinding().rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvSearchResult.setAdapter(mAdapter);
        int section = ConvertUtils.dp2px(8);
        getBinding().rvSearchResult.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = section * 2;
                } else {
                    outRect.top = 0;
                }
                outRect.bottom = section * 2;
                outRect.left = section * 2;
                outRect.right = section * 2;
            }
        });
        // Type 6 or 7 opens GoodsActivity by item id. Any other type, such as 8, opens the
        // item-bank exercise screen in "learn" mode, matching the default branch of search().
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsSearchResult item = mAdapter.getItem(position);
            switch (mType) {
                case 7:
                case 6:
                    GoodsActivity.launch(mContext, item.getId(), 0);
                    break;
                default:
                    ItemBankExerciseActivity.launch(mContext, item.getId(), "learn");
                    break;
            }
        });
        // Each scroll to the end asks for the next page at the current mOffset.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::search);
    }

    @Override
    protected void loadData() {
        super.loadData();
        search();
    }

    /**
     * Type 6 searches course sets and type 7 classrooms. Any other value, including the default 0
     * from a missing extra, searches item banks.
     */
    private void search() {
        switch (mType) {
            case 6:
                mPresenter.searchCourseSets(mTitle, mOffset);
                break;
            case 7:
                mPresenter.searchClassrooms(mTitle, mOffset);
                break;
            default:
                mPresenter.searchItemBanks(mTitle, mOffset);
                break;
        }
    }

    @Override
    public void show(List<GoodsSearchResult> data, int offset, int total) {
        // A total of zero puts up the empty view first. The page below is then still set, as an
        // empty list when mOffset is 0.
        if (total == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            mAdapter.setEmptyView(R.layout.view_empty_transparent);
        }
        if (mOffset == 0) {
            mAdapter.setList(data);
        } else {
            mAdapter.addData(data);
        }
        // Offset 0 with 10 rows and total 25 gives mOffset 10, below 25, so loading continues. The
        // page at offset 20 brings 5 rows, giving 25 and calling loadMoreEnd, which stops further
        // requests.
        mOffset = offset + data.size();
        if (mOffset >= total) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
