package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds dropdown_text_background_settings, a BubbleLayout holding the three background choices.
 */
public final class DropdownTextBackgroundSettingsBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView blackBackground;

  @NonNull
  public final TextView nightBackground;

  @NonNull
  public final TextView whiteBackground;

  private DropdownTextBackgroundSettingsBinding(@NonNull BubbleLayout rootView,
      @NonNull TextView blackBackground, @NonNull TextView nightBackground,
      @NonNull TextView whiteBackground) {
    this.rootView = rootView;
    this.blackBackground = blackBackground;
    this.nightBackground = nightBackground;
    this.whiteBackground = whiteBackground;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownTextBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownTextBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_text_background_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownTextBackgroundSettingsBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.black_background;
      TextView blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.night_background;
      TextView nightBackground = ViewBindings.findChildViewById(rootView, id);
      if (nightBackground == null) {
        break missingId;
      }

      id = R.id.white_background;
      TextView whiteBackground = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackground == null) {
        break missingId;
      }

      return new DropdownTextBackgroundSettingsBinding((BubbleLayout) rootView, blackBackground,
          nightBackground, whiteBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
