/*
 * Shows a question-bank card: up to three title tabs, a detail panel for the selected bank, and a
 * "more" link to the category's bank list. setDiscoveryCardEntity fills the tabs, gives each a
 * listener that calls showItemList, and then selects the first. showItemList refreshes the panel
 * through showCard and restyles every tab so that only the tapped one looks selected.
 */
package com.weldemex.zhixiang.core.ui.app.find.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.ItemDiscoverItemBankExerciseIncludeBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.study.goods.CategoryItemBankActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

/**
 * 描述： 发现探索页--题库练习
 */
public class DiscoverItemBankExerciseView extends LinearLayout {

    private final Context mContext;

    private ItemDiscoverItemBankExerciseIncludeBinding mBinding;

    public DiscoverItemBankExerciseView(Context context) {
        this(context, null);
    }

    public DiscoverItemBankExerciseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverItemBankExerciseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    protected void initView() {
        // Runs from onFinishInflate with attachToRoot true, so the bound layout is added after any
        // children from XML, and the binding exists only after inflation finishes.
        mBinding = ItemDiscoverItemBankExerciseIncludeBinding.inflate(LayoutInflater.from(mContext), this, true);
    }

    public void setDiscoveryCardEntity(DiscoverItemRes.ItemBankExercise data) {
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        mBinding.cardTitle.setText(data.title);
        setMoreClickListener(data.getSort(), data.getCategoryId());
        // items must be non-null; only indexes 0 to 2 are bound, so a fourth bank and any later
        // ones are not shown.
        for (int i = 0; i < data.items.size(); i++) {
            ItemBankExercisesProject questionBank = data.items.get(i);
            if (i == 0) {//第一个
                mBinding.tvQuestionItem1.setText(questionBank.getTitle());
                mBinding.tvQuestionItem1.setVisibility(VISIBLE);
                mBinding.tvQuestionItem1.setOnClickListener(v -> {
                    showItemList(v, questionBank);
                });
            } else if (i == 1) {//第二个
                mBinding.tvQuestionItem2.setText(questionBank.getTitle());
                mBinding.tvQuestionItem2.setVisibility(VISIBLE);
                mBinding.tvQuestionItem2.setOnClickListener(v -> {
                    showItemList(v, questionBank);
                });
            } else if (i == 2) {//第三个
                mBinding.tvQuestionItem3.setText(questionBank.getTitle());
                mBinding.tvQuestionItem3.setVisibility(VISIBLE);
                mBinding.tvQuestionItem3.setOnClickListener(v -> {
                    showItemList(v, questionBank);
                });
            }
        }

        // Selects the first tab on each bind so the detail panel shows the first bank straight
        // away.
        if (data.items.size() > 0) {
            showItemList(mBinding.tvQuestionItem1, data.items.get(0));
        }
    }

    private void showCard(ItemBankExercisesProject data) {
        mBinding.tvTitle.setText(data.getTitle());
        String imageUrl = data.getCover().large;
        GlideApp.with(mContext).load(imageUrl).apply(Constants.IMAGE_COURSE_OPTION).into(mBinding.cardCover);

        // A price above zero shows the formatted price with its unit; zero or below shows the free
        // string. The separate unit text is cleared in both cases.
        if (data.getPrice() > 0) {
            mBinding.tvPrice.setText(data.getPrice2().getPriceWithUnit());
        } else {
            mBinding.tvPrice.setText(mContext.getResources().getString(R.string.price_free));
        }

        mBinding.tvPriceUnit.setText("");

        mBinding.llQuestionPanel.setOnClickListener(v -> {
            // Opens the exercise screen for this bank's id, passing the fixed string "learn".
            ItemBankExerciseActivity.launch(mContext, data.getId(), "learn");
        });
    }

    private void showItemList(View clickView, ItemBankExercisesProject data) {
        showCard(data);
        for (int i = 0; i < mBinding.llItemList.getChildCount(); i++) {
            // Every child of llItemList is cast to TextView, so only text views may sit in that
            // container. Tabs are matched by view id, so each tab needs its own distinct id.
            TextView view = (TextView) mBinding.llItemList.getChildAt(i);
            if (clickView.getId() == mBinding.llItemList.getChildAt(i).getId()) {
                clickView.setBackgroundResource(R.drawable.bg_question_selected);
                TextView selectedView = (TextView) clickView;
                selectedView.setTextColor(ColorUtils.getColor(R.color.white));
                selectedView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            } else {
                view.setBackgroundResource(R.drawable.bg_question_item_normal);
                view.setTextColor(ColorUtils.getColor(R.color.bg_1D2129));
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void setMoreClickListener(String sort, int categoryId) {
        mBinding.llayoutMore.setOnClickListener(v -> {
            // The launch takes the category id first and then sort, the reverse of this method's
            // parameter order.
            CategoryItemBankActivity.launch(categoryId, sort);
        });
    }

}
