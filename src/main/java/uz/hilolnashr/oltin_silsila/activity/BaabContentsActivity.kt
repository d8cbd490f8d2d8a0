/*
 * Shows the hadiths of one chapter of a book as a list and lets the reader change the Arabic and
 * Uzbek text sizes and the page colours through bubble popups opened from toolbar menu items.
 * onCreate reads the ids and titles from the intent, loads the rows through Db and hands them to
 * BaabContentsAdapter; if that fails, the activity shows a toast and closes. Seek bar moves in the
 * popups reach onProgressChanged and colour taps reach onClick. Both write the new value to Config
 * and call notifyDataSetChanged so the list redraws with the stored settings. popupWindow keeps
 * only the latest popup, which onClick dismisses.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.adapters.BaabContentsAdapter
import uz.hilolnashr.oltin_silsila.databinding.ActivityBaabContentsBinding
import uz.hilolnashr.oltin_silsila.databinding.DropdownTextBackgroundSettingsBinding
import uz.hilolnashr.oltin_silsila.databinding.DropdownTextSizeSettingsBinding
import uz.hilolnashr.oltin_silsila.extension.getStatusBarHeight
import uz.hilolnashr.oltin_silsila.fragments.AppendixFragment
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.helper.MarginDecoration

class BaabContentsActivity : BaabsBaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        AppendixFragment.OnFragmentInteractionListener {

    lateinit var binding: ActivityBaabContentsBinding
    /**
     * Each id is overwritten in onCreate by its intent extra, which becomes -1 when the extra is
     * absent.
     */
    private var kitaabId: Int = 0
    private var kitaabSectionId: Int = 0
    private var baabId: Int = 0
    private var baabNumber: Int = 0
    private lateinit var recyclerView: RecyclerView
    /**
     * Holds only the popup opened most recently; each menu tap replaces it, so onClick can dismiss
     * only that one.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Stays null when the chapter has no hadiths or loading failed, so other methods reach the
     * list through recyclerView.adapter with safe calls.
     */
    var adapter: BaabContentsAdapter? = null
    var toolbar_my: Toolbar? = null
    /**
     * Set in onCreate, where a missing extra becomes an empty string rather than null.
     */
    private var uzbekTitle: String = ""
    private var arabicTitle: String = ""
    private var description: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setAdapterData runs, because the empty-chapter branch
        // writes to binding.noHadithText.
        binding = ActivityBaabContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeToolbar()

        kitaabId = intent.getIntExtra("kitaabId", -1)
        kitaabSectionId = intent.getIntExtra("kitaabSectionId", -1)
        baabId = intent.getIntExtra("baabId", -1)
        baabNumber = intent.getIntExtra("baabNumber", -1)
        uzbekTitle = intent.getStringExtra("uzbekTitle").orEmpty()
        arabicTitle = intent.getStringExtra("arabicTitle").orEmpty()
        description = intent.getStringExtra("description").orEmpty()

        recyclerView = binding.baabContentsList
        recyclerView.addItemDecoration(MarginDecoration(this))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // setAdapterData may call finish() on failure, but the rest of onCreate still runs and
        // sets up the toolbar menu.
        setAdapterData(recyclerView, kitaabId, baabId, baabNumber, uzbekTitle, arabicTitle, description)

        toolbar_my = findViewById(R.id.toolbar_my)
        val inflater = menuInflater
        inflater.inflate(R.menu.activity_kitaab_menu, toolbar_my!!.menu)
        // Forwards toolbar item taps to onOptionsItemSelected, so both popups are opened by that
        // one handler.
        toolbar_my?.setOnMenuItemClickListener {
            onOptionsItemSelected(it)
        }
    }

    private fun setAdapterData(recyclerView: RecyclerView, kitaabId: Int, baabId: Int, baabNumber: Int,
                               uzbekTitle: String, arabicTitle: String, description: String) {
        try {
            // Any exception from this read or from building the adapter is caught below, which
            // ends the activity.
            val baabHadiths = Db.getBaabHadiths(this, kitaabId, baabId)
            // A missing "id" list still counts as content; only an empty one does not
            if (baabHadiths.size > 0 && baabHadiths["id"]?.isEmpty() != true) {
                adapter = BaabContentsAdapter(this, kitaabId, kitaabSectionId, baabId, baabNumber, baabHadiths, uzbekTitle, arabicTitle, description)
                recyclerView.adapter = adapter
                recyclerView.adapter?.notifyDataSetChanged()
            } else {
                binding.noHadithText.visibility = View.VISIBLE
                binding.noHadithText.text = resources.getString(R.string.no_hadith_in_this_chapter)
            }
        } catch (e: Exception) {
            // Reached on any exception in the block above; the toast is shown and finish() closes
            // this screen.
            val toast = Toast.makeText(this, "Аввал китобни юклаб олинг!", Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val view = findViewById<Toolbar>(R.id.toolbar_my)
        // Finds the tapped item's own view inside the toolbar, so the popup arrow can point at it.
        val menuItemView = view?.findViewById(item.itemId) as View
        val location = IntArray(2)
        menuItemView.getLocationOnScreen(location)
        // Horizontal centre of the item on screen, for example left edge 600 and width 96 give
        // 648.
        val anchorX = location[0] + menuItemView.width / 2.toFloat()
        // Both dimensions are read in pixels and truncated; the seek bars below work in offsets
        // from min_text_size.
        val max_text_size = applicationContext.resources.getDimension(R.dimen.max_text_size).toInt()
        val min_text_size = applicationContext.resources.getDimension(R.dimen.min_text_size).toInt()

        when (item.itemId) {
            R.id.dropdown_text_size_settings -> {
                val context = this
                val bubbleView = LayoutInflater.from(context).inflate(
                        R.layout.dropdown_text_size_settings, null)
                val bubbleLayout = bubbleView as BubbleLayout
                val binding = DropdownTextSizeSettingsBinding.bind(bubbleLayout)
                // Measured first, so the arrow and the offset below centre on its real width.
                bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                bubbleLayout.setArrowPosition(bubbleLayout.measuredWidth / 2.toFloat())
                popupWindow = BubblePopupHelper.create(context, bubbleLayout)
                popupWindow?.let { popup ->
                    // Arabic text size setting
                    binding.arabicTextSizeSetting.max = max_text_size - min_text_size
                    binding.arabicTextSizeSetting.progress = Config.getArabicTextSize(context) - min_text_size
                    // The listener is attached after progress is set, so the starting value is not
                    // written back to Config.
                    binding.arabicTextSizeSetting.setOnSeekBarChangeListener(this)
                    // Uzbek text size setting
                    binding.uzbekTextSizeSetting.max = max_text_size - min_text_size
                    binding.uzbekTextSizeSetting.progress = Config.getUzbekTextSize(context) - min_text_size
                    binding.uzbekTextSizeSetting.setOnSeekBarChangeListener(this)
                    popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Calling the elevation method for compatible devices
                        popup.elevation = 20F
                    }
                    // Centres the bubble on the item and then shifts it 20 px left: anchorX 648
                    // with a 300 px bubble gives 648 - 150 - 20 = 478.
                    val xOffset = (anchorX - bubbleLayout.measuredWidth / 2.toFloat() - 20).toInt()
                    // The y position is the toolbar height plus the status bar height, so the
                    // popup opens just below the toolbar.
                    popup.showAtLocation(toolbar_my, Gravity.NO_GRAVITY, xOffset, toolbar_my!!.height +
                            getStatusBarHeight())
                }
                return true
            }
            R.id.dropdown_text_background_settings -> {
                val context = this
                val bubbleView = LayoutInflater.from(context).inflate(
                        R.layout.dropdown_text_background_settings, null)
                val bubbleLayout = bubbleView as BubbleLayout
                val binding = DropdownTextBackgroundSettingsBinding.bind(bubbleLayout)
                // Measured first, so the arrow and the offset below centre on its real width.
                bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                bubbleLayout.setArrowPosition(bubbleLayout.measuredWidth / 2.toFloat())
                popupWindow = BubblePopupHelper.create(context, bubbleLayout)
                popupWindow?.let { popup ->
                    binding.whiteBackground.setOnClickListener(this)
                    binding.blackBackground.setOnClickListener(this)
                    binding.nightBackground.setOnClickListener(this)
                    popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Calling the elevation method for compatible devices
                        popup.elevation = 20F
                    }
                    // Set color rounded corners to settings views
                    val currentColor = Config.getBackgroundColor(context)
                    if (currentColor != ContextCompat.getColor(context, R.color.color_transparent)) {
                        binding.whiteBackground.setBackgroundResource(R.drawable.layout_white_rounded_corners)
                    } else {
                        binding.whiteBackground.setBackgroundResource(R.drawable.layout_white_selected_rounded_corners)
                    }
                    if (currentColor != ContextCompat.getColor(context, R.color.color_black)) {
                        binding.blackBackground.setBackgroundResource(R.drawable.layout_black_rounded_corners)
                    } else {
                        binding.blackBackground.setBackgroundResource(R.drawable.layout_black_selected_rounded_corners)
                    }
                    if (currentColor != ContextCompat.getColor(context, R.color.colorYellow)) {
                        binding.nightBackground.setBackgroundResource(R.drawable.layout_night_rounded_corners)
                    } else {
                        binding.nightBackground.setBackgroundResource(R.drawable.layout_night_selected_rounded_corners)
                    }
                    // Padding is set after the backgrounds because setting a background drawable
                    // can replace the view's padding with the drawable's own.
                    binding.whiteBackground.setPadding(context.dip(8), context.dip(8), context.dip(8), context.dip(8))
                    binding.blackBackground.setPadding(context.dip(8), context.dip(8), context.dip(8), context.dip(8))
                    binding.nightBackground.setPadding(context.dip(8), context.dip(8), context.dip(8), context.dip(8))
                    val xOffset = (anchorX - bubbleLayout.measuredWidth / 2.toFloat() - 20).toInt()
                    popup.showAtLocation(toolbar_my, Gravity.NO_GRAVITY, xOffset, toolbar_my!!.height +
                            getStatusBarHeight())
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps the tapped choice to a background and text colour pair, for example black_background
     * gives a black background with white text; any other id falls back to the white pair.
     */
    override fun onClick(view: View?) {
        val bgColor: Int
        val textColor: Int
        when (view?.id) {
            R.id.white_background -> {
                bgColor = R.color.color_transparent
                textColor = R.color.color_orange_text
            }
            R.id.black_background -> {
                bgColor = R.color.color_black
                textColor = R.color.color_white
            }
            R.id.night_background -> {
                bgColor = R.color.colorYellow
                textColor = R.color.color_black
            }
            else -> {
                bgColor = R.color.color_transparent
                textColor = R.color.color_orange_text
            }
        }
        // The resource ids are resolved to actual colour ints before they are stored, and Config
        // keeps those ints.
        val color = ContextCompat.getColor(this, bgColor)
        val colorText = ContextCompat.getColor(this, textColor)
        Config.setTextColor(this, colorText)
        Config.setBackgroundColor(this, color)
        // Reads the background back from Config instead of using color directly, so the screen
        // shows what was stored.
        binding.baabContents.backgroundColor = Config.getBackgroundColor(this)
        binding.noHadithText.textColor = colorText
        // Redraws the list so the adapter picks up the new colours from Config.
        recyclerView.adapter?.notifyDataSetChanged()
        if (popupWindow != null) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Called for both seek bars in the text size popup; the bar's id decides which language's size
     * is stored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores changes made in code, so only the reader's drags are saved.
        if (!fromUser) {
            return
        }
        // Reverses the offset from onOptionsItemSelected: progress 6 with a minimum of 14 stores a
        // size of 20.
        val textSize = progress + applicationContext.resources.getDimension(R.dimen.min_text_size).toInt()
        when (seekBar?.id) {
            R.id.arabic_text_size_setting -> Config.setArabicTextSize(this, textSize)
            R.id.uzbek_text_size_setting -> Config.setUzbekTextSize(this, textSize)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Left empty because the size is already saved on every change in onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Repaints only the root background from Config; it leaves the text colour and the list items
     * as they are.
     */
    fun setBackgroundColor() {
        binding.baabContents.backgroundColor = Config.getBackgroundColor(this)
    }

    /**
     * The appendix fragment callback needs no handling here.
     */
    override fun onFragmentInteraction(uri: Uri) {}
}
