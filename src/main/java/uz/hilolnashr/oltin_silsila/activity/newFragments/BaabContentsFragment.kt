/*
 * Shows the hadiths of one baab of a kitaab in a RecyclerView, and lets the reader change text
 * sizes and the colour scheme from bubble popups opened by toolbar menu items. newInstance packs
 * the kitaab, the baab and a first-baab flag into the arguments, and onCreate reads them back.
 * onCreateView then observes the hadith list from ViewModelHelper.bookVModel and, on each
 * emission, builds a fresh NewBaabContentsAdapter. The fragment itself is the listener for the
 * popup seek bars and colour buttons, so those callbacks write the choice into Config and call
 * notifyDataSetChanged so rows redraw with the new settings. The popupWindow field is shared
 * between the menu handler that opens a popup and onClick, which dismisses it.
 */
package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.daasuu.bl.BubbleLayout
import com.daasuu.bl.BubblePopupHelper
import org.jetbrains.anko.dip
import uz.hilal.ebook.database.roomBook.SilSilaBaab
import uz.hilal.ebook.database.roomBook.SilSilaBookmark
import uz.hilal.ebook.database.roomBook.SilSilaHadith
import uz.hilal.ebook.database.roomBook.SilSilaKitaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.activity.newAdapters.AppendixListener
import uz.hilolnashr.oltin_silsila.activity.newAdapters.NewBaabContentsAdapter
import uz.hilolnashr.oltin_silsila.databinding.DropdownTextBackgroundSettingsBinding
import uz.hilolnashr.oltin_silsila.databinding.DropdownTextSizeSettingsBinding
import uz.hilolnashr.oltin_silsila.databinding.FragmentBaabContentsBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew
import uz.hilolnashr.oltin_silsila.extension.getStatusBarHeight
import uz.hilolnashr.oltin_silsila.helper.Config

/**
 * Implements the seek bar and click listener interfaces so the controls inside the popups can
 * report straight back to this fragment.
 */
