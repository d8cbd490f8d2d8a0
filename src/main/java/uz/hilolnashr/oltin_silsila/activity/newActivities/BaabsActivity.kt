/*
 * Sets up a screen for a book's baabs: it reads the title, kitaabId and baab extras from the
 * launching intent, points BookVModel at that book, then observes its baab list for that baab
 * number.
 */
package uz.hilolnashr.oltin_silsila.activity.newActivities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.hilal.ebook.database.roomBook.BookVModel
import uz.hilolnashr.oltin_silsila.databinding.ActivityBaabs2Binding
import uz.hilolnashr.oltin_silsila.helper.Config

class BaabsActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so it outlives configuration changes.
     */
    val bookVModel : BookVModel by viewModels()
    lateinit var binding: ActivityBaabs2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaabs2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = intent?.getStringExtra("title")

        // A missing kitaabId extra falls back to Config.SAHIHUL_BUHORIY_ID, as does a null intent;
        // BookVModel receives the id as a String.
        bookVModel.initializeDao((intent?.getIntExtra("kitaabId", Config.SAHIHUL_BUHORIY_ID) ?: Config.SAHIHUL_BUHORIY_ID).toString())

        binding.rvBaabs.layoutManager = LinearLayoutManager(this)
        val baab  = intent?.getIntExtra("baab", 0) ?: 0

        // The observed list is not used yet
        bookVModel.getListBaabs(baab).observe(this){
        }


    }


}
