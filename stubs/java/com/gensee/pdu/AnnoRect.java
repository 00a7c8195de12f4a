package com.gensee.pdu;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Stand-in for the Gensee SDK rectangle annotation: bounds in page coordinates and an outline path
 * drawn through the page-to-view matrix. Dragging from the down point sets the opposite corner.
 */
public class AnnoRect extends AbsAnno {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private final Path path = new Path();

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public Path getPath() {
        return path;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        Path mapped = new Path();
        path.transform(matrix, mapped);
        canvas.drawPath(mapped, paint);
    }

    @Override
    public void touchDown(float x, float y) {
        downX = x;
        downY = y;
        preX = x;
        preY = y;
        left = right = x;
        top = bottom = y;
        path.reset();
    }

    @Override
    public void touchMove(float x, float y) {
        left = Math.min(downX, x);
        right = Math.max(downX, x);
        top = Math.min(downY, y);
        bottom = Math.max(downY, y);
        preX = x;
        preY = y;
        path.reset();
        path.addRect(left, top, right, bottom, Path.Direction.CW);
    }

    @Override
    public void touchDraw(Canvas canvas, Matrix matrix) {
        draw(canvas, matrix);
    }

    @Override
    public boolean contain(float x, float y) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
