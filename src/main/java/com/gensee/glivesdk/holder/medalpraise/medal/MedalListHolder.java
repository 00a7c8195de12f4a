/*
 * Shows a ranking panel of praise receivers, highest total first, capped at MAX_USERS rows. A full
 * list is sorted on an io thread and handed to the adapter on the main thread. A single praise
 * notice is merged into the current rows and sent through the same sort path, so both inputs end
 * up in the same order. isMedalListShow records whether the user has the panel open, so
 * restoreMedalListHolderStatus can reapply it. A skin switch re-reads colors from ResManager and
 * rebinds the rows.
 */
package com.gensee.glivesdk.holder.medalpraise.medal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ResManager;
import com.gensee.praise.PraiseInfo;
import com.gensee.praise.PraiseUserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Description:勋章管理器
 */
public class MedalListHolder extends BaseHolder {
    /**
     * The cap is applied after sorting, so only the top 50 by total are kept.
     */
    public static final int MAX_USERS = 50;
    private ImageView ivMedalListClose;
    /**
     * Changed only by getMedalListInfos, the close icon and the setter.
     */
    private boolean isMedalListShow;
    private TextView tvMedalTitle;
    private RecyclerView recyclerView;
    private MedalListAdapter medalListAdapter;
    private Disposable disposable;
    private OnRtMedalSendListener onRtMedalSendListener;

    public boolean isMedalListShow() {
        return isMedalListShow;
    }

    public void setMedalListShow(boolean medalListShow) {
        isMedalListShow = medalListShow;
    }

    public boolean isMedalEnable() {
        // The switch is read from the listener on each call, so the listener must be set first.
        return onRtMedalSendListener.onRtGetMedalEnable();
    }

    public void setOnRtMedalSendListener(OnRtMedalSendListener onRtMedalSendListener) {
        this.onRtMedalSendListener = onRtMedalSendListener;
    }

    public MedalListHolder(View rootView, Object data) {
        super(rootView, data);
    }

    @Override
    protected void initComp(Object data) {
        tvMedalTitle = (TextView) findViewById(R.id.medal_list_title_tv);
        ivMedalListClose = (ImageView) findViewById(R.id.medal_list_close_iv);
        ivMedalListClose.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.medal_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        medalListAdapter = new MedalListAdapter();
        recyclerView.setAdapter(medalListAdapter);
    }

    @Override
    public void onSwitchSkin() {
        super.onSwitchSkin();
        // Colors are looked up by name on every switch, which picks up the new skin's values;
        // rebinding applies them to the visible rows.
        rootView.setBackgroundResource(ResManager.getColorId("gl_mid_tab_bg_nor"));
        tvMedalTitle.setTextColor(getContext().getResources()
                .getColor(ResManager.getColorId("gl_tv_medal_list_title_color")));
        medalListAdapter.notifyDataSetChanged();
    }

    public void getMedalListInfos() {
        // The panel opens first; the list request goes out only when a listener is set.
        isMedalListShow = true;
        show(true);
        if (null != onRtMedalSendListener) {
            onRtMedalSendListener.onRtGetMedalList();
        }
    }

