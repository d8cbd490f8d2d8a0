/*
 * Binds the activity_kitaab_contents layout, whose ConstraintLayout root is also exposed as
 * bookContents and holds one RecyclerView. With a single child to find, bind checks it directly
 * instead of using a labelled block. It throws a NullPointerException naming book_contents_list
 * when that child is absent.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityKitaabContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root and as getRoot's result, not a separate child.
   */
  @NonNull
  public final ConstraintLayout bookContents;

  @NonNull
  public final RecyclerView bookContentsList;

  private ActivityKitaabContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookContents, @NonNull RecyclerView bookContentsList) {
    this.rootView = rootView;
    this.bookContents = bookContents;
    this.bookContentsList = bookContentsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKitaabContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKitaabContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_kitaab_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKitaabContentsBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root of the wrong type throws ClassCastException
    // even when the list is present.
    ConstraintLayout bookContents = (ConstraintLayout) rootView;

    RecyclerView bookContentsList = ViewBindings.findChildViewById(rootView, R.id.book_contents_list);
    if (bookContentsList == null) {
      // Resolves the id to its package:id/entry resource name for the message.
      String missingId = rootView.getResources().getResourceName(R.id.book_contents_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityKitaabContentsBinding((ConstraintLayout) rootView, bookContents,
        bookContentsList);
  }
}
