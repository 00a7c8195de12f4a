/*
 * Renders at most two bound item-bank cards, a "view all" counter with an arrow, and an empty
 * message. setData fills the two included card layouts from the first two list entries. Each card
 * shows a title, chapter exercise count, assessment count, cover and price, and opens the
 * item-bank exercise screen when tapped. Entries past the second can be reached only through the
 * counter, which opens the bound-list screen and is visible only when the list has more than two
 * entries. onFinishInflate must run before setLabel or setData.
 */
package com.weldemex.zhixiang.core.ui.study.goods.widget.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.goods.ItemBankBindInfo;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.study.ItemBankBindListActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import java.util.List;

public class ItemBanksView extends LinearLayout {

    /**
     * The two included card layouts; each has its own tv_title, tv_price and similar children, so
     * lookups on a card stay inside that card.
     */
    private LinearLayout llItemBank1;
    private LinearLayout llItemBank2;
    private TextView tvTitle;
    private TextView tvItemBankNum;
    private TextView tvNoItem;
    private TextView tvRightArrow;

    public ItemBanksView(Context context) {
        super(context);
    }

    public ItemBanksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemBanksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemBanksView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        llItemBank1 = findViewById(R.id.include_item_bank1);
        llItemBank2 = findViewById(R.id.include_item_bank2);
        tvTitle = findViewById(R.id.tv_title);
        tvItemBankNum = findViewById(R.id.tv_item_bank_num);
        tvNoItem = findViewById(R.id.tv_no_item);
        tvRightArrow = findViewById(R.id.tv_right_arrow);
    }


    /**
     * 设置主标题
     *
     * @param label
     */
    public void setLabel(String label) {
        tvTitle.setText(label);
    }

    /**
     * isClose is passed unchanged to ItemBankBindListActivity.launch, and only the first entry's
     * bind type is used for the whole list.
     */
    public void setData(List<ItemBankBindInfo> itemBankExercisesProjects, int isClose) {
        if (itemBankExercisesProjects != null && !itemBankExercisesProjects.isEmpty()) {
            tvNoItem.setVisibility(GONE);
            // Example: 3 entries show the counter "…（3）" and the arrow, with cards for entries 0
            // and 1; 2 entries hide the counter and fill both cards; 1 entry fills card 1 while
            // card 2 stays hidden.
            if (itemBankExercisesProjects.size() > 2) {
                tvItemBankNum.setVisibility(VISIBLE);
                tvRightArrow.setVisibility(VISIBLE);
            } else {
                tvItemBankNum.setVisibility(GONE);
                tvRightArrow.setVisibility(GONE);
            }
            // The text is built and set even when the counter is hidden, and it puts the list size
            // in full-width parentheses.
            String num = StringUtils.getString(R.string.view_all_item_banks) + "（" + itemBankExercisesProjects.size() + "）";
            tvItemBankNum.setText(num);
            tvItemBankNum.setOnClickListener(v -> {
                ItemBankBindListActivity.launch(itemBankExercisesProjects.get(0).getBindType(),isClose);
            });
            // Card 2 is hidden before the loop so that a one-entry list, or a later call with
            // fewer entries, does not leave a stale second card; only the i == 1 branch shows it
            // again.
            llItemBank2.setVisibility(GONE);
            // The loop walks the whole list, but only indexes 0 and 1 do any work.
            for (int i = 0; i < itemBankExercisesProjects.size(); i++) {
                ItemBankExercisesProject item = itemBankExercisesProjects.get(i).getItemBankExercise();
                if (i == 0) {
                    llItemBank1.setVisibility(VISIBLE);
                    TextView tvTitle1 = llItemBank1.findViewById(R.id.tv_title);
                    tvTitle1.setText(item.getTitle());
                    TextView tvChapterNum1 = llItemBank1.findViewById(R.id.tv_chapter_num);
                    // Appending "" turns the count into a String, so setText shows it as text
                    // instead of treating an int as a string resource id.
                    tvChapterNum1.setText(itemBankExercisesProjects.get(i).getChapterExerciseNum() + "");
                    TextView testNum1 = llItemBank1.findViewById(R.id.tv_test_num);
                    testNum1.setText(itemBankExercisesProjects.get(i).getAssessmentNum() + "");

                    ImageView ivCover1 = llItemBank1.findViewById(R.id.iv_cover);
                    // Glide loads the middle-size cover URL into this card's image view
                    // asynchronously.
                    GlideApp.with(getContext())
                            .load(item.getCover().middle)
                            .into(ivCover1);
                    TextView tvPrice1 = llItemBank1.findViewById(R.id.tv_price);
                    showPrice(tvPrice1, item);
                    llItemBank1.setOnClickListener(v -> {
                        // Opens the exercise screen with the bank id and mode "learn", started
                        // from the top activity returned by ActivityUtils rather than from this
                        // view's context.
                        ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), item.getId(), "learn");
                    });
                } else if (i == 1) {
                    llItemBank2.setVisibility(VISIBLE);
                    TextView tvTitle2 = llItemBank2.findViewById(R.id.tv_title);
                    tvTitle2.setText(item.getTitle());
                    TextView tvChapterNum2 = llItemBank2.findViewById(R.id.tv_chapter_num);
                    tvChapterNum2.setText(itemBankExercisesProjects.get(i).getChapterExerciseNum() + "");
                    TextView testNum2 = llItemBank2.findViewById(R.id.tv_test_num);
                    testNum2.setText(itemBankExercisesProjects.get(i).getAssessmentNum() + "");

                    ImageView ivCover2 = llItemBank2.findViewById(R.id.iv_cover);
                    GlideApp.with(getContext())
                            .load(item.getCover().middle)
                            .into(ivCover2);
                    TextView tvPrice2 = llItemBank2.findViewById(R.id.tv_price);
                    showPrice(tvPrice2, item);
                    llItemBank2.setOnClickListener(v -> {
                        ItemBankExerciseActivity.launch(ActivityUtils.getTopActivity(), item.getId(), "learn");
                    });
                }
            }
        } else {
            // An empty or null list shows only the message and hides the counter, the arrow and
            // both cards.
            tvNoItem.setVisibility(View.VISIBLE);
            tvItemBankNum.setVisibility(View.GONE);
            tvRightArrow.setVisibility(View.GONE);
            llItemBank1.setVisibility(GONE);
            llItemBank2.setVisibility(GONE);
        }
    }


    /**
     * A price above 0 shows getPrice2's formatted price with unit; 0 or a negative price shows the
     * free label. For example, price 0 displays free_course_project.
     */
    public void showPrice(TextView tvPrice, ItemBankExercisesProject mGoodsItemBank) {
        if (mGoodsItemBank.getPrice() > 0) {
            tvPrice.setText(mGoodsItemBank.getPrice2().getPriceWithUnit());
        } else {
            tvPrice.setText(R.string.free_course_project);
        }
    }
}
