/*
 * Reports each size change of this LinearLayout to at most one listener: onSizeChanged lets the
 * base class update first, then hands on the new width and height.
 */
package com.garvelia.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout, inflated from a layout, that reports each size change to its listener.
 */
public class PloomLinearLayout extends LinearLayout {
    private OnPloomViewChanged listener = null;

    public interface OnPloomViewChanged {
        void onResized(int width, int height);
    }

    public PloomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnPloomViewChangedListener(OnPloomViewChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.listener != null) {
            this.listener.onResized(w, h);
        }
    }
}
