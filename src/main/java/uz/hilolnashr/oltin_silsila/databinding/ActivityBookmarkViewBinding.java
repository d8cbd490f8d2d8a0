/*
 * Holds typed references into the activity_bookmark_view layout. Either inflate method builds the
 * view tree and passes its root to bind, which finds each required child by id and feeds them to
 * the private constructor. The ConstraintLayout root also serves as the bookmark field, so
 * bookmark and getRoot return the same object.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityBookmarkViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookImageLayout;

  @NonNull
  public final ConstraintLayout bookmark;

  @NonNull
  public final TextView bookmarkDescription;

  private ActivityBookmarkViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookImageLayout, @NonNull ConstraintLayout bookmark,
      @NonNull TextView bookmarkDescription) {
    this.rootView = rootView;
    this.bookImageLayout = bookImageLayout;
    this.bookmark = bookmark;
    this.bookmarkDescription = bookmarkDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, because attachToRoot is false. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bookmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.book_image_layout;
      LinearLayout bookImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookImageLayout == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root of another type throws
      // ClassCastException as soon as book_image_layout has been found.
      ConstraintLayout bookmark = (ConstraintLayout) rootView;

      id = R.id.bookmark_description;
      TextView bookmarkDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkDescription == null) {
        break missingId;
      }

      return new ActivityBookmarkViewBinding((ConstraintLayout) rootView, bookImageLayout,
          bookmark, bookmarkDescription);
    }
    // id still holds the lookup that failed. For example, with book_image_layout present and
    // bookmark_description absent, the message names bookmark_description in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
