/*
 * Backs the question-favorite list, holding the favorites that the fragment adds page by page.
 * Each favorite is drawn as a row with its parsed stem, source and favorited time, and an empty
 * list shows one placeholder row instead. mCurrentDataStatus is the single view type for every
 * position, and addItems and getItemCount keep it in step with the list size. Tapping a row opens
 * the favorites pager at that row's position. The cancel button calls the assessment service and,
 * on success, removes the row in place.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ViewEmptyVisibleBinding;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.widget.EmptyViewHolder;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemBankFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int EMPTY = 0;
    private static final int NOT_EMPTY = 1;
    private Context mContext;
    /**
     * View type shared by every position: EMPTY means one placeholder row, NOT_EMPTY one row per
     * favorite. getItemCount recomputes it from the list size each time it runs, which keeps
     * getItemViewType in step with the count.
     */
    private int mCurrentDataStatus;
    private IAssessmentService mIAssessmentService = new AssessmentServiceImpl();
    private List<ItemQuestionFavorite> mFavoriteList = new ArrayList<>();

    ItemBankFavoriteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Empties the list without notifying RecyclerView, so a caller must follow with addItems,
     * which does notify, as the fragment's refresh path does.
     */
    public void clear() {
        mFavoriteList.clear();
        mCurrentDataStatus = EMPTY;
    }

    /**
     * Appends a page and redraws the whole list, since the row type may switch between the
     * placeholder and real rows. Example: an empty list plus 10 items gives NOT_EMPTY and 10 rows,
     * while adding an empty page to an empty list keeps EMPTY and the single placeholder.
     */
    public void addItems(List<ItemQuestionFavorite> itemQuestionFavoriteList) {
        mFavoriteList.addAll(itemQuestionFavoriteList);
        if (mFavoriteList.size() > 0) {
            mCurrentDataStatus = NOT_EMPTY;
        } else {
            mCurrentDataStatus = EMPTY;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mCurrentDataStatus;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than NOT_EMPTY falls back to the placeholder, whose text is set to
        // the empty-bank message.
        switch (viewType) {
            case NOT_EMPTY:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_item_bank_favorite, parent, false);
                holder = new FavoriteViewHolder(view);
                break;
            case EMPTY:
            default:
                ViewEmptyVisibleBinding binding = ViewEmptyVisibleBinding.inflate(LayoutInflater.from(mContext), parent, false);
                binding.tvEmptyText.setText(R.string.item_bank_empty);
                holder = new EmptyViewHolder(binding);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The placeholder holder is not a FavoriteViewHolder, so binding is skipped for it, and
        // the cast below depends on the view type being NOT_EMPTY.
        if (this.mCurrentDataStatus != EMPTY) {
            final ItemQuestionFavorite itemQuestionFavorite = mFavoriteList.get(position);
            FavoriteViewHolder viewHolder = (FavoriteViewHolder) holder;
            viewHolder.mRlMainContainer.setOnClickListener(v -> {
                // The position is read at click time rather than captured from the bind call,
                // because notifyItemRemoved after a cancel shifts later rows without rebinding
                // them. NO_POSITION means the row is being removed, so the tap is ignored.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    ItemBankQuestionFavoriteActivity.launch(mContext, adapterPosition);
                }
            });

            viewHolder.mRlMainContainer.setTag(itemQuestionFavorite.getItemId());

            // Cancel taps go to this adapter's onClick, which reads the favorite back from the tag
            // set next.
            viewHolder.mCancelBtn.setOnClickListener(this);

            viewHolder.mCancelBtn.setTag(itemQuestionFavorite);

            // Image spans are removed from the stem and the result is parsed before being rendered
            // as HTML into the title.
            viewHolder.mTvTitle.setText(Html.fromHtml(getParseStem(itemQuestionFavorite.getQuestion().getStem())));

            setFavoriteFromByType(viewHolder.mTvFrom, itemQuestionFavorite);

            // Creation time is formatted with the default date pattern and inserted into the
            // collection_in template.
            viewHolder.mTvTime.setText(String.format(mContext.getString(R.string.collection_in), TimeUtils.getTime(TimeUtils.DEFAULT_DATE_FORMAT, itemQuestionFavorite.getCreatedTime())));
        }
    }

    /**
     * The prefix is chosen by target type and stays empty for any other type. Text is written only
     * when an assessment is present; otherwise the TextView is cleared.
     */
    private void setFavoriteFromByType(TextView textView, ItemQuestionFavorite favorite) {
        String fromString = "";
        if (Objects.equals(TestType.ASSESSMENT.name, favorite.getTargetType())) {
            fromString = mContext.getString(R.string.from_the_assessment);
        }
        if (Objects.equals(TestType.HOMEWORK.name, favorite.getTargetType())) {
            fromString = mContext.getString(R.string.from_the_homework);
        }
        if (Objects.equals(TestType.EXERCISE.name, favorite.getTargetType())) {
            fromString = mContext.getString(R.string.from_the_exercise);
        }
        if (favorite.getAssessment() != null) {
            // The prefix becomes part of the format pattern, followed by the assessment name in
            // 《》. For a homework favorite named Unit 1, this gives the homework prefix followed by
            // 《Unit 1》.
            textView.setText(String.format(fromString + "《%s》", favorite.getAssessment().getName()));
        } else {
            textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder shows, and the status is set here
        // as well so getItemViewType agrees. Example: 0 favorites gives count 1 and EMPTY, while 3
        // favorites gives 3 and NOT_EMPTY.
        if (null == mFavoriteList || mFavoriteList.size() == 0) {
            mCurrentDataStatus = EMPTY;
            return 1;
        } else {
            mCurrentDataStatus = NOT_EMPTY;
            return mFavoriteList.size();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that EventUtilsEx.isFastClick flags as repeats within 800 ms are dropped before any
        // action runs.
        if (EventUtilsEx.isFastClick(view, 800L)) {
            return;
        }
        if (view.getId() == R.id.rl_main) {
            ItemBankQuestionFavoriteActivity.launch(mContext, (String) view.getTag());
        } else if (view.getId() == R.id.btn_item_cancel) {
            cancelQuestionFavorite((ItemQuestionFavorite) view.getTag());
        }
    }

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlMainContainer;
        public TextView mCancelBtn;
        public TextView mTvTitle;
        public TextView mTvFrom;
        public TextView mTvTime;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            mRlMainContainer = itemView.findViewById(R.id.rl_main);
            mCancelBtn = itemView.findViewById(R.id.btn_item_cancel);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvFrom = itemView.findViewById(R.id.tv_from);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Strips image spans from the stem, runs StringUtils.parseStem on what remains and converts
     * that to a String for Html.fromHtml.
     */
    private String getParseStem(String stem) {
        return String.valueOf(StringUtils.parseStem(StringUtils.removeImgSpan(stem)));
    }

    /**
     * Sends the cancel request with the current API token. Only a true result field removes the
     * row; otherwise a failure toast is shown and the list stays as it was.
     */
    private void cancelQuestionFavorite(final ItemQuestionFavorite questionFavorite) {
        mIAssessmentService.cancelQuestionFavorite(questionFavorite, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject data) {
                if (data.get("result").getAsBoolean()) {
                    ToastUtils.showLong(R.string.allredy_cancel_favorite);
                    // 找到位置
                    int indexOf = mFavoriteList.indexOf(questionFavorite);
                    // The row is found by list lookup because its position may have changed since
                    // the tap; if it is already gone, nothing is updated.
                    if (indexOf < 0) {
                        return;
                    }
                    mFavoriteList.remove(indexOf);
                    // When the last favorite goes, the count stays at 1 but the row becomes a
                    // placeholder of another type, so the whole list is redrawn rather than
                    // animating a single removal.
                    if (mFavoriteList.isEmpty()) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRemoved(indexOf);
                    }
                } else {
                    ToastUtils.showLong(R.string.cancel_favorite_fail);
                }
            }
        });
    }
}
