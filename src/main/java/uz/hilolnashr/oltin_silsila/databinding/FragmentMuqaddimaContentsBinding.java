/*
 * Wraps an inflated fragment_muqaddima_contents tree and keeps typed references to its content
 * TextView and toolbar. Inflation always passes through bind. bind finds each view once and throws
 * on the first absent one, so both public fields are non-null on every instance.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds fragment_muqaddima_contents: a toolbar over the scrolled HTML text.
 */
public final class FragmentMuqaddimaContentsBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts the root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMuqaddimaContentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMuqaddimaContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is attached, and the root's layout_ attributes have no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuqaddimaContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself comes back for bind; the flag below decides
    // attachment.
    View root = inflater.inflate(R.layout.fragment_muqaddima_contents, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if the caller asked to attach but gave no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuqaddimaContentsBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      // content is looked up first, so with both views absent the exception reports content.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMuqaddimaContentsBinding((LinearLayout) rootView, content, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
