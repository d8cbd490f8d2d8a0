/*
 * Binds the kitaab_preview layout to typed fields. inflate builds the view tree from
 * R.layout.kitaab_preview and hands its root to bind, which looks up each required child by ID and
 * passes them all to the private constructor. The root must be a ConstraintLayout, and it is
 * exposed twice: through getRoot and as mainView. If any required child is absent, bind throws a
 * NullPointerException naming the first missing ID rather than returning a partly filled binding.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class KitaabPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookDescription;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final LinearLayout bookImageLayout;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final ImageView cancelDownload;

  @NonNull
  public final TextView downloadPercentInfo;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadSizeInfo;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child for it.
   */
  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final Button updateBookButton;

  /**
   * Private, so every instance comes from bind after each child has been found non-null.
   */
  private KitaabPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookDescription,
      @NonNull ImageView bookImage, @NonNull LinearLayout bookImageLayout,
      @NonNull TextView bookName, @NonNull Button buyButton, @NonNull ImageView cancelDownload,
      @NonNull TextView downloadPercentInfo, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadSizeInfo, @NonNull ConstraintLayout mainView,
      @NonNull Button updateBookButton) {
    this.rootView = rootView;
    this.bookDescription = bookDescription;
    this.bookImage = bookImage;
    this.bookImageLayout = bookImageLayout;
    this.bookName = bookName;
    this.buyButton = buyButton;
    this.cancelDownload = cancelDownload;
    this.downloadPercentInfo = downloadPercentInfo;
    this.downloadProgress = downloadProgress;
    this.downloadSizeInfo = downloadSizeInfo;
    this.mainView = mainView;
    this.updateBookButton = updateBookButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KitaabPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KitaabPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view itself. When attachToParent
    // is true, parent must be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.kitaab_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KitaabPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path after the block can name the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the rest, so only a full run
    // reaches the return. For example, if book_image is absent, id stays R.id.book_image, the
    // later lookups are skipped, and the exception names that ID.
    missingId: {
      id = R.id.book_description;
      TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.book_image;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_image_layout;
      LinearLayout bookImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookImageLayout == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.buy_button;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cancel_download;
      ImageView cancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownload == null) {
        break missingId;
      }

      id = R.id.download_percent_info;
      TextView downloadPercentInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercentInfo == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_size_info;
      TextView downloadSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadSizeInfo == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-ID error.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.update_book_button;
      Button updateBookButton = ViewBindings.findChildViewById(rootView, id);
      if (updateBookButton == null) {
        break missingId;
      }

      return new KitaabPreviewBinding((ConstraintLayout) rootView, bookDescription, bookImage,
          bookImageLayout, bookName, buyButton, cancelDownload, downloadPercentInfo,
          downloadProgress, downloadSizeInfo, mainView, updateBookButton);
    }
    // getResourceName turns the numeric ID into its full name in package:id/entry form, which
    // keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
