/*
 * Lists readings in a RecyclerView, one row per entry of the "uz_title" list in a map of parallel
 * string lists. Each row shows its title. A tap opens ArticleActivity with that title and the
 * "content" entry at the same position.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.startActivity
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.ArticleActivity

class ReadersAdapter(private val context: Context, private val items: LinkedHashMap<String, ArrayList<String>>) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_readers_view, parent, false)
        return ViewHolder(view, R.id.readers_view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The TextView is looked up on every bind, since the shared ViewHolder keeps only
        // mainView.
        val readersDescription = holder.mainView.findViewById<TextView>(R.id.reading_description)
        readersDescription.text = items["uz_title"]?.get(position) ?: "book name"

        holder.mainView.setOnClickListener {
            context.startActivity<ArticleActivity>("title" to (items["uz_title"]?.get(position) ?: "book name"), "content" to (items["content"]?.get(position) ?: ""))
        }
    }

    /**
     * content is read at the same positions on tap, so it needs as many entries as uz_title.
     */
    override fun getItemCount(): Int {
        return items["uz_title"]?.size ?: 0
    }
}
