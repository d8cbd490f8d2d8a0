/*
 * Binds the kitaab item layout, a ConstraintLayout root with Arabic and Uzbek description text
 * views and a hadith description. It matches the description item binding minus the hadith number
 * view, and like it exposes the root twice, as getRoot and baabContentsView. inflate builds the
 * tree, then bind resolves the three text views in order and throws naming the first missing one.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityBaabContentsKitaabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baabContentsView;

  @NonNull
  public final TextView descriptionInArabic;

  @NonNull
  public final TextView descriptionInUzbek;

  @NonNull
  public final TextView hadithDescription;

  private ActivityBaabContentsKitaabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baabContentsView, @NonNull TextView descriptionInArabic,
      @NonNull TextView descriptionInUzbek, @NonNull TextView hadithDescription) {
    this.rootView = rootView;
    this.baabContentsView = baabContentsView;
    this.descriptionInArabic = descriptionInArabic;
    this.descriptionInUzbek = descriptionInUzbek;
    this.hadithDescription = hadithDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabContentsKitaabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own parent-dependent layout attributes are dropped until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabContentsKitaabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baab_contents_kitaab_view, parent, false);
    // Only the caller's flag decides attachment; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabContentsKitaabViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout baabContentsView = (ConstraintLayout) rootView;

      // Each step writes id before the lookup so that, on break, id holds the id that was being
      // looked for.
      id = R.id.description_in_arabic;
      TextView descriptionInArabic = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInArabic == null) {
        break missingId;
      }

      id = R.id.description_in_uzbek;
      TextView descriptionInUzbek = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInUzbek == null) {
        break missingId;
      }

      id = R.id.hadith_description;
      TextView hadithDescription = ViewBindings.findChildViewById(rootView, id);
      if (hadithDescription == null) {
        break missingId;
      }

      // All three text views are known non-null here; rootView and baabContentsView are passed as
      // the same object.
      return new ActivityBaabContentsKitaabViewBinding((ConstraintLayout) rootView,
          baabContentsView, descriptionInArabic, descriptionInUzbek, hadithDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
