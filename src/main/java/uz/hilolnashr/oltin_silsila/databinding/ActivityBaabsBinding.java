/*
 * Binds the baabs list layout, whose ConstraintLayout root holds a RecyclerView. The root is
 * exposed both through getRoot and as the baabs field, which refer to one object. bind requires
 * only the list child and throws naming it when absent.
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

public final class ActivityBaabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baabs;

  @NonNull
  public final RecyclerView baabsList;

  private ActivityBaabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baabs, @NonNull RecyclerView baabsList) {
    this.rootView = rootView;
    this.baabs = baabs;
    this.baabsList = baabsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so attachment is decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.activity_baabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A cast of the root, not a lookup, so this field cannot be missing.
      ConstraintLayout baabs = (ConstraintLayout) rootView;

      id = R.id.baabs_list;
      // The sole required lookup; a null result breaks out with id still set to baabs_list.
      RecyclerView baabsList = ViewBindings.findChildViewById(rootView, id);
      if (baabsList == null) {
        break missingId;
      }

      return new ActivityBaabsBinding((ConstraintLayout) rootView, baabs, baabsList);
    }
    // Converts the int id back into its resource name so the message names the view, for example
    // ending in id/baabs_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
