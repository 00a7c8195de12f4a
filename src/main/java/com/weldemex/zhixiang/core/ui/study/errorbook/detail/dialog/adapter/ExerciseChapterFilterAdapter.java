/*
 * Shows the chapter tree as rows in a RecyclerView and drives expand and collapse through
 * TreeRecyclerAdapter. Tapping a row toggles that node and calls the base tree click listener. The
 * row's show-error-question button has its own listener and reports the node through
 * OnItemChildClickListener instead. Each row's icon and connector lines come from whether its
 * chapter has children, whether it is expanded and its depth.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook.detail.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.ui.widget.treelist.Node;
import com.weldemex.zhixiang.core.ui.widget.treelist.TreeRecyclerAdapter;

import java.util.List;

public class ExerciseChapterFilterAdapter extends TreeRecyclerAdapter<Integer, ExerciseFilter.ChapterItem> {

    private OnItemChildClickListener mOnItemChildClickListener;


    /**
     * Takes explicit expanded and collapsed icons; the four-argument form leaves those to the base
     * class.
     */
    public ExerciseChapterFilterAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(recyclerView, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    public ExerciseChapterFilterAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel) {
        super(recyclerView, context, datas, defaultExpandLevel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_exercise_chapter_fiflter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position is captured when the row is bound; both listeners read mNodes at that captured
        // index when clicked.
        final Node node = mNodes.get(position);
        holder.itemView.setOnClickListener(v -> {
            expandOrCollapse(position);
            if (onTreeNodeClickListener != null) {
                onTreeNodeClickListener.onClick(mNodes.get(position), position);
            }
        });
        // Delegates to the typed overload, which draws the row and wires the button.
        onBindViewHolder(node, holder, position);
    }

    @Override
    public void onBindViewHolder(Node<Integer, ExerciseFilter.ChapterItem> node, RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder = (MyHolder) holder;
        viewHolder.tvName.setText(node.getName());
        ExerciseFilter.ChapterItem chapterItem = node.bean;
        // Chapters without children are leaves and always get the level 3 icon; parents show level
        // 2 when expanded and level 1 when collapsed.
        if (CollectionUtils.isEmpty(chapterItem.getChildren())) {
            viewHolder.ivLevel.setImageResource(R.drawable.ic_chapter_filter_level_3);
        } else {
            viewHolder.ivLevel.setImageResource(node.isExpand() ? R.drawable.ic_chapter_filter_level_2 : R.drawable.ic_chapter_filter_level_1);
        }

        // The bottom connector is drawn only under an expanded parent, which leads into its
        // visible children.
        if (!CollectionUtils.isEmpty(chapterItem.getChildren()) && node.isExpand()) {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineBottom.setVisibility(View.INVISIBLE);
        }

        // Rows deeper than depth 1 draw a top connector to the row above; depth 1 rows hide it.
        // INVISIBLE keeps the line's space, so rows stay aligned.
        if (chapterItem.getDepth() > 1) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
        }


        // A child view with its own click listener takes the tap, so pressing this button does not
        // expand or collapse the row.
        viewHolder.tvShowErrorQuestion.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onShowErrorQuestionClick(mNodes.get(position), position);
            }
        });
    }

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        public View lineTop;
        public View lineBottom;
        public ImageView ivLevel;
        public TextView tvName;
        public TextView tvShowErrorQuestion;

        public MyHolder(View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.lineTop);
            lineBottom = itemView.findViewById(R.id.lineBottom);
            ivLevel = (ImageView) itemView.findViewById(R.id.ivLevel);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvShowErrorQuestion = (TextView) itemView.findViewById(R.id.tvShowErrorQuestion);
        }
    }

    public interface OnItemChildClickListener {
        void onShowErrorQuestionClick(Node node, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }
}
