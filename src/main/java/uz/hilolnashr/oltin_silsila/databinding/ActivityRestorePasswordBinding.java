package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds activity_restore_password; layoutRestorePassword is the FrameLayout root itself, which
 * also hosts the progress bar.
 */
public final class ActivityRestorePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final FrameLayout layoutRestorePassword;

  @NonNull
  public final TextInputEditText password;

  private ActivityRestorePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirmButton, @NonNull TextInputEditText confirmPassword,
      @NonNull FrameLayout layoutRestorePassword, @NonNull TextInputEditText password) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmPassword = confirmPassword;
    this.layoutRestorePassword = layoutRestorePassword;
    this.password = password;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestorePasswordBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      // The root carries this id, so it is cast rather than looked up (the lookup searches
      // only below the root).
      FrameLayout layoutRestorePassword = (FrameLayout) rootView;

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      return new ActivityRestorePasswordBinding((FrameLayout) rootView, confirmButton,
          confirmPassword, layoutRestorePassword, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
