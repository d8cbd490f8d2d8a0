package uz.hilolnashr.oltin_silsila.helper

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a 4 dp margin on every side of each list item.
 */
class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once and truncated; at density 2.625 this gives 10.5, so 10 px.
     * Neighbouring items end up two margins apart.
     */
    private val margin = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(margin, margin, margin, margin)
    }
}
