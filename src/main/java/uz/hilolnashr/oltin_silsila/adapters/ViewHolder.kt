/*
 * Keeps the ConstraintLayout with the given id from each row, so adapters reach row views through
 * mainView.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

open class ViewHolder(itemView: View, id: Int) : RecyclerView.ViewHolder(itemView) {

    var mainView: ConstraintLayout = itemView.findViewById(id)
}
