/*
 * Shows the presenter's answer card and then its result inside one content column. initData
 * registers this holder with CardImpl. Each card callback is posted onto the holder's thread and
 * rebuilds the column from scratch. A publish keeps the card and builds one CheckBox per option;
 * submit sends the ticked indices to RTLive.cardSubmit. Close hides the panel and, while a card is
 * kept and setTvCardExpand has supplied a line, shows that line so a tap can reopen it. onCardEnd
 * drops the card and hides both.
 */
package com.gensee.glivesdk.holder.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.card.Card;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.card.impl.CardImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer card the presenter sends: its question with options A, B, C..., sent back with the
 * options ticked; later the result (how many chose each option). Closing the card leaves an
 * "open the answer card" line that brings it back while the card lasts.
 */
public class CardHolder extends BaseHolder implements CardImpl.OnCardHolderListener {

    /**
     * Vertical column under rootView; every callback empties and refills it.
     */
    private LinearLayout content;
    private TextView tvCardExpand;
    /**
     * A box's position here is the index sent on submit: box 0 is A, box 1 is B.
     */
    private final List<CheckBox> options = new ArrayList<>();
    /**
     * Set by a publish and cleared by onCardEnd; closing offers the expand line only while it is
     * set.
     */
    private Card card;

    public CardHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
        if (value instanceof CardImpl) {
            ((CardImpl) value).setOnCardHolderListener(this);
        }
    }

    @Override
    protected void initComp(Object value) {
        content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // 12 dp in pixels, used on all four sides.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        show(false);
    }

    public void setTvCardExpand(TextView tvCardExpand) {
        this.tvCardExpand = tvCardExpand;
        tvCardExpand.setText(R.string.gl_card_expand);
        tvCardExpand.setOnClickListener(this);
        // Starts hidden; only a close while a card is kept reveals it.
        tvCardExpand.setVisibility(View.GONE);
    }

    @Override
    public void onCardPublish(final Card card) {
        post(new Runnable() {
            @Override
            public void run() {
                // Assigned inside the posted runnable so it changes on the same thread as the
                // views it describes.
                CardHolder.this.card = card;
                content.removeAllViews();
                // Cleared along with the views so a submit never counts boxes from an earlier
                // card.
                options.clear();
                addText(getString(R.string.gl_card_title) + "\n" + card.getQuestion());
                for (int i = 0; i < card.getOptionCount(); i++) {
                    CheckBox option = new CheckBox(getContext());
                    // 'A' + i letters the options: a card with 3 options gets A, B and C.
                    option.setText(getString(R.string.gl_card_option, String.valueOf((char) ('A' + i))));
                    options.add(option);
                    content.addView(option);
                }
                // Added after the boxes; its id lets onClick tell it apart from other lines.
                TextView submit = addText(getString(R.string.gl_card_submit));
                submit.setId(R.id.gl_card_submit);
                submit.setOnClickListener(CardHolder.this);
                addClose();
                show(true);
            }
        });
    }

    @Override
    public void onCardResultPublish(final int cardId, int abandon, final int[] itemId, final int[] counts) {
        post(new Runnable() {
            @Override
            public void run() {
                content.removeAllViews();
                options.clear();
                addText(getString(R.string.gl_card_result));
                // Pairs itemId and counts by position and stops at the shorter array or at null;
                // itemId {0, 2} with counts {5, 3} gives lines for A with 5 and C with 3.
                for (int i = 0; itemId != null && counts != null && i < itemId.length && i < counts.length; i++) {
                    addText(getString(R.string.gl_card_result_item, String.valueOf((char) ('A' + itemId[i])), counts[i]));
                }
                // card stays set here, so closing the result still offers the expand line.
                addClose();
                show(true);
            }
        });
    }

    @Override
    public void onCardEnd() {
        post(new Runnable() {
            @Override
            public void run() {
                // With card null, a later close no longer shows the expand line.
                card = null;
                show(false);
                if (tvCardExpand != null) {
                    tvCardExpand.setVisibility(View.GONE);
                }
            }
        });
    }

    private TextView addText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        content.addView(tv);
        return tv;
    }

    private void addClose() {
        TextView close = addText(getString(R.string.gl_close));
        close.setId(R.id.gl_card_close);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gl_card_submit) {
            // Ticked indices in box order: ticking A and C sends {0, 2}, ticking none sends an
            // empty array.
            List<Integer> ticked = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isChecked()) {
                    ticked.add(i);
                }
            }
            int[] optionIds = new int[ticked.size()];
            for (int i = 0; i < optionIds.length; i++) {
                optionIds[i] = ticked.get(i);
            }
            RTLive.getIns().cardSubmit(optionIds, null);
            // After a submit the panel just hides, without showing the expand line.
            show(false);
        } else if (v.getId() == R.id.gl_card_close) {
            show(false);
            if (tvCardExpand != null && card != null) {
                tvCardExpand.setVisibility(View.VISIBLE);
            }
        } else if (v == tvCardExpand) {
            tvCardExpand.setVisibility(View.GONE);
            show(true);
        }
    }
}
