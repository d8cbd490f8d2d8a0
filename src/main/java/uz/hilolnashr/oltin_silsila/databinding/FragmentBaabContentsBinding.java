/*
 * Wraps one inflated fragment_baab_contents tree and keeps typed references to the app bar, list,
 * text view and toolbar, plus the root again as baabContents. Both inflate overloads funnel into
 * bind. bind throws rather than build a binding with a view missing, so every public field is
 * non-null on any instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds fragment_baab_contents; baabContents is the LinearLayout root itself. The toolbar gets
 * its menu (text size and background) from the layout.
 */
public final class FragmentBaabContentsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as baabContents.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Set from the root by a cast, not by a lookup, so it is identical to getRoot(); views added
   * here are added to the root.
   */
  @NonNull
  public final LinearLayout baabContents;

  @NonNull
  public final RecyclerView baabContentsList;

  @NonNull
  public final TextView noHadithText;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBaabContentsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout baabContents, @NonNull RecyclerView baabContentsList,
      @NonNull TextView noHadithText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.baabContents = baabContents;
    this.baabContentsList = baabContentsList;
    this.noHadithText = noHadithText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaabContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself, and the
    // root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaabContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachment below is done by hand so the inflater returns the root view, which bind
    // needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_baab_contents, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaabContentsBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    // There are four lookups, all below the root; the root's own id is never searched for.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root carries this id, so it is cast rather than looked up (the lookup searches
      // only below the root).
      LinearLayout baabContents = (LinearLayout) rootView;

      id = R.id.baab_contents_list;
      RecyclerView baabContentsList = ViewBindings.findChildViewById(rootView, id);
      if (baabContentsList == null) {
        break missingId;
      }

      id = R.id.no_hadith_text;
      TextView noHadithText = ViewBindings.findChildViewById(rootView, id);
      if (noHadithText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both LinearLayout arguments are the same view, and a root of any other type fails the cast
      // with ClassCastException.
      return new FragmentBaabContentsBinding((LinearLayout) rootView, appbar, baabContents,
          baabContentsList, noHadithText, toolbar);
    }
    // This is reached only by break, so id holds the first absent id in lookup order; for example,
    // no_hadith_text when both it and toolbar are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
