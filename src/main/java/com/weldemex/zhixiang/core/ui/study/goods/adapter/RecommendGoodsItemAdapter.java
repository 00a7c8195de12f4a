/*
 * Shows up to four goods as grid cards with a cover image, a title and a price, and opens the
 * goods page for the tapped card. The caller hands in the list with setData. Each bind first
 * resizes the cover container from the screen width read once in the constructor. onBindView then
 * loads the cover through the Glide requests tied to the same context and fills in the text, with
 * the price line taking one of three forms.
 */
package com.weldemex.zhixiang.core.ui.study.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.GlideRequests;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.widget.LabelView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

public class RecommendGoodsItemAdapter extends RecyclerView.Adapter<RecommendGoodsItemAdapter.ViewHolder> {
    private List<Goods> mGoodsList;
    protected Context mContext;
    protected int screenW;
    /**
     * Cap on shown cards; getItemCount never returns more than this, however long the list is.
     */
    private static int MAX_ITEMS = 4;

    protected ISchoolService mSchoolService = new SchoolServiceImpl();

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView tvName;
        public TextView priceView;
        public TextView unitView;
        public LabelView discount;
        public View flImgContainer;
        public LinearLayout findCardView;

        public ViewHolder(View view) {
            super(view);
            flImgContainer = view.findViewById(R.id.flImgContainer);
            discount = (LabelView) view.findViewById(R.id.lvDiscount);
            findCardView = (LinearLayout) view.findViewById(R.id.llayout_find_card_layout);
            coverView = (ImageView) view.findViewById(R.id.card_cover);
            tvName = (TextView) view.findViewById(R.id.card_title);
            priceView = (TextView) view.findViewById(R.id.card_price);
            unitView = (TextView) view.findViewById(R.id.card_unit);
        }
    }

    protected GlideRequests glideRequests;

    /**
     * Screen width and Glide requests are taken from this context once, so every later bind uses
     * the width measured here.
     */
    public RecommendGoodsItemAdapter(Context context) {
        mContext = context;
        screenW = ScreenUtils.getScreenSize(context).x;
        glideRequests = GlideApp.with(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_recommend_layout_grid, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Final so that a subclass changes cards only through onBindView, while cover sizing always
     * runs before it.
     */
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Goods item = getItem(position);
        adjustImageSize(holder, position);
        onBindView(holder, position, item);
    }

    private void adjustImageSize(ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        // two columns, cover in 16:9
        int itemW = (screenW - ConvertUtils.dp2px(52)) / 2;
        int itemH = (int) (itemW * 9.0f / 16.0f);
        layoutParams.width = itemW;
        layoutParams.height = itemH;
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    public void clear() {
        getListData().clear();
    }

    /**
     * Keeps the caller's list itself, not a copy, then redraws every card; passing null makes the
     * adapter show nothing.
     */
    public void setData(List<Goods> goodsList) {
        mGoodsList = goodsList;
        notifyDataSetChanged();
    }

    private List<Goods> getListData() {
        // A null list is treated as empty, so counts come out as zero instead of throwing.
        return mGoodsList != null ? mGoodsList : new ArrayList<>();
    }

    public Goods getItem(int position) {
        return getListData().get(position);
    }

    @Override
    public int getItemCount() {
        // Smaller of the cap and the list size: seven goods give 4, three give 3, a null list
        // gives 0.
        return MAX_ITEMS < getListData().size() ? MAX_ITEMS : getListData().size();
    }

    /**
     * Overridable per-card binding; the click listener captures this goods object and opens its
     * page with 0 as the last argument.
     */
    public void onBindView(ViewHolder holder, int position, final Goods goods) {
        glideRequests.load(goods.getImages().large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(holder.coverView);
        holder.tvName.setText(goods.getTitle());
        holder.itemView.setOnClickListener(v -> {
            GoodsActivity.launch(mContext,goods.getId(), 0);
        });
        setPriceView(holder, goods);
    }

    private void setPriceView(ViewHolder holder, Goods goods) {
        // Equal minimum and maximum mean a single price: above zero it shows getPriceWithUnit1 in
        // the secondary colour, otherwise the free text in green. A range shows the minimum
        // through getPriceWithUnit2.
        if (goods.getMinDisplayPrice() == goods.getMaxDisplayPrice()) {
            if (goods.getMinDisplayPrice()>0) {
                holder.priceView.setText(goods.getMaxDisplayPriceObj().getPriceWithUnit1());
                holder.unitView.setText("");
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
                holder.unitView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
            }else {
                holder.priceView.setText(mContext.getResources().getString(R.string.price_free));
                holder.unitView.setText("");
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            }
        } else {
            holder.priceView.setText(goods.getMinDisplayPriceObj().getPriceWithUnit2());
            holder.unitView.setText("");
            holder.priceView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
            holder.unitView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
}
