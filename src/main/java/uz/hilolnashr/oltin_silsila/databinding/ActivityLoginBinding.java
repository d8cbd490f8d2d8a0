package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import uz.hilolnashr.oltin_silsila.R;

/**
 * Binds activity_login. activityLogin is the FrameLayout root itself; LoginActivity also finds it
 * by id as the parent for the progress bar.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityLogin;

  @NonNull
  public final Button login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView restorePasswordLink;

  @NonNull
  public final Button signUp;

  @NonNull
  public final TextInputEditText username;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityLogin,
      @NonNull Button login, @NonNull TextInputEditText password,
      @NonNull TextView restorePasswordLink, @NonNull Button signUp,
      @NonNull TextInputEditText username) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.login = login;
    this.password = password;
    this.restorePasswordLink = restorePasswordLink;
    this.signUp = signUp;
    this.username = username;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first absent view ends the block; id then names it in the exception.
    int id;
    missingId: {
      // The root carries this id, so it is cast rather than looked up (the lookup searches
      // only below the root).
      FrameLayout activityLogin = (FrameLayout) rootView;

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.restorePasswordLink;
      TextView restorePasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (restorePasswordLink == null) {
        break missingId;
      }

      id = R.id.signUp;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityLoginBinding((FrameLayout) rootView, activityLogin, login, password,
          restorePasswordLink, signUp, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
