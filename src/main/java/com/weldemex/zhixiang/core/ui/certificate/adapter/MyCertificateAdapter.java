/*
 * Shows the user's certificate records in a grouped RecyclerView, with one group per MyCertificate
 * and one child row per CertificateRecord. Each group has a header holding its issue year. setData
 * replaces the adapter's own list and refreshes it, and the group counts, child counts and every
 * bind read that list by position. Each child bind runs a scale-in animation, sets padding and the
 * group divider by position, and fills in the name, acquired date, status badge and expiry text.
 * It also wires the show button to open the detail screen for that record's id.
 */
package com.weldemex.zhixiang.core.ui.certificate.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.bean.certificate.CertificateRecord;
import com.weldemex.zhixiang.core.bean.certificate.MyCertificate;
import com.weldemex.zhixiang.core.ui.certificate.MyCertificateDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCertificateAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Filled only by setData, so later changes to the caller's list do not reach the adapter until
     * setData is called again.
     */
    private List<MyCertificate> mDataList;
    /**
     * 16 dp converted to pixels once at construction and used for every side of the content
     * padding.
     */
    private int itemPadding;

    public MyCertificateAdapter(Context context) {
        super(context);
        mDataList = new ArrayList<>();
        itemPadding = SizeUtils.dp2px(16f);
    }

    /**
     * The list is cleared before adding, so each call replaces the groups rather than appending to
     * them; notifyDataChanged then refreshes the whole list.
     */
    public void setData(List<MyCertificate> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose record list is null counts as having no children, so only its header is
        // shown.
        List<CertificateRecord> certificateRecords = mDataList.get(groupPosition)
                .getCertificateRecords();
        return certificateRecords == null ? 0 : certificateRecords.size();
    }

    /**
     * Every group shows its issue-year header; footers are switched off for all groups.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header_my_certificate;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_my_certificate;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tvDate, mDataList.get(groupPosition).getIssueYear());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition,
            int childPosition) {
        // The record list is not null here, because getChildrenCount reports 0 children for a null
        // list, so no child is bound for it.
        CertificateRecord certificateRecord = mDataList.get(groupPosition)
                .getCertificateRecords()
                .get(childPosition);
        Certificate certificate = certificateRecord.getCertificate();

        // 执行动画
        setItemViewAnimator(holder.itemView);
        // 设置Padding
        setContentViewPadding(holder, childPosition);
        // 设置分组分割线样式
        setGroupDividerView(holder, groupPosition, childPosition);

        holder.setText(R.id.tvName, certificate.getName());

        holder.setText(R.id.tvReceiveTime, String.format(
                StringUtils.getString(R.string.label_certificate_acquired_date),
                certificateRecord.formatIssueTime()));

        // 证书状态
        setStatusView(holder, certificateRecord);
        // 有效期
        setExpireTimeView(holder, certificateRecord);

        // The listener is replaced on each bind, so a recycled row opens the record it currently
        // shows.
        TextView tvShow = holder.get(R.id.tvShow);
        tvShow.setOnClickListener(
                view -> MyCertificateDetailActivity.toActivity(mContext, certificateRecord.getId()));
    }

    /**
     * Each case uses its own text colour resource: one for valid, one for expired, and a third for
     * any other status.
     */
    private void setExpireTimeView(BaseViewHolder holder, CertificateRecord certificateRecord) {
        holder.setText(R.id.tvExpireTime, certificateRecord.formatExpiryTime());

        if (certificateRecord.getStatus() == CertificateRecord.Status.valid) {
            holder.setTextColor(R.id.tvExpireTime, ColorUtils.getColor(R.color.font_43C794));
        } else if (certificateRecord.getStatus() == CertificateRecord.Status.expired) {
            holder.setTextColor(R.id.tvExpireTime, ColorUtils.getColor(R.color.font_FF2B2B));
        } else {
            holder.setTextColor(R.id.tvExpireTime, ColorUtils.getColor(R.color.font_666666));
        }
    }

    /**
     * Valid records whose expiry time is the string "0" hide the badge. Other valid records and
     * expired ones show it with their own text and colours, and any other status hides it.
     * Visibility is set in every branch because holders are reused.
     */
    private void setStatusView(BaseViewHolder holder, CertificateRecord certificateRecord) {
        if (certificateRecord.getStatus() == CertificateRecord.Status.valid) {
            if ("0".equals(certificateRecord.getExpiryTime())) {
                // 证书有效期不显示
                holder.setVisible(R.id.tvStatus, false);
            } else {
                holder.setVisible(R.id.tvStatus, true);
                holder.setText(R.id.tvStatus, StringUtils.getString(R.string.label_certificate_valid));
                holder.setBackgroundColor(R.id.tvStatus, ColorUtils.getColor(R.color.font_CCFFDC));
                holder.setTextColor(R.id.tvStatus, ColorUtils.getColor(R.color.status_success_dart));
            }
        } else if (certificateRecord.getStatus() == CertificateRecord.Status.expired) {
            holder.setVisible(R.id.tvStatus, true);
            holder.setBackgroundColor(R.id.tvStatus, ColorUtils.getColor(R.color.font_FFD6CC));
            holder.setTextColor(R.id.tvStatus, ColorUtils.getColor(R.color.font_FF2B2B));
            holder.setText(R.id.tvStatus, StringUtils.getString(R.string.label_certificate_expired));
        } else {
            holder.setVisible(R.id.tvStatus, false);
        }
    }

    /**
     * Item的添加动画
     */
    private void setItemViewAnimator(View itemView) {
        // Runs on every bind, not only on first insertion, so rows scale from half size to full
        // over 300 ms each time they are bound, including while scrolling.
        ObjectAnimator mObjectAnimatorX = ObjectAnimator.ofFloat(itemView, "scaleX", 0.5f, 1f);
        mObjectAnimatorX.setDuration(300);
        mObjectAnimatorX.setInterpolator(new DecelerateInterpolator());
        mObjectAnimatorX.start();

        ObjectAnimator mObjectAnimatorY = ObjectAnimator.ofFloat(itemView, "scaleY", 0.5f, 1f);
        mObjectAnimatorY.setDuration(300);
        mObjectAnimatorY.setInterpolator(new DecelerateInterpolator());
        mObjectAnimatorY.start();
    }

    /**
     * 设置ContentView的Padding
     */
    private void setContentViewPadding(BaseViewHolder holder, int childPosition) {
        View clContent = holder.get(R.id.clContent);
        // The first child sits directly under the header and so gets no top padding; later
        // children get 16 dp on all sides.
        if (childPosition == 0) {
            clContent.setPadding(itemPadding, 0, itemPadding, itemPadding);
        } else {
            clContent.setPadding(itemPadding, itemPadding, itemPadding,
                    itemPadding);
        }
    }

    /**
     * 分组样式
     */
    private void setGroupDividerView(BaseViewHolder holder, int groupPosition,
            int childPosition) {
        // The divider appears only under the last child of a group. For a group of 3 records,
        // child positions 0 and 1 hide it and position 2 shows it.
        if (getChildrenCount(groupPosition) == 0 || childPosition == getChildrenCount(groupPosition) - 1) {
            holder.setVisible(R.id.groupDivider, true);
        } else {
            holder.setVisible(R.id.groupDivider, false);
        }
    }
}
