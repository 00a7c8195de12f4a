package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Stand-in for the Gensee SDK document annotation base: its type, colour, line size, selection,
 * the paint it draws with and the touch handling a subclass gives it.
 */
public abstract class AbsAnno {
    private int type;
    private int argbColor;
    private byte linesize;
    protected boolean isSelected;
    protected float preX;
    protected float preY;
    protected float downX;
    protected float downY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getArgbColor() {
        return argbColor;
    }

    public void setArgbColor(int argbColor) {
        this.argbColor = argbColor;
        paint.setColor(argbColor);
    }

    public byte getLinesize() {
        return linesize;
    }

    public void setLinesize(byte linesize) {
        this.linesize = linesize;
        paint.setStrokeWidth(linesize);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Paint getPaint() {
        return paint;
    }

    public abstract void draw(Canvas canvas, Matrix matrix);

    public abstract void touchDown(float x, float y);

    public abstract void touchMove(float x, float y);

    public abstract void touchDraw(Canvas canvas, Matrix matrix);

    public abstract boolean contain(float x, float y);
}
