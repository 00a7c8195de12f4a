package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * A view a stream is rendered into: it holds the render surface (getCanvas).
 */
public class BRTCAdaptCanvas extends FrameLayout {
    private final TextureView canvas;

    public BRTCAdaptCanvas(Context context) {
        super(context);
        canvas = new TextureView(context);
        addView(canvas, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getCanvas() {
        return canvas;
    }
}
