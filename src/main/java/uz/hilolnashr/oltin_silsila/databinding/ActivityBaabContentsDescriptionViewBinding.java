/*
 * Binds a description item layout whose ConstraintLayout root holds four text views: Arabic and
 * Uzbek descriptions, a hadith description and a hadith number. bind takes the root as
 * baabContentsView directly, then resolves the four text views one after another; the first lookup
 * that returns null stops the sequence and its id is the one reported in the thrown exception. The
 * inflate overloads only build the tree and delegate to bind.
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

public final class ActivityBaabContentsDescriptionViewBinding implements ViewBinding {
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

  @NonNull
  public final TextView hadithNumber;

  private ActivityBaabContentsDescriptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baabContentsView, @NonNull TextView descriptionInArabic,
      @NonNull TextView descriptionInUzbek, @NonNull TextView hadithDescription,
      @NonNull TextView hadithNumber) {
    this.rootView = rootView;
    this.baabContentsView = baabContentsView;
    this.descriptionInArabic = descriptionInArabic;
    this.descriptionInUzbek = descriptionInUzbek;
    this.hadithDescription = hadithDescription;
    this.hadithNumber = hadithNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabContentsDescriptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabContentsDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent still contributes layout params while attachment
    // stays under attachToParent; with attachToParent false the caller is left to add the view.
    View root = inflater.inflate(R.layout.activity_baab_contents_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabContentsDescriptionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Same object as rootView, so baabContentsView and getRoot return one view.
      ConstraintLayout baabContentsView = (ConstraintLayout) rootView;

      // The lookup order fixes which id is reported: with hadith_description and hadith_number
      // both absent, id is left at hadith_description when the block is exited.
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

      id = R.id.hadith_number;
      TextView hadithNumber = ViewBindings.findChildViewById(rootView, id);
      if (hadithNumber == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every public field of the binding
      // is non-null.
      return new ActivityBaabContentsDescriptionViewBinding((ConstraintLayout) rootView,
          baabContentsView, descriptionInArabic, descriptionInUzbek, hadithDescription,
          hadithNumber);
    }
    // Uses the last value written to id, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
