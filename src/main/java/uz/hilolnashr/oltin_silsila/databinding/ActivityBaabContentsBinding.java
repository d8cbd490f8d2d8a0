/*
 * Binds the baab contents screen: a ConstraintLayout root holding a RecyclerView list and a
 * no-hadith text view. inflate creates the view tree and hands it to bind, which resolves the two
 * children in a fixed order and throws on the first one absent. The baabContents field is not a
 * child but the root itself under a second name.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityBaabContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baabContents;

  @NonNull
  public final RecyclerView baabContentsList;

  @NonNull
  public final TextView noHadithText;

  private ActivityBaabContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baabContents, @NonNull RecyclerView baabContentsList,
      @NonNull TextView noHadithText) {
    this.rootView = rootView;
    this.baabContents = baabContents;
    this.baabContentsList = baabContentsList;
    this.noHadithText = noHadithText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaabContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaabContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baab_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaabContentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as the baabContents view, so no lookup is needed and it can never be the
      // missing one.
      ConstraintLayout baabContents = (ConstraintLayout) rootView;

      // Checked before no_hadith_text, so if both are absent the error names baab_contents_list.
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

      return new ActivityBaabContentsBinding((ConstraintLayout) rootView, baabContents,
          baabContentsList, noHadithText);
    }
    // getResourceName yields the full package:type/entry form, so a missing list reports as
    // Missing required view with ID: uz.hilolnashr.oltin_silsila:id/baab_contents_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
