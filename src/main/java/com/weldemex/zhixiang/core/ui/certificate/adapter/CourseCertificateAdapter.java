/*
 * Binds each Certificate into an item_course_certificate row: the status badge gets one of two
 * text and colour pairs depending on isObtained, and then the name is set.
 */
package com.weldemex.zhixiang.core.ui.certificate.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.certificate.Certificate;
import com.weldemex.zhixiang.core.ui.widget.RTextView;

public class CourseCertificateAdapter extends BaseQuickAdapter<Certificate, BaseViewHolder> {

    public CourseCertificateAdapter() {
        super(R.layout.item_course_certificate);
    }

    @Override
    protected void convert(BaseViewHolder helper, Certificate item) {
        // Both branches set the text, background and text colour, so a recycled row never keeps
        // the badge style of the certificate it showed before.
        RTextView tvStatus = helper.getView(R.id.tvStatus);
        if (item.isObtained()) {
            tvStatus.setText(R.string.label_certificate_acquired);
            tvStatus.setBackgroundColorNormal(ColorUtils.getColor(R.color.font_CCFFDC));
            tvStatus.setTextColor(ColorUtils.getColor(R.color.font_43C794));
        } else {
            tvStatus.setText(R.string.label_certificate_obtained);
            tvStatus.setBackgroundColorNormal(ColorUtils.getColor(R.color.font_FFE5CC));
            tvStatus.setTextColor(ColorUtils.getColor(R.color.font_FF752B));
        }
        helper.setText(R.id.tvName, item.getName());
    }
}
