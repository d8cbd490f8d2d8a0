/*
 * Binds the activity_kitaab_description layout, whose LinearLayout root is also exposed as
 * mainView and contains a RecyclerView and a TextView. inflate builds the tree and passes it to
 * bind, which finds books_list and then contents, and only then casts the root. If a child is
 * missing, a NullPointerException names the first one not found.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityKitaabDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView booksList;

  @NonNull
  public final TextView contents;

  /**
   * This is the same object as the root; it is assigned from rootView, not found by id.
   */
  @NonNull
  public final LinearLayout mainView;

  private ActivityKitaabDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView booksList, @NonNull TextView contents, @NonNull LinearLayout mainView) {
    this.rootView = rootView;
    this.booksList = booksList;
    this.contents = contents;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKitaabDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKitaabDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_kitaab_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKitaabDescriptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.books_list;
      RecyclerView booksList = ViewBindings.findChildViewById(rootView, id);
      if (booksList == null) {
        break missingId;
      }

      id = R.id.contents;
      TextView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both children exist.
      LinearLayout mainView = (LinearLayout) rootView;

      return new ActivityKitaabDescriptionBinding((LinearLayout) rootView, booksList, contents,
          mainView);
    }
    // id is whichever lookup broke out. For example, a missing books_list leaves it at
    // R.id.books_list, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
