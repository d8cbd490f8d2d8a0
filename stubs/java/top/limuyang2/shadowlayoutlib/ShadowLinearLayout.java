// Stand-in for the ShadowLayout library (top.limuyang2.shadowlayoutlib, not served): only what this app uses, a
// LinearLayout inflated from XML. The shadow (drawing only) is not drawn.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShadowLinearLayout extends LinearLayout {
    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
