/*
 * Binds the activity_kitaab_contents_view layout: a ConstraintLayout root, also exposed as
 * bookContentsView, with four TextViews and an ImageView. inflate builds the tree and calls bind.
 * bind looks up baabs, section_name_in_arabic, section_name_in_uzbek, sectionNumber and
 * sectionOrnament in that order, then stores them with the root in the private constructor. The
 * first absent child ends binding with a NullPointerException naming it.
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

public final class ActivityKitaabContentsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baabs;

  /**
   * This field is an alias of the root, taken by casting rootView in bind, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout bookContentsView;

  @NonNull
  public final TextView sectionNameInArabic;

  @NonNull
  public final TextView sectionNameInUzbek;

  @NonNull
  public final TextView sectionNumber;

  @NonNull
  public final ImageView sectionOrnament;

  private ActivityKitaabContentsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baabs, @NonNull ConstraintLayout bookContentsView,
      @NonNull TextView sectionNameInArabic, @NonNull TextView sectionNameInUzbek,
      @NonNull TextView sectionNumber, @NonNull ImageView sectionOrnament) {
    this.rootView = rootView;
    this.baabs = baabs;
    this.bookContentsView = bookContentsView;
    this.sectionNameInArabic = sectionNameInArabic;
    this.sectionNameInUzbek = sectionNameInUzbek;
    this.sectionNumber = sectionNumber;
    this.sectionOrnament = sectionOrnament;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKitaabContentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKitaabContentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_kitaab_contents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKitaabContentsViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.baabs;
      TextView baabs = ViewBindings.findChildViewById(rootView, id);
      if (baabs == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a root that is not a ConstraintLayout passes the
      // baabs check and then throws ClassCastException.
      ConstraintLayout bookContentsView = (ConstraintLayout) rootView;

      id = R.id.section_name_in_arabic;
      TextView sectionNameInArabic = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameInArabic == null) {
        break missingId;
      }

      id = R.id.section_name_in_uzbek;
      TextView sectionNameInUzbek = ViewBindings.findChildViewById(rootView, id);
      if (sectionNameInUzbek == null) {
        break missingId;
      }

      id = R.id.sectionNumber;
      TextView sectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (sectionNumber == null) {
        break missingId;
      }

      id = R.id.sectionOrnament;
      // The variable is typed as ImageView, so a view of an unrelated class under this id throws
      // ClassCastException instead of being reported missing.
      ImageView sectionOrnament = ViewBindings.findChildViewById(rootView, id);
      if (sectionOrnament == null) {
        break missingId;
      }

      return new ActivityKitaabContentsViewBinding((ConstraintLayout) rootView, baabs,
          bookContentsView, sectionNameInArabic, sectionNameInUzbek, sectionNumber, sectionOrnament);
    }
    // The break leaves id at the failed lookup. For example, if baabs and section_name_in_arabic
    // are found but section_name_in_uzbek is missing, the message names section_name_in_uzbek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