    public void restoreMedalListHolderStatus() {
        show(isMedalListShow);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.medal_list_close_iv) {
            isMedalListShow = false;
            show(false);
        }
    }

    public void onPraiseRecvList(PraiseInfo[] praiseInfos) {
        // A one-element array lets the lambda reach the Disposable that is assigned after
        // subscribe returns. The result arrives on the main thread after an io-thread sort, so the
        // Disposable is normally set by then.
        final Disposable[] current = new Disposable[1];
        current[0] = Observable.fromArray(praiseInfos)
                .toSortedList(new MedalListSortCompare())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // After delivering the rows, the single-result stream disposes itself; the
                    // null check covers a result that arrives before the assignment.
                    medalListAdapter.notifyData(list);
                    if (null != current[0] && !current[0].isDisposed()) {
                        current[0].dispose();
                    }
                });
        // The field holds only the latest subscription.
        disposable = current[0];
    }

    public void onPraiseNotify(PraiseUserInfo praiseUserInfo) {
        // The notice is merged into a copy of the rows, then re-sorted through onPraiseRecvList.
        medalListAdapter.notifyData(praiseUserInfo);
    }

    @Override
    protected void initData(Object data) {

    }

    private class MedalListSortCompare implements Comparator<PraiseInfo> {

        @Override
        public int compare(PraiseInfo o1, PraiseInfo o2) {
            if (o1.getTotal() != o2.getTotal()) {
                // Larger totals sort first: totals 5 and 3 give -1, so the entry with 5 comes
                // before the one with 3.
                return o1.getTotal() < o2.getTotal() ? 1 : -1;
            } else {
                // Equal totals fall back to comparing user names with GenseeUtils.compareStr.
                return GenseeUtils.compareStr(o1.getUserName(), o2.getUserName());
            }
        }
    }

    private class MedalListAdapter extends RecyclerView.Adapter<MedalListAdapter.MedalListViewHolder> {
        private List<PraiseInfo> praiseInfos;

        public MedalListAdapter() {
            praiseInfos = new ArrayList<>();
        }

        public void notifyData(PraiseUserInfo praiseUserInfo) {
            // The copy is shallow and holds the same PraiseInfo objects, so setTotal below also
            // changes the shown row before the re-sorted list arrives.
            List<PraiseInfo> newList = new ArrayList<>(praiseInfos);
            boolean isHaveUser = false;
            for (PraiseInfo praiseInfo : newList) {
                // Rows are matched by user id, and the total is replaced with the receiver's
                // current received count, not added to.
                if (praiseUserInfo.getUserId() == praiseInfo.getUserId()) {
                    isHaveUser = true;
                    praiseInfo.setTotal(praiseUserInfo.getRecv());
                    break;
                }
            }
            if (!isHaveUser) {
                PraiseInfo praiseInfo = new PraiseInfo(praiseUserInfo.getUserId(),
                        praiseUserInfo.getUserName(), praiseUserInfo.getRecv());
                newList.add(praiseInfo);
            }
            // Re-sorting through the outer onPraiseRecvList gives a notice the same order and cap
            // as a full list.
            onPraiseRecvList(newList.toArray(new PraiseInfo[0]));
        }

        public void notifyData(List<PraiseInfo> newList) {
            int count = newList.size();
            if (count > MAX_USERS) {
                // Rows are removed from the end down to index MAX_USERS; with 53 rows, indices 52,
                // 51 and 50 go, leaving 50.
                for (int i = count - 1; i > MAX_USERS - 1; i--) {
                    newList.remove(i);
                }
            }
            // The backing list is replaced in place and every row is redrawn.
            praiseInfos.clear();
            praiseInfos.addAll(newList);
            notifyDataSetChanged();
        }

        @Override
        public MedalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gl_medal_list_item_layout, parent, false);
            return new MedalListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MedalListViewHolder holder, int position) {
            holder.initValue(position);
        }

        @Override
        public int getItemCount() {
            return praiseInfos.size();
        }

        protected class MedalListViewHolder extends RecyclerView.ViewHolder {
            private TextView tvLeftCount;
            private TextView tvLeftBg;
            private TextView tvName;
            private TextView tvMedalCount;
            private ImageView ivDivider;

            public MedalListViewHolder(View itemView) {
                super(itemView);
                tvLeftCount = (TextView) itemView.findViewById(R.id.left_count_tv);
                tvLeftBg = (TextView) itemView.findViewById(R.id.left_bg_tv);
                tvName = (TextView) itemView.findViewById(R.id.medal_name_tv);
                tvMedalCount = (TextView) itemView.findViewById(R.id.medal_count_tv);
                ivDivider = (ImageView) itemView.findViewById(R.id.ivDivider);
            }

            public void initValue(int position) {
                PraiseInfo praiseInfo = praiseInfos.get(position);
                // Both views are reset first because recycled rows may carry a previous position's
                // state.
                tvLeftCount.setVisibility(View.VISIBLE);
                tvLeftBg.setVisibility(View.GONE);
                // The rank shown is position plus one, so the top row reads 1.
                String names = (position + 1) + "";
                // The top three ranks get badge backgrounds for first, second and third; from rank
                // 4 on, the plain count view is used with the themed color.
                if (position == 0) {
                    tvLeftCount.setVisibility(View.GONE);
                    tvLeftBg.setVisibility(View.VISIBLE);
                    tvLeftBg.setBackgroundResource(R.drawable.gl_shape_medal_first);
                    tvLeftBg.setText(names);
                } else if (position == 1) {
                    tvLeftCount.setVisibility(View.GONE);
                    tvLeftBg.setVisibility(View.VISIBLE);
                    tvLeftBg.setBackgroundResource(R.drawable.gl_shape_medal_second);
                    tvLeftBg.setText(names);
                } else if (position == 2) {
                    tvLeftCount.setVisibility(View.GONE);
                    tvLeftBg.setVisibility(View.VISIBLE);
                    tvLeftBg.setBackgroundResource(R.drawable.gl_shape_medal_three);
                    tvLeftBg.setText(names);
                } else {
                    tvLeftCount.setVisibility(View.VISIBLE);
                    tvLeftBg.setVisibility(View.GONE);
                    tvLeftCount.setText(names);
                    tvLeftCount.setTextColor(getContext().getResources().getColor
                            (ResManager.getColorId("gl_tv_medal_list_count_color")));
                }
                tvName.setText(praiseInfo.getUserName());
                tvMedalCount.setText(praiseInfo.getTotal() + "");
                ivDivider.setBackgroundResource(ResManager.getColorId("gl_tv_recycle_itemdivider_color"));
                // Name and count colors are read on every bind, so a skin switch followed by
                // notifyDataSetChanged updates them.
                tvName.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_medal_list_name_color")));
                tvMedalCount.setTextColor(getContext().getResources().getColor(ResManager.getColorId("gl_tv_medal_list_name_color")));
            }
        }
    }
}
