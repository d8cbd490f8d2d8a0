/*
 * Inflates the activity_purchase_book layout when the activity is created and holds no other
 * behaviour.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import uz.hilolnashr.oltin_silsila.R

class PurchaseBookActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_book)
    }
}
