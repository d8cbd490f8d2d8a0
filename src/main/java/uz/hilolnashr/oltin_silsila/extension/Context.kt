/*
 * Extension helpers for screens: snackbar messages and alert dialogs, a connectivity check, theme
 * attribute lookup, fragment transactions and digit conversion. showMessage keeps a single
 * Snackbar in the file-level popupMessage, so each new message first dismisses the previous one.
 * Both alert forms post the dialog to the main dispatcher, so callers on any thread get it built
 * on the UI thread. The receiver-first top-level functions only delegate to the matching
 * extensions.
 */
package uz.hilolnashr.oltin_silsila.extension

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert as ankoAlert
import uz.hilolnashr.oltin_silsila.R

/**
 * Shared by every activity; it holds the last Snackbar so that the next showMessage call can
 * dismiss it before creating another.
 */
private var popupMessage: Snackbar? = null

fun Context.getResourceColor(@ColorRes res: Int) = ContextCompat.getColor(this, res)

@Suppress("DEPRECATION")
fun Activity.showMessage(
    @StringRes messageId: Int,
    @StringRes actionText: Int? = null,
    messageType: MessageType = MessageType.SUCCESS,
    action: (v: View) -> Unit = {}
) {
    popupMessage?.dismiss()
    val message = getString(messageId)
    // fromHtml decodes the markup and toString keeps only the plain characters, so the Snackbar
    // receives unstyled text.
    val html =
        "<font color=\"#ffffff\">${message}</font>"
    // HtmlCompat is used from API 24 and the deprecated Html.fromHtml below it, which is why the
    // deprecation warning is suppressed.
    val text = if (Build.VERSION.SDK_INT >= 24) {
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    } else {
        Html.fromHtml(html).toString()
    }
    // Anchored to the window's root decor view, which getCurrentView resolves or throws
    // NoSuchElementException.
    popupMessage = Snackbar.make(getCurrentView(), text, Snackbar.LENGTH_LONG)
    if (popupMessage != null) {
        if (actionText != null) {
            popupMessage!!.setAction(getString(actionText), action)
        }
        // SUCCESS maps to green, INFO to blue, WARN to orange, and any other value, which here is
        // only ERROR, to red.
        popupMessage!!.view.setBackgroundColor(
            getResourceColor(
                if (messageType == MessageType.SUCCESS) R.color.color_green else if (messageType == MessageType.INFO) R.color.color_blue else if (messageType == MessageType.WARN) R.color.color_orange else R.color.color_red
            )
        )
        popupMessage!!.show()
    }
}

fun Activity.getCurrentView(): View {
    return window.decorView.rootView ?: throw NoSuchElementException("No such view!")
}

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network this is null and the function returns false; the NetworkInfo API is
    // deprecated, hence the suppression.
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun Context.alert(@StringRes messageId: Int) {
    // Launched in GlobalScope, so the coroutine is not tied to the lifecycle of the receiving
    // context.
    GlobalScope.launch(Dispatchers.Main) {
        ankoAlert(this@alert.getString(messageId)).show()
    }
}

fun Context.alert(message: String) {
    GlobalScope.launch(Dispatchers.Main) {
        ankoAlert(message).show()
    }
}

// The screens also call alert, commitToNew and applyArabicNumbers with the receiver as the first
// argument; these forms delegate to the extensions (the JVM names keep them apart).
@JvmName("alertIn")
fun alert(context: Context, @StringRes messageId: Int) = context.alert(messageId)

@JvmName("alertIn")
fun alert(context: Context, message: String) = context.alert(message)

@JvmName("commitFragmentToNew")
fun commitToNew(fragment: Fragment, fm: FragmentManager) = fragment.commitToNew(fm)

@JvmName("applyArabicNumbersTo")
fun applyArabicNumbers(spanned: Spanned) = spanned.applyArabicNumbers()

// Config keeps text sizes as Int pixels; TextView takes a Float.
fun TextView.setTextSize(unit: Int, size: Int) = setTextSize(unit, size.toFloat())

fun Context.getAttribute(@AttrRes attribute: Int): Int {
    // Resolves the attribute from R.style.AppTheme rather than from the attributes applied to the
    // current theme.
    val array = this.theme.obtainStyledAttributes(R.style.AppTheme, intArrayOf(attribute))
    // Returns the resource id, or 0 when the style does not define the attribute; the TypedArray
    // is recycled after the read.
    return array.getResourceId(0, 0).also { array.recycle() }
}

fun Activity.getStatusBarHeight(): Int {
    val rectangle = Rect()
    // The visible frame begins below the status bar, so its top offset in pixels is taken as the
    // bar height.
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.top
}

fun Fragment.commitToNew(fm: FragmentManager) {
    // Adds the fragment into nav_host_fragment without replacing the current one, and records it
    // on the back stack under its tag so Back removes it; commit runs asynchronously.
    fm.beginTransaction().apply {
        add(R.id.nav_host_fragment, this@commitToNew)
        addToBackStack(tag)
        commit()
    }
}

fun View.getLifecycleOwner(): LifecycleOwner? {
    // Looks up the owner set on this view or its nearest ancestor, and returns null if none has
    // one.
    return ViewTreeLifecycleOwner.get(this)
}

// Replaces Western digits with Arabic-Indic digits
fun Spanned.applyArabicNumbers() = this
    .replace(Regex("1"), "١")
    .replace(Regex("2"), "٢")
    .replace(Regex("3"), "٣")
    .replace(Regex("4"), "٤")
    .replace(Regex("5"), "٥")
    .replace(Regex("6"), "٦")
    .replace(Regex("7"), "٧")
    .replace(Regex("8"), "٨")
    .replace(Regex("9"), "٩")
    .replace(Regex("0"), "٠")

/**
 * Same digit mapping for a String, so "2024" becomes "٢٠٢٤". Both forms return a String, which
 * means the Spanned form drops its spans.
 */
fun String.applyArabicNumbers() = this
    .replace(Regex("1"), "١")
    .replace(Regex("2"), "٢")
    .replace(Regex("3"), "٣")
    .replace(Regex("4"), "٤")
    .replace(Regex("5"), "٥")
    .replace(Regex("6"), "٦")
    .replace(Regex("7"), "٧")
    .replace(Regex("8"), "٨")
    .replace(Regex("9"), "٩")
    .replace(Regex("0"), "٠")
