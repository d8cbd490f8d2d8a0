package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds dropdown_text_size_settings, a BubbleLayout holding the two text size SeekBars.
 */
public final class DropdownTextSizeSettingsBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final SeekBar arabicTextSizeSetting;

  @NonNull
  public final SeekBar uzbekTextSizeSetting;

  private DropdownTextSizeSettingsBinding(@NonNull BubbleLayout rootView,
      @NonNull SeekBar arabicTextSizeSetting, @NonNull SeekBar uzbekTextSizeSetting) {
    this.rootView = rootView;
    this.arabicTextSizeSetting = arabicTextSizeSetting;
    this.uzbekTextSizeSetting = uzbekTextSizeSetting;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownTextSizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownTextSizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_text_size_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownTextSizeSettingsBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.arabic_text_size_setting;
      SeekBar arabicTextSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (arabicTextSizeSetting == null) {
        break missingId;
      }

      id = R.id.uzbek_text_size_setting;
      SeekBar uzbekTextSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (uzbekTextSizeSetting == null) {
        break missingId;
      }

      return new DropdownTextSizeSettingsBinding((BubbleLayout) rootView, arabicTextSizeSetting,
          uzbekTextSizeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
