/*
 * Reads a reward amount typed in yuan and turns it into cents, capped at 200000 (2000 yuan). On
 * commit it hands the amount to the activity's RewardHolder. initComp uses the layout's edit box
 * and commit button when they exist, and otherwise builds both into rootView. A commit tap goes to
 * onClick, which checks the amount with getAmount and then runs the callback set by
 * setOnCommitted.
 */
package com.gensee.glivesdk.holder.reward;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;

/**
 * The custom reward amount: the user types an amount in yuan (at most 2000) and rewards it. The
 * amount goes to the room's reward panel in cents.
 */
public class AmountInputHolder extends BaseHolder {

    /**
     * The cap in cents: 2000 yuan times 100.
     */
    private static final int MAX_CENTS = 200000;

    protected EditText edtAmount;
    protected TextView tvCommit;
    private Runnable onCommitted;

    public AmountInputHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        View edit = findViewById(R.id.gl_amount_edt);
        if (edit instanceof EditText) {
            edtAmount = (EditText) edit;
            tvCommit = (TextView) findViewById(R.id.gl_amount_commit);
        } else if (rootView instanceof ViewGroup) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            edtAmount = new EditText(getContext());
            edtAmount.setId(R.id.gl_amount_edt);
            edtAmount.setHint(R.string.gl_amount_hint);
            // Numbers with a decimal point, so fractions of a yuan can be typed.
            edtAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            row.addView(edtAmount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvCommit = new TextView(getContext());
            tvCommit.setId(R.id.gl_amount_commit);
            tvCommit.setText(R.string.gl_amount_commit);
            row.addView(tvCommit);
            ((ViewGroup) rootView).addView(row, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Null when rootView neither holds the edit box nor is a ViewGroup; then nothing can be
        // committed.
        if (tvCommit != null) {
            tvCommit.setOnClickListener(this);
        }
    }

    @Override
    protected void initData(Object value) {
    }

    /**
     * Run after a valid amount was handed on (the dialog closes itself with it).
     */
    public void setOnCommitted(Runnable onCommitted) {
        this.onCommitted = onCommitted;
    }

    /**
     * The typed amount in cents, or -1 when it isn't a positive number.
     */
    public int getAmount() {
        try {
            // Rounded to whole cents and capped: "12.5" gives 1250, and "3000" gives 300000, then
            // 200000. "0" or "-1" give -1, and empty or non-numeric text throws and gives -1.
            double yuan = Double.parseDouble(edtAmount.getText().toString().trim());
            int cents = (int) Math.round(yuan * 100);
            return cents > 0 ? Math.min(cents, MAX_CENTS) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.gl_amount_commit) {
            return;
        }
        int cents = getAmount();
        if (cents <= 0) {
            // An invalid amount shows the hint as the field's error and leaves the dialog open.
            edtAmount.setError(getString(R.string.gl_amount_hint));
            return;
        }
        if (getContext() instanceof BaseLiveActivity) {
            RewardHolder rewardHolder = ((BaseLiveActivity) getContext()).getRewardHolder();
            if (rewardHolder != null) {
                rewardHolder.startAliPay(cents, " ");
            }
        }
        // Runs once the amount is valid, whether or not a reward panel was found to take it.
        if (onCommitted != null) {
            onCommitted.run();
        }
    }
}
