/*
 * Pad variant of the reward panel. Tapping the root overlay closes the panel, and a visible close
 * button does the same. layoutByOrientation ignores the orientation value for layout: it always
 * centers a fixed 375 by 315 dp content box with the cover collapsed. It passes the orientation on
 * only to the amount dialog's builder, and only while that dialog is showing. createAmountDialog
 * builds the dialog from a pad layout with its own close button and stores both builder and dialog
 * in the inherited fields that layoutByOrientation reads.
 */
package com.gensee.glivesdk.holder.reward.pad;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.reward.CustomAmountDialog;
import com.gensee.glivesdk.holder.reward.RewardHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.ResizeLayout;

public class PadRewardHolder extends RewardHolder {

    private View gs_iv_reward_close;

    public PadRewardHolder(View convertView, Object obj) {
        super(convertView, obj);
    }

    @Override
    protected void initComp(Object obj) {
        super.initComp(obj);

        rootView.setOnClickListener(view -> {
                show(false);
        });
        // A clickable content area consumes taps, so tapping inside the panel does not reach the
        // root listener that closes it.
        llSponsorContent.setClickable(true);

        gs_iv_reward_close = findViewById(R.id.gs_iv_reward_close);
        gs_iv_reward_close.setVisibility(View.VISIBLE);
        gs_iv_reward_close.setOnClickListener(view -> show(false));
    }

    @Override
    public void layoutByOrientation(int orientation) {
        if (dialog != null && dialog.isShowing() && builder != null) {
            builder.onConfigChanged(orientation);
        }
        LinearLayout.LayoutParams sponsorLp = (LinearLayout.LayoutParams) viewCover.getLayoutParams();
        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) llSponsorContent.getLayoutParams();

        ((LinearLayout) rootView).setOrientation(LinearLayout.HORIZONTAL);
        ((LinearLayout) rootView).setGravity(Gravity.CENTER);

        // Zero size plus GONE removes the cover from the horizontal row, leaving only the centered
        // content.
        sponsorLp.width = 0;
        sponsorLp.height = 0;

        contentLp.width = GenseeUtils.dp2px(getContext(), 375);
        contentLp.height = GenseeUtils.dp2px(getContext(), 315);

        viewCover.setLayoutParams(sponsorLp);
        viewCover.setVisibility(View.GONE);

        llSponsorContent.setLayoutParams(contentLp);
    }

    @Override
    protected CustomAmountDialog createAmountDialog() {
        builder = new CustomAmountDialog.Builder(getContext());

        // The inflated layout's root must be a ResizeLayout for this cast to succeed.
        ResizeLayout contentView = (ResizeLayout) LayoutInflater.from(getContext()).inflate(R.layout.gl_gs_pad_amount_dialog, null);
        contentView.findViewById(R.id.gs_iv_reward_close).setVisibility(View.VISIBLE);
        // The dialog's close button hides this holder through show(false), the same action as the
        // panel's own close button.
        contentView.findViewById(R.id.gs_iv_reward_close).setOnClickListener(view -> show(false));

        builder.setResizeLayout(contentView);
        PadAmountInputHolder amountInputHolder = new PadAmountInputHolder(contentView, null);
        builder.setAmountInputHolder(amountInputHolder);
        dialog = builder.create();
        return dialog;
    }
}
