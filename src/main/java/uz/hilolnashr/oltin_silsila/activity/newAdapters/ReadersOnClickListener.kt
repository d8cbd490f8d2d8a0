/*
 * Callback that receives the position of a clicked item.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

interface ReadersOnClickListener {
    fun onClick(position: Int)
}
