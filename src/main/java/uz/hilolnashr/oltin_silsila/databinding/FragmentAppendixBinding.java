/*
 * Wraps one inflated fragment_appendix tree and keeps typed references to its five views, found
 * once and fixed for the binding's life. Both inflate overloads end in bind, and a caller holding
 * a tree inflated elsewhere can call bind directly. bind throws instead of returning a partial
 * binding, so every public field is non-null whenever an instance exists.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds fragment_appendix: a toolbar in an app bar over the scrolled appendix title and text.
 */
public final class FragmentAppendixBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; its LinearLayout type is why bind requires a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ScrollView appendixScroller;

  @NonNull
  public final TextView appendixText;

  @NonNull
  public final TextView appendixTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAppendixBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ScrollView appendixScroller, @NonNull TextView appendixText,
      @NonNull TextView appendixTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appendixScroller = appendixScroller;
    this.appendixText = appendixText;
    this.appendixTitle = appendixTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppendixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes, because there is no
    // parent type to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppendixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_appendix, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppendixBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    // Lookups run in field order, so if both appendix_text and toolbar are absent, the message
    // names appendix_text.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appendix_scroller;
      ScrollView appendixScroller = ViewBindings.findChildViewById(rootView, id);
      if (appendixScroller == null) {
        break missingId;
      }

      id = R.id.appendix_text;
      TextView appendixText = ViewBindings.findChildViewById(rootView, id);
      if (appendixText == null) {
        break missingId;
      }

      id = R.id.appendix_title;
      TextView appendixTitle = ViewBindings.findChildViewById(rootView, id);
      if (appendixTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // lookups succeed.
      return new FragmentAppendixBinding((LinearLayout) rootView, appbar, appendixScroller,
          appendixText, appendixTitle, toolbar);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
