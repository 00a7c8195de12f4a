/*
 * Draws nothing, and the annotation tool settings are only stored. onDown returns true so the
 * detector sees the rest of each gesture. A confirmed single tap goes to onSingleClicked, and a
 * double tap flips dragScale before calling onDoubleClicked. Either fit-to-view call clears
 * dragScale. resetStatus returns to SIGHT and PEN and reports both undo steps as off, which
 * matches the undo and redo stacks that stay empty.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.gensee.doc.CtrlMode;
import com.gensee.doc.DrawMode;
import com.gensee.doc.LINE_SIZE;
import com.gensee.doc.OnAnnoEraseUserIdListener;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.pdu.IGSDocView;
import com.gensee.pdu.OnReAndUndoListener;

/**
 * Stand-in for the Gensee SDK document view. The room on this machine shares no documents, so it
 * shows an empty page; it keeps the annotation tool settings and reports taps to its listener.
 */
public class GSDocViewGx extends View implements IGSDocView {
    private OnDocViewEventListener onDocViewEventListener;
    private OnAnnoEraseUserIdListener onAnnoEraseUserIdListener;
    private OnReAndUndoListener onReAndUndoListener;
    private CtrlMode ctrlMode = CtrlMode.SIGHT;
    private DrawMode drawMode = DrawMode.PEN;
    private LINE_SIZE lineSize = LINE_SIZE.M;
    private int paintColor;
    private boolean dragScale;
    private final GestureDetector detector;

    public GSDocViewGx(Context context) {
        this(context, null);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onDocViewEventListener != null && onDocViewEventListener.onSingleClicked(GSDocViewGx.this);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                dragScale = !dragScale;
                return onDocViewEventListener != null && onDocViewEventListener.onDoubleClicked(GSDocViewGx.this);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.onDocViewEventListener = listener;
    }

    public void setOnAnnoEraseUserIdListener(OnAnnoEraseUserIdListener listener) {
        this.onAnnoEraseUserIdListener = listener;
    }

    public void setOnReAndUndoListener(OnReAndUndoListener listener) {
        this.onReAndUndoListener = listener;
    }

    @Override
    public boolean isDragScale() {
        return dragScale;
    }

    @Override
    public void showAdaptViewWidthAlignTop() {
        dragScale = false;
        invalidate();
    }

    @Override
    public void showAdaptViewHeightAlignLeft() {
        dragScale = false;
        invalidate();
    }

    public void setEndAnimation(boolean endAnimation) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setCtrlMode(CtrlMode ctrlMode) {
        this.ctrlMode = ctrlMode;
    }

    public void setAnnoMakeType(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    public void setStrokeWidth(LINE_SIZE lineSize) {
        this.lineSize = lineSize;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    /** There are no annotations on the empty page, so nothing can be undone or redone. */
    public int getUndoStackSize() {
        return 0;
    }

    public int getRedoStackSize() {
        return 0;
    }

    public void undoStep() {
    }

    public void redoStep() {
    }

    public void eraseAll() {
    }

    public void resetStatus() {
        ctrlMode = CtrlMode.SIGHT;
        drawMode = DrawMode.PEN;
        if (onReAndUndoListener != null) {
            onReAndUndoListener.onPreStepEnable(false);
            onReAndUndoListener.onNextStepEnable(false);
        }
    }

    public void onPause() {
    }

    public void closeDoc() {
        invalidate();
    }

    public void destroy() {
        onDocViewEventListener = null;
        onAnnoEraseUserIdListener = null;
        onReAndUndoListener = null;
    }
}
