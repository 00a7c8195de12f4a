/*
 * Renders the item bank's module tabs and highlights the tab at selectPosition. setData appends
 * modules and setSelectItem moves the highlight, and both refresh every row. Each bind stores the
 * row position in the tags of the row view and its title view. The adapter is the click listener
 * for both views, so onClick reads that tag back and forwards it to the registered
 * OnItemClickListener. A click does not change the highlight by itself: the listener has to call
 * setSelectItem.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;

import java.util.ArrayList;
import java.util.List;

public class ItemBankExerciseHeaderAdapter extends RecyclerView.Adapter<ItemBankExerciseHeaderAdapter.ViewHolder> implements View.OnClickListener {
    private List<ExerciseModule> mExerciseModules = new ArrayList<>();
    private Context mContext;
    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectPosition = 0;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public ItemBankExerciseHeaderAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ExerciseModule> exerciseModules) {
        // Adds to whatever the list already holds, so calling this twice with the same modules
        // shows every tab twice.
        mExerciseModules.addAll(exerciseModules);
        notifyDataSetChanged();
    }

    public void setSelectItem(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_item_bank_exercises_task_header, parent, false);
        // The listener is attached once per created view, but the tag is rewritten on every bind,
        // so a recycled view reports the position it currently shows.
        headerView.setOnClickListener(this);
        return new ViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        ExerciseModule mExerciseModule = mExerciseModules.get(position);
        holder.tvHeader.setText(mExerciseModule.getTitle());
        // The title view gets the same listener and the same position tag, so a tap on the text
        // also reports this row.
        holder.tvHeader.setOnClickListener(this);
        holder.tvHeader.setTag(position);
        if (position == selectPosition) {
            holder.ivTriangle.setVisibility(View.VISIBLE);
            holder.tvHeader.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_bank_exercises_module_selected));
            holder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.ivTriangle.setVisibility(View.GONE);
            holder.tvHeader.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_bank_exercises_module_unselected));
            holder.tvHeader.setTextColor(mContext.getResources().getColor(R.color.grey_666666));
        }
    }

    @Override
    public int getItemCount() {
        return mExerciseModules == null ? 0 : mExerciseModules.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is always the Integer written in onBindViewHolder, so this unboxing cast
            // holds for any view this adapter registered.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;
        private ImageView ivTriangle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
            ivTriangle = (ImageView) itemView.findViewById(R.id.iv_triangle);
        }
    }
}
