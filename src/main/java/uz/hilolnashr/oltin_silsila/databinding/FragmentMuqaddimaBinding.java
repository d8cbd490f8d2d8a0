/*
 * Wraps an inflated fragment_muqaddima tree and exposes its list and toolbar as typed fields. The
 * two inflate overloads inflate the layout and hand the root to bind. bind resolves both views
 * once or throws, so no instance ever holds a missing view.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds fragment_muqaddima: a toolbar over the list of introduction entries.
 */
public final class FragmentMuqaddimaBinding implements ViewBinding {
  /**
   * Only getRoot exposes it; a root that is not a LinearLayout fails bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMuqaddima;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMuqaddimaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMuqaddima, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvMuqaddima = rvMuqaddima;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMuqaddimaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view comes back detached, without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuqaddimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; returning the root rather than the parent gives bind
    // the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_muqaddima, parent, false);
    // With this flag set, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuqaddimaBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      // Checked before toolbar, so if both are missing the message names rvMuqaddima.
      id = R.id.rvMuqaddima;
      RecyclerView rvMuqaddima = ViewBindings.findChildViewById(rootView, id);
      if (rvMuqaddima == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMuqaddimaBinding((LinearLayout) rootView, rvMuqaddima, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
