/*
 * Binds a hadith row layout: a ConstraintLayout root with a bookmark image, Arabic and Uzbek
 * hadith text views and a hadith number. bind checks the four children in the order bookmark,
 * Arabic, Uzbek, number and leaves at the first one not found, turning its id into the exception
 * message. inflate just supplies a fresh view tree to bind.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityBaabContentsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baabContentsView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final TextView hadithInArabic;

  @NonNull
  public final TextView hadithInUzbek;

  @NonNull
  public final TextView hadithNumber;

  private ActivityBaabContentsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baabContentsView, @NonNull ImageView bookmark,
      @NonNull TextView hadithInArabic, @NonNull TextView hadithInUzbek,
      @NonNull TextView hadithNumber) {
    this.rootView = rootView;
    this.baabContentsView = baabContentsView;
    this.bookmark = bookmark;
    this.hadithInArabic = hadithInArabic;
    this.hadithInUzbek = hadithInUzbek;
    this.hadithNumber = hadithNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabContentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabContentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call; the separate addView below is what attaches, so
    // the returned binding root is the same view whether attached or not.
    View root = inflater.inflate(R.layout.activity_baab_contents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabContentsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Aliases the root rather than looking up a child.
      ConstraintLayout baabContentsView = (ConstraintLayout) rootView;

      // The ImageView is checked first, so a layout lacking both the bookmark and a text view
      // reports the bookmark id.
      id = R.id.bookmark;
      ImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.hadith_in_arabic;
      TextView hadithInArabic = ViewBindings.findChildViewById(rootView, id);
      if (hadithInArabic == null) {
        break missingId;
      }

      id = R.id.hadith_in_uzbek;
      TextView hadithInUzbek = ViewBindings.findChildViewById(rootView, id);
      if (hadithInUzbek == null) {
        break missingId;
      }

      id = R.id.hadith_number;
      TextView hadithNumber = ViewBindings.findChildViewById(rootView, id);
      if (hadithNumber == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeds; no binding is returned with a null field.
      return new ActivityBaabContentsViewBinding((ConstraintLayout) rootView, baabContentsView,
          bookmark, hadithInArabic, hadithInUzbek, hadithNumber);
    }
    // Example: with hadith_in_uzbek absent, the message ends in the resource name
    // id/hadith_in_uzbek prefixed by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
