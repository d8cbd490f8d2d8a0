/*
 * Wraps an inflated fragment_baabs tree with typed references to its RecyclerView and toolbar.
 * Both inflate overloads end in bind, which throws rather than return a binding with a missing
 * view.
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
 * Binds fragment_baabs. The toolbar gets its menu (search and bookmarks) from the layout.
 */
public final class FragmentBaabsBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind's cast means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBaabs;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBaabsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBaabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvBaabs = rvBaabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes go unused until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the root view; attachment, if asked for, follows by hand.
    View root = inflater.inflate(R.layout.fragment_baabs, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaabsBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      // rvBaabs is searched first, so with both views absent the exception names rvBaabs.
      id = R.id.rvBaabs;
      RecyclerView rvBaabs = ViewBindings.findChildViewById(rootView, id);
      if (rvBaabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBaabsBinding((LinearLayout) rootView, rvBaabs, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
