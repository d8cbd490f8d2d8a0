/*
 * Binds the activity_confirm_sms layout, whose root is a FrameLayout. It exposes a ScrollView, a
 * Button, a LinearLayout, a PinView, a ShadowLinearLayout and a TextView. inflate creates the tree
 * and calls bind, which resolves the six children in a fixed order and builds the holder only if
 * all of them are present. The first missing id ends binding with a NullPointerException naming
 * that resource, and the root is cast only after every lookup succeeds.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

import uz.hilolnashr.oltin_silsila.R;

public final class ActivityConfirmSmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView activityConfirmSms;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmSmsLayout;

  @NonNull
  public final PinView confirmationCode;

  @NonNull
  public final ShadowLinearLayout linearLayout;

  @NonNull
  public final TextView resendSms;

  private ActivityConfirmSmsBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView activityConfirmSms, @NonNull Button confirmButton,
      @NonNull LinearLayout confirmSmsLayout, @NonNull PinView confirmationCode,
      @NonNull ShadowLinearLayout linearLayout, @NonNull TextView resendSms) {
    this.rootView = rootView;
    this.activityConfirmSms = activityConfirmSms;
    this.confirmButton = confirmButton;
    this.confirmSmsLayout = confirmSmsLayout;
    this.confirmationCode = confirmationCode;
    this.linearLayout = linearLayout;
    this.resendSms = resendSms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached on the next line when
    // asked. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmSmsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of these lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.activity_confirm_sms;
      ScrollView activityConfirmSms = ViewBindings.findChildViewById(rootView, id);
      if (activityConfirmSms == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_sms_layout;
      LinearLayout confirmSmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmSmsLayout == null) {
        break missingId;
      }

      id = R.id.confirmation_code;
      PinView confirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCode == null) {
        break missingId;
      }

      // The variable is typed as ShadowLinearLayout, so a view of another class under this id
      // fails with ClassCastException instead of reading as missing.
      id = R.id.linearLayout;
      ShadowLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.resend_sms;
      TextView resendSms = ViewBindings.findChildViewById(rootView, id);
      if (resendSms == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type is only detected after all six children
      // were found.
      return new ActivityConfirmSmsBinding((FrameLayout) rootView, activityConfirmSms, confirmButton,
          confirmSmsLayout, confirmationCode, linearLayout, resendSms);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing resend_sms
    // yields a name ending in id/resend_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
