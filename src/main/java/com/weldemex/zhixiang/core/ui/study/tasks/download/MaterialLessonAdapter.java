/*
 * Binds course materials to rows that show a file-type icon, a title, an optional description and
 * a download state, and supports an edit mode for picking items. setData replaces the list.
 * toggleEditMode, selectItem and selectAllItem write the beans' isSelected flags in place and
 * notify the view; getSelectNum and getSelectedItem read those flags back for the host.
 * isAllSelect is shared state: getSelectNum recomputes it and selectAllItem reads it to decide
 * between selecting and clearing, so getSelectNum should run before selectAllItem. Row clicks go
 * to the listener from setOnItemClickListener, together with the clicked position and bean.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.download;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.download.MaterialLessonBean;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.util.FormatFileSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialLessonAdapter extends RecyclerView.Adapter<MaterialLessonAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference from setData; selection flags are written straight into these beans, so
     * the caller's list sees them too.
     */
    private List<MaterialLessonBean> mList;
    private OnRecyclerViewItemClickListener mOnClickListener;
    private boolean editMode;//是否是编辑模式
    /**
     * True when the last getSelectNum found every selectable item selected; selectAllItem reads it
     * to choose between selecting and clearing.
     */
    public boolean isAllSelect;//是否全选了


    MaterialLessonAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MaterialLessonBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 切换编辑模式
     */
    public boolean toggleEditMode() {
        if (editMode) {
            editMode = false;
        } else {
            editMode = true;
        }
        //切换会先取消选择
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isSelected = false;
            notifyItemChanged(i);
        }
        return editMode;
    }

    /**
     * 是否是编辑模式
     *
     * @return
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 选中item
     *
     * @param position
     */
    public void selectItem(int position) {
        MaterialLessonBean item = getItem(position);
        // Items that canSelect rejects keep their flag, but their row is still refreshed.
        if (item.canSelect()) {
            item.isSelected = !item.isSelected;
        }
        //单选后刷新
        notifyItemChanged(position);
    }

    /**
     * 全选按钮,全选
     */
    public void selectAllItem() {
        // Acts on the whole selection at once: when isAllSelect is true every selectable item is
        // cleared, otherwise every one is set. isAllSelect itself is left as is here; the next
        // getSelectNum updates it.
        for (MaterialLessonBean item: getData()) {
            if (item.canSelect()) {
                item.isSelected = !isAllSelect;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 选择了多少个item
     *
     * @return point.x表示可以选择的数量，point.y表示选择了的数量
     */
    public Point getSelectNum() {
        // Only selectable items are counted. For example, three selectable items with two selected
        // give Point(3, 2) and isAllSelect false; with all three selected the result is (3, 3) and
        // true. With no selectable items both counts are 0, so isAllSelect becomes true.
        int x = 0;//可以选择的数量
        int y = 0;//选择了的数量
        for (MaterialLessonBean item : getData()) {
            if (item.canSelect()) {
                x++;
                if (item.isSelected) {
                    y++;
                }
            }
        }

        //多选，且全部选中了，按钮全选按钮选中
        if (x == y) {
            isAllSelect = true;
        } else {
            isAllSelect = false;
        }
        return new Point(x, y);
    }

    /**
     * 所有被选择了的item
     *
     * @return
     */
    public List<MaterialLessonBean> getSelectedItem() {
        List<MaterialLessonBean> list = new ArrayList<>();
        // Checks isSelected alone, not canSelect, and keeps the list order.
        for (MaterialLessonBean item : getData()) {
            if (item.isSelected) {
                list.add(item);
            }
        }
        return list;
    }

    public List<MaterialLessonBean> getData() {
        return mList;
    }

    public MaterialLessonBean getItem(int position) {
        // position must lie within the list given to setData.
        return getData().get(position);
    }


    /**
     * 设置回调接口
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 自定义点击事件回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position, MaterialLessonBean materialLessonBean);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_material, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MaterialLessonBean bean = mList.get(position);
        holder.tvTitle.setText(bean.title);
        // A null or empty description hides the row entirely, so it takes no space.
        if (TextUtils.isEmpty(bean.description)) {
            holder.tvDescription.setVisibility(View.GONE);
        } else {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(bean.description);
        }
        // fileType picks the icon and must not be null, since a String switch calls hashCode on
        // it; "other" and any unknown value get the default icon.
        switch (bean.fileType) {
            case "ppt":
                holder.ivIcon.setImageResource(R.drawable.icon_material_ppt);
                break;
            case "doc":
                holder.ivIcon.setImageResource(R.drawable.icon_material_word);
                break;
            case "xls":
                holder.ivIcon.setImageResource(R.drawable.icon_material_xslx);
                break;
            case "pdf":
                holder.ivIcon.setImageResource(R.drawable.icon_material_pdf);
                break;
            case "txt":
                holder.ivIcon.setImageResource(R.drawable.icon_material_txt);
                break;
            case "package":
                holder.ivIcon.setImageResource(R.drawable.icon_material_zip);
                break;
            case "image":
                holder.ivIcon.setImageResource(R.drawable.icon_material_img);
                break;
            case "audio":
                holder.ivIcon.setImageResource(R.drawable.icon_material_audio);
                break;
            case "video":
                holder.ivIcon.setImageResource(R.drawable.icon_material_video);
                break;
            case "link":
                holder.ivIcon.setImageResource(R.drawable.icon_material_link);
                break;
            case "other":
            default:
                holder.ivIcon.setImageResource(R.drawable.icon_material_def);
                break;
        }

        //链接
        if (StringUtils.equals("link", bean.type)) {
            holder.ivState.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.font_3));
            holder.tvSubtitle.setText(mContext.getString(R.string.external_links));
        } else {
            // status picks the download look: 0 shows the download icon and file size, 1 shows
            // progress, 2 shows the downloaded text, 3 shows the waiting text with an empty bar,
            // and 4 shows the error text with a red bar.
            switch (bean.status) {
                case 0: {
                    holder.ivState.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.ivState.setImageResource(R.drawable.icon_material_download);
                    holder.tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.font_3));
                    holder.tvSubtitle.setText(FormatFileSizeUtils.formatFileSize(mContext, bean.fileSize));
                    break;
                }
                case 1: {
                    holder.ivState.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setBackgroundResource(R.drawable.icon_material_downloading);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.oval_green_1_progress);
                    // The new drawable takes the bounds of the one it replaces, so it draws over
                    // the same area.
                    drawable.setBounds(holder.progressBar.getProgressDrawable().getBounds());
                    holder.progressBar.setProgressDrawable(drawable);
                    // Percentage of bytes done. For example, progress 2,500,000 of fileSize
                    // 10,000,000 gives 0.25 × 100 = 25. Multiplying by 1.0 makes the division
                    // floating point, so it is not truncated before scaling.
                    holder.progressBar.setProgress((int)(bean.progress / (bean.fileSize * 1.0) * 100));

                    String completeSize = FormatFileSizeUtils.formatFileSize(mContext, bean.progress);
                    String allSize = FormatFileSizeUtils.formatFileSize(mContext, bean.fileSize);
                    String totalProgress = completeSize + "/" + allSize;
                    SpannableStringBuilder builder = new SpannableStringBuilder(totalProgress);
                    ForegroundColorSpan completeColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.bg_3DCD7F));
                    ForegroundColorSpan allColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_3));
                    // The done part is green and everything from the slash onward is grey. If
                    // completeSize were "2.5MB", indices 0–4 would be green and 5 onward grey.
                    builder.setSpan(completeColorSpan, 0, completeSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(allColorSpan, completeSize.length(), totalProgress.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvSubtitle.setText(builder);
                    break;
                }
                case 2: {
                    holder.ivState.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
                    holder.tvSubtitle.setText(mContext.getString(R.string.downloaded));
                    break;
                }
                case 3: {
                    holder.ivState.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setBackgroundResource(R.drawable.icon_material_downloading);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.oval_green_1_progress);
                    drawable.setBounds(holder.progressBar.getProgressDrawable().getBounds());
                    holder.progressBar.setProgressDrawable(drawable);
                    // Waiting uses the downloading background with the bar held at 0.
                    holder.progressBar.setProgress(0);
                    holder.tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.font_3));
                    holder.tvSubtitle.setText(mContext.getString(R.string.waiting_download));
                    break;
                }
                case 4: {
                    holder.ivState.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setBackgroundResource(R.drawable.icon_material_download_error);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.oval_red_1_progress);
                    drawable.setBounds(holder.progressBar.getProgressDrawable().getBounds());
                    holder.progressBar.setProgressDrawable(drawable);
                    // The error state keeps the partial progress visible, drawn with the red ring.
                    holder.progressBar.setProgress((int) (bean.progress / (bean.fileSize * 1.0) * 100));
                    holder.tvSubtitle.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
                    holder.tvSubtitle.setText(mContext.getString(R.string.download_error_redownload));
                    break;
                }
                default:
                    break;
            }
        }

        // Captures this bind's position and bean; the listener is read at click time, so it must
        // be set before any row is clicked.
        holder.clItem.setOnClickListener(v -> mOnClickListener.onItemClick(v, position, bean));
        // Runs after the status styling, so the text colors it sets replace the ones chosen above.
        setDownloadSelectedViewStatus(bean, holder);
    }

    private void setDownloadSelectedViewStatus(MaterialLessonBean bean, MyViewHolder holder) {
        //编辑模式，显示checkbox
        if (isEditMode()) {
            //分状态是否可以点击
            if (bean.canSelect()) {
                holder.ivDownloadSelected.setVisibility(View.VISIBLE);
                setNormalItemView(holder);
            } else {
                // INVISIBLE rather than GONE keeps the checkbox's space, so unselectable rows stay
                // aligned with selectable ones.
                holder.ivDownloadSelected.setVisibility(View.INVISIBLE);
                setGrayItemView(holder);
            }


            //选中状态
            if (bean.isSelected) {
                // Selected items show the finish text in green with no background; unselected
                // items show empty text over the unselect background.
                holder.ivDownloadSelected.setText(R.string.lesson_download_finish);
                holder.ivDownloadSelected.setBackground(null);
                holder.ivDownloadSelected.setTextColor(mContext.getResources().getColor(R.color.bg_3DCD7F));
            } else {
                holder.ivDownloadSelected.setText("");
                holder.ivDownloadSelected.setBackgroundResource(R.drawable.bg_course_cache_unselect);
                holder.ivDownloadSelected.setTextColor(mContext.getResources().getColor(R.color.secondary2_font_color));
            }
        } else {
            //普通模式
            holder.ivDownloadSelected.setVisibility(View.GONE);
            // Outside edit mode the checkbox is removed from layout, and every row uses normal
            // colors whatever canSelect says.
            setNormalItemView(holder);
        }
    }

    private void setNormalItemView(MyViewHolder holder) {
        holder.ivIcon.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(R.color.main_color)));
        holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.font_0));
        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.font_3));
        holder.tvDescription.setTextColor(ColorUtils.getColor(R.color.font_3));
    }

    private void setGrayItemView(MyViewHolder holder) {
        holder.ivIcon.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(R.color.font_999999)));
        holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.font_999999));
        holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.font_999999));
        holder.tvDescription.setTextColor(ColorUtils.getColor(R.color.font_999999));
    }

    @Override
    public int getItemCount() {
        // The list is null until setData runs, and this reports zero rows.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View clItem;
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private TextView tvDescription;
        private ImageView ivState;
        private ProgressBar progressBar;
        private ESNewIconView ivDownloadSelected;


        /**
         * Each row view is looked up once per inflated layout, so binding does not search the tree
         * again.
         */
        private MyViewHolder(View view) {
            super(view);
            clItem = view.findViewById(R.id.cl_item);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvSubtitle = view.findViewById(R.id.tv_subtitle);
            tvDescription = view.findViewById(R.id.tv_description);
            ivState = view.findViewById(R.id.iv_state);
            progressBar = view.findViewById(R.id.progress_bar);
            ivDownloadSelected = view.findViewById(R.id.iv_download_selected);
        }
    }

}
