/*
 * Lists saved bookmarks in a RecyclerView, one row per SilSilaBookmark. It passes the tapped
 * bookmark to the caller's BookMarkListener, which decides what happens next.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.hilal.ebook.database.roomBook.SilSilaBookmark
import uz.hilolnashr.oltin_silsila.R

class BookmarksAdapter(private val context: Context, val bookmarks: List<SilSilaBookmark>,val mListener: BookMarkListener) : RecyclerView.Adapter<ViewHolder>() {

    interface BookMarkListener{
        fun onBookmarkPressed(bookmark: SilSilaBookmark)
    }
        
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.activity_bookmark_view, parent, false)

        return ViewHolder(itemView, R.id.bookmark)
        
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bookmark = bookmarks[position]
        val bookmarkDescription = holder.mainView.findViewById<TextView>(R.id.bookmark_description)
        // Builds a label such as 2-китоб, 5-боб, 17-хадис from the book id, chapter number and
        // hadith id.
        bookmarkDescription.text  = bookmark.kitaab_id.toString()+"-китоб, "+bookmark.baab_number.toString()+"-боб, "+bookmark.hadith_id.toString()+"-хадис"
        holder.mainView.setOnClickListener {
            // Looks the bookmark up again by the position captured at bind time, so the bookmarks
            // list must not shrink while these rows are still on screen.
            mListener.onBookmarkPressed(bookmarks[position])
        }

    }

    override fun getItemCount(): Int {
        return bookmarks.size
    }


}
