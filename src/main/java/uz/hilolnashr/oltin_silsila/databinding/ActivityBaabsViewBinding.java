/*
 * Binds a baab row layout: a ConstraintLayout root holding Arabic and Uzbek name text views, a
 * number, an ornament image and a count text view. bind looks up those five children in a fixed
 * order, stops at the first absent one and throws with its resource name; only when all are
 * present does it build the binding. The baabsView field is the root itself, taken by cast after
 * the lookups rather than searched for.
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

public final class ActivityBaabsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baabNameInArabic;

  @NonNull
  public final TextView baabNameInUzbek;

  @NonNull
  public final TextView baabNumber;

  @NonNull
  public final ImageView baabOrnament;

  @NonNull
  public final TextView baabsCountInfo;

  @NonNull
  public final ConstraintLayout baabsView;

  private ActivityBaabsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baabNameInArabic, @NonNull TextView baabNameInUzbek,
      @NonNull TextView baabNumber, @NonNull ImageView baabOrnament,
      @NonNull TextView baabsCountInfo, @NonNull ConstraintLayout baabsView) {
    this.rootView = rootView;
    this.baabNameInArabic = baabNameInArabic;
    this.baabNameInUzbek = baabNameInUzbek;
    this.baabNumber = baabNumber;
    this.baabOrnament = baabOrnament;
    this.baabsCountInfo = baabsCountInfo;
    this.baabsView = baabsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at inflation; attaching happens afterwards and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baabs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom, so if both baab_name_in_uzbek and baabs_count_info are absent,
      // the message names baab_name_in_uzbek.
      id = R.id.baab_name_in_arabic;
      TextView baabNameInArabic = ViewBindings.findChildViewById(rootView, id);
      if (baabNameInArabic == null) {
        break missingId;
      }

      id = R.id.baab_name_in_uzbek;
      TextView baabNameInUzbek = ViewBindings.findChildViewById(rootView, id);
      if (baabNameInUzbek == null) {
        break missingId;
      }

      id = R.id.baabNumber;
      TextView baabNumber = ViewBindings.findChildViewById(rootView, id);
      if (baabNumber == null) {
        break missingId;
      }

      id = R.id.baabOrnament;
      // Typed by the assignment through the generic return, so a view with this id that is not an
      // ImageView throws ClassCastException rather than breaking out.
      ImageView baabOrnament = ViewBindings.findChildViewById(rootView, id);
      if (baabOrnament == null) {
        break missingId;
      }

      id = R.id.baabs_count_info;
      TextView baabsCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (baabsCountInfo == null) {
        break missingId;
      }

      // Cast last, after all lookups; being the root it needs no null check.
      ConstraintLayout baabsView = (ConstraintLayout) rootView;

      return new ActivityBaabsViewBinding((ConstraintLayout) rootView, baabNameInArabic,
          baabNameInUzbek, baabNumber, baabOrnament, baabsCountInfo, baabsView);
    }
    // id holds the value from the failed step, for example baabs_count_info when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
