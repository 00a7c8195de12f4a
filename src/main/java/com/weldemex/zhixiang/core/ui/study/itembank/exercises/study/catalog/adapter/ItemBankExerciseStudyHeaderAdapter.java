/*
 * Draws a horizontal row of module tabs and highlights the one at selectPosition with a filled
 * background, white text and a visible triangle marker. Each tab and its header text store the
 * bound position as a tag. Both route taps to onClick, which passes that position to the
 * registered listener. Tapping does not move the highlight itself; the caller does that through
 * setSelectItem.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;

import java.util.ArrayList;
import java.util.List;

public class ItemBankExerciseStudyHeaderAdapter extends RecyclerView.Adapter<ItemBankExerciseStudyHeaderAdapter.mViewHolder> implements View.OnClickListener {

	private List<ExerciseModule> mExerciseModules = new ArrayList<>();
	private OnItemClickListener mOnItemClickListener;
	private Context mContext;
	private int selectPosition = 0;

	public ItemBankExerciseStudyHeaderAdapter(Context context) {
		this.mContext = context;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

	/**
	 * Appends to the modules already held rather than replacing them, so a second call shows both
	 * sets.
	 */
	public void setData(List<ExerciseModule> exerciseModules) {
		mExerciseModules.addAll(exerciseModules);
		notifyDataSetChanged();
	}

	/**
	 * Redraws every tab, because both the old and the new selection must change appearance.
	 */
	public void setSelectItem(int position) {
		selectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_bank_exercises_study_task_header, parent, false);
		// The whole item and, in onBindViewHolder, its header text share this listener, so a tap
		// on either reaches onClick.
		view.setOnClickListener(this);
		return new mViewHolder(view);
	}

	@Override
	public void onBindViewHolder(mViewHolder holder, int position) {
		// The tag is refreshed on every bind so it always holds the position the recycled view
		// currently shows; onClick casts it back to an int.
		holder.itemView.setTag(position);
		ExerciseModule exerciseModule = mExerciseModules.get(position);
		holder.tvHeader.setText(exerciseModule.getTitle());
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
	public void onClick(View view) {
		// With no listener set, taps are ignored. Taps that EventUtilsEx.isFastClick flags for
		// this view with the 800 argument are dropped, so the listener does not receive repeated
		// taps.
		if (mOnItemClickListener != null) {
			if (EventUtilsEx.isFastClick(view, 800)) {
				return;
			}
			mOnItemClickListener.onItemClick(view, (int) view.getTag());
		}
	}

	class mViewHolder extends RecyclerView.ViewHolder {
		TextView tvHeader;
		ImageView ivTriangle;

		mViewHolder(View itemView) {
			super(itemView);
			tvHeader = itemView.findViewById(R.id.tv_header);
			ivTriangle = itemView.findViewById(R.id.iv_triangle);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