class BaabContentsFragment : Fragment(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Filled from the "sKit" argument in onCreate; its id selects the hadith list, and its content
     * decides whether a book-text row is added.
     */
    var kitaab: SilSilaKitaab? = null
    var baab: SilSilaBaab? = null
    /**
     * Replaced with a new instance every time the hadith LiveData emits, so references to an older
     * adapter stop reflecting what is on screen.
     */
    var adapter: NewBaabContentsAdapter? = null
    lateinit var binding: FragmentBaabContentsBinding
    /**
     * True when this baab is the first one, which is the only case where the kitaab's own text row
     * can be placed at the top of the list.
     */
    var firstBaab: Boolean? = null
    /**
     * Holds whichever popup was opened last, so onClick can close it after a colour is picked.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * newInstance always supplies all three keys, so kitaab, baab and firstBaab are set before
     * onCreateView dereferences them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            kitaab = it.getSerializable("sKit") as SilSilaKitaab
            baab = it.getSerializable("sBaab") as SilSilaBaab
            firstBaab = it.getBoolean("first")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentBaabContentsBinding.inflate(inflater)
        // Back arrow only pops this fragment off the parent manager's back stack; no other state
        // is cleared.
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_arrow_back
        )
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // Both menu items open a bubble popup anchored under the toolbar, horizontally centred on
        // the tapped icon.
        binding.toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // Looks up the menu item's view by its item id inside the fragment's view, to get
                // its on-screen position.
                val location = IntArray(2)
                val view = view?.findViewById<View>(item!!.itemId)
                view!!.getLocationOnScreen(location)
                // The icon's horizontal centre, e.g. an icon at x = 900 with a width of 96 gives
                // menuPos = 948.
                val menuPos = (location[0] + view.width / 2f)
                // Dimensions are read in pixels and truncated, and the same pair is used by
                // onProgressChanged to map progress back to a size.
                val minTextSize = requireActivity().resources.getDimension(R.dimen.min_text_size).toInt()
                val maxTextSize = requireActivity().resources.getDimension(R.dimen.max_text_size).toInt()
                when (item?.itemId) {
                    R.id.dropdown_text_size_settings -> {
                        val bubbleLayout = LayoutInflater.from(
                            requireActivity()
                        ).inflate(R.layout.dropdown_text_size_settings, null) as BubbleLayout
                        val textSizeSettingsBinding = DropdownTextSizeSettingsBinding.bind(bubbleLayout)
                        // Measured first, so the arrow and the x offset below centre on its real
                        // width.
                        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        // Arrow at half the measured width points at the bubble's middle, which
                        // the x offset below places over the icon.
                        bubbleLayout.setArrowPosition(bubbleLayout.measuredWidth / 2f)
                        // BubblePopupHelper wraps the inflated bubble; the null check below guards
                        // every use of the result.
                        popupWindow = BubblePopupHelper.create(requireActivity(), textSizeSettingsBinding.root)

                        if (popupWindow != null) {
                            // The bar runs from the minimum to the maximum size, so its top stores
                            // the maximum.
                            textSizeSettingsBinding.arabicTextSizeSetting.max = maxTextSize - minTextSize
                            // Progress is the stored size minus the minimum, e.g. with a minimum
                            // of 14 and a stored size of 20 the bar starts at 6.
                            textSizeSettingsBinding.arabicTextSizeSetting.progress = Config.getArabicTextSize(
                                requireActivity()) - minTextSize
                            textSizeSettingsBinding.arabicTextSizeSetting.setOnSeekBarChangeListener(
                                this@BaabContentsFragment)

                            textSizeSettingsBinding.uzbekTextSizeSetting.max = maxTextSize - minTextSize
                            textSizeSettingsBinding.uzbekTextSizeSetting.progress = Config.getUzbekTextSize(
                                requireActivity()) - minTextSize
                            textSizeSettingsBinding.uzbekTextSizeSetting.setOnSeekBarChangeListener(
                                this@BaabContentsFragment)

                            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                            // to force dropdown menu show above everything
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                popupWindow!!.elevation = 20f
                            }
                            // With the example above and a bubble 400 wide, x = 948 − 200 − 20 =
                            // 728; y is the toolbar height plus the status bar height, so the
                            // popup sits just under the toolbar.
                            popupWindow!!.showAtLocation(binding.toolbar,
                                Gravity.NO_GRAVITY, (menuPos - bubbleLayout.measuredWidth / 2f - 20).toInt(),
                                (binding.toolbar.height + requireActivity().getStatusBarHeight())
                            )
                        }
                        return true
                    }

                    // Same measure-and-place steps as the text-size popup, but with three colour
                    // buttons that call onClick.
                    R.id.dropdown_text_background_settings -> {
                        val bubbleLayout = LayoutInflater.from(
                            requireActivity()
                        ).inflate(
                            R.layout.dropdown_text_background_settings, null
                        ) as BubbleLayout
                        val textBackgroundSettingsBinding = DropdownTextBackgroundSettingsBinding.bind(
                                bubbleLayout)
                        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        bubbleLayout.setArrowPosition(bubbleLayout.measuredWidth / 2f)
                        popupWindow = BubblePopupHelper.create(requireActivity(),
                            textBackgroundSettingsBinding.root)
                        if (popupWindow != null) {
                            textBackgroundSettingsBinding.whiteBackground.setOnClickListener(
                                this@BaabContentsFragment)
                            textBackgroundSettingsBinding.blackBackground.setOnClickListener(
                                this@BaabContentsFragment)
                            textBackgroundSettingsBinding.nightBackground.setOnClickListener(
                                this@BaabContentsFragment)

                            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                            // to force dropdown menu show above everything
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                popupWindow!!.elevation = 20f
                            }
                            // Each of the three buttons gets its selected drawable only when the
                            // stored background equals the colour onClick saves for that button.
                            val backgroundColor = Config.getBackgroundColor(requireActivity())
                            // White is matched by the white colour that onClick stores for it (also
                            // the default).
                            if (backgroundColor != ContextCompat.getColor(requireActivity(), R.color.color_white)) {
                                textBackgroundSettingsBinding.whiteBackground.setBackgroundResource(
                                    R.drawable.layout_white_rounded_corners
                                )
                            } else {
                                textBackgroundSettingsBinding.whiteBackground.setBackgroundResource(
                                    R.drawable.layout_white_selected_rounded_corners
                                )
                            }
                            if (backgroundColor != ContextCompat.getColor(requireActivity(), R.color.color_black)) {
                                textBackgroundSettingsBinding.blackBackground.setBackgroundResource(
                                    R.drawable.layout_black_rounded_corners
                                )
                            } else {
                                textBackgroundSettingsBinding.blackBackground.setBackgroundResource(
                                    R.drawable.layout_black_selected_rounded_corners
                                )
                            }
                            if (backgroundColor != ContextCompat.getColor(requireActivity(), R.color.colorYellow)) {
                                textBackgroundSettingsBinding.nightBackground.setBackgroundResource(
                                    R.drawable.layout_night_rounded_corners
                                )
                            } else {
                                textBackgroundSettingsBinding.nightBackground.setBackgroundResource(
                                    R.drawable.layout_night_selected_rounded_corners
                                )
                            }

                            // Padding is set again after setBackgroundResource, since a new
                            // background drawable can replace the view's padding.
                            textBackgroundSettingsBinding.whiteBackground.setPadding(requireActivity().dip(8f), requireActivity().dip(8f), requireActivity().dip(8f), requireActivity().dip(8f))
                            textBackgroundSettingsBinding.blackBackground.setPadding(
                                requireActivity().dip(8f),
                                requireActivity().dip(8f),
                                requireActivity().dip(8f),
                                requireActivity().dip(8f)
                            )
                            textBackgroundSettingsBinding.nightBackground.setPadding(
                                requireActivity().dip(8f),
                                requireActivity().dip(8f),
                                requireActivity().dip(8f),
                                requireActivity().dip(8f)
                            )

                            popupWindow!!.showAtLocation(binding.toolbar,
                                Gravity.NO_GRAVITY, (menuPos - bubbleLayout.measuredWidth / 2f - 20).toInt(),
                                (binding.toolbar.height + requireActivity().getStatusBarHeight())
                            )
                        }
                        return true
                    }
                    else -> return false
                }
            }

        })
        // Title is the baab number followed by a fixed suffix.
        binding.toolbar.title = "${baab!!.baab_number!!} - \u0431\u043e\u0431"
        binding.baabContentsList.layoutManager = LinearLayoutManager(requireActivity())
        // Both ids come from the arguments; the ViewModel is reached through the shared
        // ViewModelHelper holder.
        val listHadith = ViewModelHelper.bookVModel!!.getListHadith(kitaab!!.id!!, baab!!.id!!)
        // Runs on each emission for as long as the view lifecycle lasts, rebuilding the list rows
        // and the adapter each time.
        listHadith?.observe(viewLifecycleOwner, { hadithList ->
            if (hadithList == null || hadithList.isEmpty()) {
                binding.noHadithText.visibility = View.VISIBLE
            } else {
                binding.noHadithText.visibility = View.GONE
            }
            // Placeholder rows are inserted into the emitted list itself, so the adapter's
            // positions include them.
            val list = (hadithList as MutableList<SilSilaHadith>)
            //Kitob matni ham bu tablitsada
            //Agar birinchi bob bolsa list matnini qushaman
            var kitaabContentExists = false
            // Inserted at index 0 first, so if the baab row below is also added, this row shifts
            // to index 1 and hadiths start at index 2.
            if (firstBaab!! && !kitaab?.content.isNullOrEmpty()) {
                list.add(0,SilSilaHadith(0, 0,null,null,null,null))
                kitaabContentExists = true
            }
            //Bab matini ham shu tablitsada
            var baabContentExists = false
            // Added last at index 0, so the baab text row is always first when present; the two
            // flags tell the adapter which leading rows are placeholders.
            if (!baab?.content.isNullOrBlank()) {
                list.add(0,SilSilaHadith(0, 0,null,null,null,null))
                baabContentExists = true
            }
            // The adapter also receives the kitaab, the baab and firstBaab, so it can render the
            // text rows from them rather than from the placeholder objects.
            adapter = NewBaabContentsAdapter(requireActivity(), list,
                kitaab!!, baab!!, firstBaab!!, kitaabContentExists, baabContentExists)
            binding.baabContentsList.adapter = adapter
            adapter?.setOnItemClickListener(object : AppendixListener {
                // bookmarked true means add a bookmark for this hadith in the current kitaab and
                // baab, and false means remove it.
                override fun onBookmarkClick(hadithId: Int, bookmarked: Boolean) {
                    //true -- qushiling
                    //false -- olib tashlang
                    if (bookmarked) {
                        ViewModelHelper.bookmarkViewModel?.insertBookmark(
                            SilSilaBookmark(null,
                                ViewModelHelper.id!!.toInt(), kitaab!!.id!!, baab!!.id!!,
                                baab!!.baab_number!!, hadithId)
                        )
                    } else {
                        // Removal finds the first entry in ViewModelHelper.bookmarkList with a
                        // matching hadith_id; if the list is null or has no match, the !! throws,
                        // the catch ignores it and nothing is deleted.
                        try {
                            ViewModelHelper.bookmarkViewModel?.deleteBookmark(ViewModelHelper.bookmarkList!!.find { it.hadith_id==hadithId }!!)
                        } catch (e: Exception) {
                        }

                    }
                }

                // Opens the appendix screen for this id through commitToNew on the parent fragment
                // manager.
                override fun onAppendixClick(id: Int) {
                    commitToNew(AppendixFragment.newInstance(id), parentFragmentManager)
                }
            })
        })
        // Applies the stored colour scheme once when the view is built; onClick repaints the same
        // four views when the scheme changes.
        binding.appbar.setBackgroundColor(Config.getBackgroundColor(requireActivity()))
        binding.toolbar.setTitleTextColor(Config.getTextColor(requireActivity()))
        binding.baabContents.setBackgroundColor(Config.getBackgroundColor(requireActivity()))
        binding.noHadithText.setTextColor(Config.getTextColor(requireActivity()))
        return binding.root
    }

    /**
     * Called for both bars; the bar's view id decides which Config size is written.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Ignores progress changes made in code, so only drags by the user are saved to Config.
        if (!fromUser) return
        val minTextSize =
            requireActivity().resources.getDimension(R.dimen.min_text_size).toInt()
        // Reverses the mapping in the menu handler, e.g. progress 10 with a minimum of 14 stores a
        // size of 24.
        val setSize = progress + minTextSize
        when (seekBar?.id) {
            R.id.arabic_text_size_setting -> {
                Config.setArabicTextSize(requireActivity(), setSize)
            }
            R.id.uzbek_text_size_setting -> {
                Config.setUzbekTextSize(requireActivity(), setSize)
            }
        }
        // Full rebind so every visible row reads the new size from Config.
        binding.baabContentsList.adapter?.notifyDataSetChanged()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Repaints only the contents background from Config; the appbar and the text colours are left
     * as they are.
     */
    fun setBackgroundColor() {
        binding.baabContents.setBackgroundColor(Config.getBackgroundColor(requireActivity()))
    }

    companion object {
        /**
         * Lets Java callers use newInstance as a static method; arguments survive fragment
         * re-creation, unlike constructor parameters.
         */
        @JvmStatic
        fun newInstance(
            silSilaKitaab: SilSilaKitaab,
            silSilaBaab: SilSilaBaab,
            firstBaab: Boolean
        ): BaabContentsFragment {
            val fragment = BaabContentsFragment()
            val args = Bundle()
            args.putSerializable("sKit", silSilaKitaab)
            args.putSerializable("sBaab", silSilaBaab)
            args.putBoolean("first", firstBaab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Black gives white text on black, night gives black text on yellow, and any other id,
     * including the white button, gives orange text on white.
     */
    override fun onClick(v: View?) {
        val backgroundColorRes: Int
        // Default for the white case; the other two branches overwrite it.
        var textColorRes = R.color.color_orange_text
        when(v?.id) {
            R.id.black_background -> {
                textColorRes = R.color.color_white
                backgroundColorRes = R.color.color_black
            }
            R.id.night_background -> {
                textColorRes = R.color.color_black
                backgroundColorRes = R.color.colorYellow
            }
            else -> {
                backgroundColorRes = R.color.color_white
            }
        }
        // Resources are turned into colour ints here, and Config stores those ints, which the
        // background popup later compares against.
        val backgroundColor = ContextCompat.getColor(requireActivity(), backgroundColorRes)
        val textColor = ContextCompat.getColor(requireActivity(), textColorRes)
        Config.setTextColor(requireActivity(), textColor)

        Config.setBackgroundColor(
            requireActivity(),
            backgroundColor
        )
        // Background is read back from Config after saving, while the text colour uses the local
        // value; both hold the same colour.
        binding.appbar.setBackgroundColor(Config.getBackgroundColor(
            requireActivity()))
        binding.toolbar.setTitleTextColor(textColor)
        binding.baabContents.setBackgroundColor(Config.getBackgroundColor(requireActivity()))
        binding.noHadithText.setTextColor(textColor)
        // Rebinds all rows so the hadith items pick up the new colours from Config.
        binding.baabContentsList.adapter?.notifyDataSetChanged()
        // Closes the background popup once a choice is made; the size popup stays open while its
        // bars are dragged.
        popupWindow?.dismiss()
    }
}
