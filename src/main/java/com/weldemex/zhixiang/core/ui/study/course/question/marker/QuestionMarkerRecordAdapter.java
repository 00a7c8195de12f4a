/*
 * Lists the marked questions the learner has already answered as rows showing number, answer mode
 * and stem, answer time and a right or wrong label. The constructor flattens every marker's items
 * into one list plus a map from item id to that marker's second, and binding reads both by row
 * position. The row layout carries its Item as a tag, so one shared click handler can pass the
 * clicked item to a listener set through setOnItemClickListener. Rows are built only in the
 * constructor, so changes to the marker list after that are not shown.
 */
package com.weldemex.zhixiang.core.ui.study.course.question.marker;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class QuestionMarkerRecordAdapter extends RecyclerView.Adapter<QuestionMarkerRecordAdapter.Holder> implements View.OnClickListener {

    private Context mContext;
    private ItemClickListener mItemClickListener;
    /**
     * Replaced by the caller's list in the constructor, or by an empty list when that is null.
     */
    private List<QuestionMarker> mQuestionMarkers = new ArrayList<>();

    private List<Item> mItems = new ArrayList<>();
    /**
     * Keyed by item id. If two markers hold the same id, the later marker's second overwrites the
     * earlier one.
     */
    private LinkedTreeMap<String, Integer> mQuestionMarkerItemSecond = new LinkedTreeMap<>();

    /**
     * The context is used both to inflate rows and to resolve colours.
     */
    public QuestionMarkerRecordAdapter(Context context, List<QuestionMarker> questionMarkers) {
        mContext = context;
        mQuestionMarkers = questionMarkers;
        prepareQuestionItem();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_question_marker, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item item = mItems.get(position);
        // Only the item's first question is shown. An item with no questions throws here.
        ItemQuestion itemQuestion = item.getQuestions().get(0);
        // The numbered stem is parsed as HTML, so markup left by StringUtils.parseStem is rendered
        // rather than shown as text.
        holder.mQuestionTitle.setText(Html.fromHtml(getQuestionStem(itemQuestion, position)));
        holder.mItemLayout.setTag(item);
        holder.mItemLayout.setOnClickListener(this);
        // Every item in mItems was put into the map in prepareQuestionItem, so the lookup finds a
        // value to unbox.
        int second = mQuestionMarkerItemSecond.get(item.getId());
        holder.mQuestionResponseTime.setText(TimeUtils.convertSec2Hour(second));

        // A missing report counts as wrong. Only a report whose status equals right shows the
        // right label in green.
        if (itemQuestion.getItemQuestionReport() != null && itemQuestion.getItemQuestionReport().getStatus().equals(QuestionReportStatus.right)) {
            holder.mQuestionResult.setText("正确");
            holder.mQuestionResult.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
        } else {
            holder.mQuestionResult.setText("错误");
            holder.mQuestionResult.setTextColor(mContext.getResources().getColor(R.color.red));
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ConstraintLayout mItemLayout;
        private TextView mQuestionTitle;
        private TextView mQuestionResult;
        private TextView mQuestionResponseTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.cl_item);
            mQuestionTitle = itemView.findViewById(R.id.title);
            mQuestionResult = itemView.findViewById(R.id.tv_result);
            mQuestionResponseTime = itemView.findViewById(R.id.tv_response_time);
        }
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // The tag is the Item bound in onBindViewHolder, so the listener receives the item of
            // the row that was tapped. With no listener set, taps are ignored.
            mItemClickListener.click(view, (Item) view.getTag());
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void click(View view, Item item);
    }

    /**
     * Runs once, from the constructor, before any binding. It also sets each item to show its
     * result, which changes the caller's Item objects.
     */
    private void prepareQuestionItem() {
        if (mQuestionMarkers == null) {
            mQuestionMarkers = new ArrayList<>();
        }

        for (QuestionMarker questionMarker : mQuestionMarkers) {
            for (Item item : questionMarker.getItemsByExerciseMode()) {
                item.setShowResult(true);
                mItems.add(item);
                // The item's answer time is the second of the marker it came from, and the row
                // shows it formatted by TimeUtils.convertSec2Hour.
                mQuestionMarkerItemSecond.put(item.getId(), questionMarker.getSecond());
            }
        }
    }

    private String getQuestionStem(ItemQuestion itemQuestion, int position) {
        // For answer mode X and stem S at position 0, this builds "[X]  S", and the formatted
        // result is "1、" followed by the parsed stem.
        String stem = "[" + itemQuestion.getAnswerMode().answerMode + "]" + "  " + itemQuestion.getStem();
        return String.format("%d、%s", position + 1, getParseStem(stem));
    }

    private String getParseStem(String stem) {
        // Image spans are removed before the stem is parsed, so rows show text only.
        return String.valueOf(StringUtils.parseStem(StringUtils.removeImgSpan(stem)));
    }
}
