/*
 * Wraps an inflated fragment_taqriz tree and exposes its RecyclerView and toolbar as typed,
 * non-null fields. Either inflate overload ends in bind, which finds both views once or throws,
 * naming the first one missing.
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
 * Binds fragment_taqriz: a toolbar over the list of reviews.
 */
public final class FragmentTaqrizBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTaqriz;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTaqrizBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTaqriz,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvTaqriz = rvTaqriz;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaqrizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached and its layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaqrizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here returns the root itself for bind; attachment, when asked for, is done below.
    View root = inflater.inflate(R.layout.fragment_taqriz, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaqrizBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.rvTaqriz;
      RecyclerView rvTaqriz = ViewBindings.findChildViewById(rootView, id);
      if (rvTaqriz == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTaqrizBinding((LinearLayout) rootView, rvTaqriz, toolbar);
    }
    // id still holds the id whose lookup failed, with rvTaqriz checked before toolbar when both
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
