/*
 * Binds the activity_forgot_password layout, a FrameLayout root containing a TextInputEditText, a
 * Button, a TextView and two layout containers. inflate creates the tree and passes its root to
 * bind, which resolves the five children in a fixed order and builds the holder only when all of
 * them exist. A missing child ends binding with a NullPointerException naming its resource, and
 * the root cast runs after all lookups.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout forgotPasswordLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ShadowLinearLayout linearLayout;

  @NonNull
  public final Button send;

  @NonNull
  public final TextInputEditText userEmailOrPhone;

  private ActivityForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout forgotPasswordLayout, @NonNull TextView hint,
      @NonNull ShadowLinearLayout linearLayout, @NonNull Button send,
      @NonNull TextInputEditText userEmailOrPhone) {
    this.rootView = rootView;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.hint = hint;
    this.linearLayout = linearLayout;
    this.send = send;
    this.userEmailOrPhone = userEmailOrPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only, and the view is attached separately on the next line. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.forgot_password_layout;
      LinearLayout forgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The linearLayout id is resolved only within this rootView, so the same id used in another
      // layout does not interfere.
      id = R.id.linearLayout;
      ShadowLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The variable is typed as the Material TextInputEditText, so a view of another class under
      // this id throws ClassCastException rather than counting as missing.
      id = R.id.user_email_or_phone;
      TextInputEditText userEmailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (userEmailOrPhone == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout throws ClassCastException only
      // after all five children were found.
      return new ActivityForgotPasswordBinding((FrameLayout) rootView, forgotPasswordLayout, hint,
          linearLayout, send, userEmailOrPhone);
    }
    // id is left at the failed lookup. For example, if only send is absent, the message ends in
    // id/send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
