/*
 * Binds the activity_baabs2 layout, a ConstraintLayout root holding one RecyclerView named
 * rvBaabs. inflate builds the tree and passes it to bind, which finds the list by id and throws if
 * it is missing.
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

public final class ActivityBaabs2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBaabs;

  private ActivityBaabs2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBaabs) {
    this.rootView = rootView;
    this.rvBaabs = rvBaabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabs2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent contributes layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_baabs2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabs2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rvBaabs;
      // Found below rootView; a tree without rvBaabs exits the block and ends in
      // NullPointerException with the full resource name.
      RecyclerView rvBaabs = ViewBindings.findChildViewById(rootView, id);
      if (rvBaabs == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-ConstraintLayout top view throws ClassCastException.
      return new ActivityBaabs2Binding((ConstraintLayout) rootView, rvBaabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
