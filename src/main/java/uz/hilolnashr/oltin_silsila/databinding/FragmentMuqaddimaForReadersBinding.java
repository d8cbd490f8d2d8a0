/*
 * Wraps an inflated fragment_muqaddima_for_readers tree with typed references to its RecyclerView
 * and toolbar. Both inflate paths delegate to bind. bind looks each view up below the root once
 * and throws on a missing one instead of returning a partial binding.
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
 * Binds fragment_muqaddima_for_readers: a toolbar over the list of introduction entries.
 */
public final class FragmentMuqaddimaForReadersBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; the layout root has to be a LinearLayout or bind's
   * cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvForReaders;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMuqaddimaForReadersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvForReaders, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvForReaders = rvForReaders;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMuqaddimaForReadersBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches getRoot() itself, and the root's layout_
    // attributes are dropped for lack of a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuqaddimaForReadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_muqaddima_for_readers, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuqaddimaForReadersBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      // This is the first lookup, so rvForReaders is named when both it and toolbar are missing.
      id = R.id.rvForReaders;
      RecyclerView rvForReaders = ViewBindings.findChildViewById(rootView, id);
      if (rvForReaders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new FragmentMuqaddimaForReadersBinding((LinearLayout) rootView, rvForReaders, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
