/*
 * Shows an image annotation on a page: it loads a bitmap from a local file, keeps it in a
 * rectangle with page coordinates, and draws it through the view matrix. Touch-down records the
 * start point, and touch-move shifts the rectangle. `scall` resizes it around a pivot. Both keep
 * the rectangle inside the page size given by `setPageWidthAndHeight`. After each change of
 * bounds, `resetRect` rebuilds the outline path used for the selection frame.
 */
package com.gensee.pdu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class AnnoPicture extends AnnoRect {
    private static final String TAG = "AnnoPicture";
    private String url;
    private String localPath;
    private Bitmap bitmap;

    /**
     * Sets up type 24, opaque red and a line size of 2, as used for the selection outline.
     */
    public AnnoPicture() {
        setType(24);
        setArgbColor(0xffff0000);
        setLinesize((byte) 2);
    }

    /**
     * The rectangle starts at the origin with the bitmap's pixel size. If the file cannot be
     * decoded, the size is 0x0 and the bitmap is null.
     */
    public AnnoPicture(String url, String localPath) {
        this();
        Bitmap bitmap1 = BitmapFactory.decodeFile(localPath);
        float width = 0 + (null == bitmap1 ? 0 : bitmap1.getWidth());
        float height = 0 + (null == bitmap1 ? 0 : bitmap1.getHeight());
        setLeft(0);
        setTop(0);
        setRight(width);
        setBottom(height);
        setUrl(url);
        setBitmap(bitmap1);
        setLocalPath(localPath);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        // The matrix's scale and translation entries map the page-space bounds to screen space,
        // and the bitmap is stretched to fill that rectangle.
        Bitmap bitmap1 = getBitmap();
        if (null == bitmap) {
            return;
        }

        float[] values = new float[9];
        matrix.getValues(values);

        canvas.drawBitmap(bitmap1, null, new RectF(getX(values, getLeft()), getY(values, getTop()),
                getX(values, getRight()), getY(values, getBottom())), new Paint());
        // The dashed effect is set on the shared paint before the parent draws, so the selected
        // frame appears dashed.
        if (isSelected) {
            DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
            getPaint().setPathEffect(pathEffect);
            super.draw(canvas, matrix);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Decodes `localPath` lazily on first use and caches the result. A failed decode leaves the
     * field null, so the next call tries again.
     */
    private Bitmap getBitmap() {
        if (null != bitmap) {
            return bitmap;
        }

        if (null != localPath) {
            bitmap = BitmapFactory.decodeFile(localPath);

        }
        return bitmap;
    }

    @Override
    public void touchDown(float x, float y) {
        preX = x;
        downX = x;
        preY = y;
        downY = y;

    }

    @Override
    public void touchMove(float x, float y) {
        // Moves by the change since the last event, not since touch-down. When an edge would leave
        // the page, the rectangle is pinned to that edge and keeps its size. For example, left 10
        // and right 60 moved by -20 become left 0 and right 50.
        float changeX = x - preX;
        float changeY = y - preY;
        float left = getLeft() + changeX;
        float right = getRight() + changeX;
        float top = getTop() + changeY;
        float bottom = getBottom() + changeY;
        if (left <= 0) {
            right = getRight() - getLeft();
            left = 0;
        } else if (right > pw) {
            left = getLeft() + (pw - getRight());
            right = pw;
        }

        if (top < 0) {
            bottom = getBottom() - getTop();
            top = 0;
        } else if (bottom > ph) {
            top = getTop() + (ph - getBottom());
            bottom = ph;
        }
        setLeft(left);
        setRight(right);
        setTop(top);
        setBottom(bottom);
        preX = x;
        preY = y;
        resetRect();
    }

    /**
     * Uses only the scale (index 0) and translation (index 2) entries of `Matrix.getValues`. Index
     * 4 and index 5 play the same roles for y.
     */
    float getX(float matrix[], float x) {
        return x * matrix[0] + matrix[2];
    }

    float getY(float matrix[], float y) {
        return y * matrix[4] + matrix[5];
    }


    @Override
    public void touchDraw(Canvas canvas, Matrix matrix) {
        draw(canvas, matrix);
    }

    @Override
    public boolean contain(float x, float y) {
        return x <= getRight() && x >= getLeft() && y >= getTop() && y <= getBottom();
    }

    /**
     * Scales around (vx, vy), limiting the factor so the rect stays within the page.
     */
    public void scall(float s, float vx, float vy) {
        float left = getLeft();
        float right = getRight();
        float top = getTop();
        float bottom = getBottom();
        // These locals shadow the page fields; `this.pw` and `this.ph` below mean the page size.
        // `pl`, `pw`, `pt` and `ph` here are the distances from the pivot to each edge.
        float pl = vx - left;
        float pw = right - vx;
        float ph = bottom - vy;
        float pt = vy - top;

        float nleft = vx - pl * s;
        float nright = vx + pw * s;
        float ntop = vy - pt * s;
        float nbottom = vy + ph * s;
        // These are the largest factors that keep each edge on the page. For example, with left
        // 10, right 50, pivot 30, factor 2 and page width 100, the new left would be -10, so `sL`
        // = 30/20 = 1.5 is used and the new bounds are 0..60.
        float sL = vx / pl;
        float sR = (this.pw - vx) / pw;
        float sT = vy / pt;
        float sB = (this.ph - vy) / ph;
        float sH = s;
        if (nleft <= 0 && nright >= this.pw) {
            sH = Math.min(sL, sR);
        } else if (nleft <= 0) {
            sH = sL;
        } else if (nright >= this.pw) {
            sH = sR;
        }

        if (ntop <= 0 && nbottom >= this.ph) {
            s = Math.min(sB, sT);
        } else if (ntop <= 0) {
            s = sT;
        } else if (nbottom >= this.ph) {
            s = sB;
        }

        // Horizontal and vertical limits are combined with min, so both axes scale by one factor
        // and the aspect ratio is kept.
        s = Math.min(sH, s);
        setLeft(vx - pl * s);
        setRight(vx + pw * s);
        setTop(vy - pt * s);
        setBottom(vy + ph * s);
        resetRect();
    }

    private void resetRect() {
        Path redPath = getPath();
        redPath.reset();
        // The outline is inset by the line size so the stroke stays inside the image bounds.
        redPath.addRect(getLeft() + getLinesize(), getTop() + getLinesize(), getRight() - getLinesize(), getBottom() - getLinesize(), Path.Direction.CW);

    }

    /**
     * Copies only the bounds. Any other annotation type is ignored.
     */
    public void updateFromOther(AbsAnno anno) {
        if (!(anno instanceof AnnoPicture)) {
            return;
        }
        AnnoPicture annoPicture = (AnnoPicture) anno;
        setLeft(annoPicture.getLeft());
        setRight(annoPicture.getRight());
        setTop(annoPicture.getTop());
        setBottom(annoPicture.getBottom());
        resetRect();
    }

    /**
     * Page bounds for clamping. They are zero until `setPageWidthAndHeight` runs, so call it
     * before moving or scaling.
     */
    private float pw;
    private float ph;

    public void setPageWidthAndHeight(float pw, float ph) {
        this.pw = pw;
        this.ph = ph;

    }
}
