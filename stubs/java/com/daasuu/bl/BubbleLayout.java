// Stand-in for the BubbleLayout library (com.daasuu.bl, not served): only the members this app calls, written from
// its callers. A plain FrameLayout: the bubble's arrow is not drawn.
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private float arrowPosition;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept only: no arrow is drawn. */
    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
    }
}
