/*
 * Shows an item's material text as HTML, plus up to three attachment widgets filled from the
 * item's attachments whose module is "material". setMediator must be called before setTvMaterial
 * or any player method, because they read the item through the mediator. Each widget is given
 * stopOtherResourcePlayer as a callback, which stops every filled slot except the calling
 * widget's.
 */
package com.weldemex.itemcard.components.material;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.bean.Attachment;
import com.weldemex.itemcard.components.BaseComponent;
import com.weldemex.itemcard.components.Component;
import com.weldemex.itemcard.components.response.widget.AttachmentWidget;
import com.weldemex.itemcard.mediator.Mediator;
import com.weldemex.itemcard.utils.ConvertUtils;
import com.weldemex.itemcard.utils.html.HtmlHelper;

import java.util.ArrayList;
import java.util.List;

public class MaterialComponent extends BaseComponent implements Component {

    public static final String COMPONENT_NAME = "material";

    private Mediator mMediator;
    private TextView mTvMaterial;
    private List<Attachment> mStemAttachments;
    /**
     * Fixed slots in the layout, so attachments beyond the third are not shown.
     */
    private final int[] mStemAttachmentIds = {R.id.attachment_view1, R.id.attachment_view2, R.id.attachment_view3};

    public MaterialComponent(Context context) {
        super(context);
    }

    @Override
    public int getComponentLayoutId() {
        return R.layout.item_card_component_material_view;
    }

    @Override
    public void initView() {
        mTvMaterial = (TextView) findViewById(R.id.tv_material);
    }

    @Override
    public void setMediator(Mediator mediator) {
        mMediator = mediator;
    }

    public void setTvMaterial(String content) {
        if (mTvMaterial == null) {
            return;
        }

        // Empty content or question-marker mode hides the text. Content must not be null, since
        // isEmpty is called on it. Attachment widgets are filled only on the visible path.
        if (!content.isEmpty() && !mMediator.getItem().isQuestionMarkerMode()) {
            mTvMaterial.setVisibility(View.VISIBLE);
            initStemAttachments();
            SpannableStringBuilder htmlTextSpan = HtmlHelper.getHtmlTextSpan(mContext, ConvertUtils.filterStem(content), mTvMaterial);
            mTvMaterial.setText(htmlTextSpan);
        } else {
            mTvMaterial.setVisibility(View.GONE);
        }
    }

    private void initStemAttachments() {
        // Fills min(attachments, 3) slots: five stem attachments fill slots 1 to 3, and one fills
        // only the first.
        for (int i = 0; i < Math.min(getStemAttachments().size(), mStemAttachmentIds.length); i++) {
            AttachmentWidget widget = findViewById(mStemAttachmentIds[i]);
            widget.setVisibility(VISIBLE);
            widget.setData(getStemAttachments().get(i), this::stopOtherResourcePlayer);
        }
    }

    /**
     * Built lazily on the first call and then cached, so later changes to the item's attachments
     * are not seen. Only attachments whose module equals COMPONENT_NAME are kept.
     */
    private List<Attachment> getStemAttachments() {
        if (mStemAttachments == null) {
            mStemAttachments = new ArrayList<>();

            for (Attachment attachment : mMediator.getItem().getAttachments()) {
                if (StringUtils.equals(COMPONENT_NAME, attachment.getModule())) {
                    mStemAttachments.add(attachment);
                }
            }
        }

        return mStemAttachments;
    }

    /**
     * Skips the slot whose view id matches the given widget and stops playback in each other
     * filled slot.
     */
    public void stopOtherResourcePlayer(AttachmentWidget widget) {
        for (int i = 0; i < Math.min(getStemAttachments().size(), mStemAttachmentIds.length); i++) {
            if (widget.getId() == mStemAttachmentIds[i]) {
                continue;
            }
            AttachmentWidget attachmentWidget = findViewById(mStemAttachmentIds[i]);
            attachmentWidget.stopAttachmentPlay();
        }
    }

    /**
     * Stops every filled slot and also makes each one visible.
     */
    public void stopAllResourcePlayer() {
        for (int i = 0; i < Math.min(getStemAttachments().size(), mStemAttachmentIds.length); i++) {
            AttachmentWidget widget = findViewById(mStemAttachmentIds[i]);
            widget.setVisibility(VISIBLE);
            widget.stopAttachmentPlay();
        }
    }

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }
}
