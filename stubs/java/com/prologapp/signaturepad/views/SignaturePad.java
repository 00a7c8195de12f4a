package com.prologapp.signaturepad.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for this fork of the signature pad: hands on to the served
 * com.github.gcacace:signature-pad view, which has the same API.
 */
public class SignaturePad extends com.github.gcacace.signaturepad.views.SignaturePad {

    /** The pad's touch, sign and clear events. */
    public interface OnSignedListener extends com.github.gcacace.signaturepad.views.SignaturePad.OnSignedListener {
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
