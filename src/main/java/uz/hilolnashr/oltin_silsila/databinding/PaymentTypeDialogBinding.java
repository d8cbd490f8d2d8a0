/*
 * Binds the payment_type_dialog layout to two TextView options, payWithPlayAccount and
 * payWithUzcard. bind finds both under the LinearLayout root in that order and throws on the first
 * one that is missing.
 */
package uz.hilolnashr.oltin_silsila.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.hilolnashr.oltin_silsila.R;

public final class PaymentTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payWithPlayAccount;

  @NonNull
  public final TextView payWithUzcard;

  private PaymentTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payWithPlayAccount, @NonNull TextView payWithUzcard) {
    this.rootView = rootView;
    this.payWithPlayAccount = payWithPlayAccount;
    this.payWithUzcard = payWithUzcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the same code serves both the parent and no-parent cases, and adding
    // to parent depends only on attachToParent.
    View root = inflater.inflate(R.layout.payment_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the exception names pay_with_play_account.
      id = R.id.pay_with_play_account;
      TextView payWithPlayAccount = ViewBindings.findChildViewById(rootView, id);
      if (payWithPlayAccount == null) {
        break missingId;
      }

      id = R.id.pay_with_uzcard;
      TextView payWithUzcard = ViewBindings.findChildViewById(rootView, id);
      if (payWithUzcard == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast requires the root to be a LinearLayout.
      return new PaymentTypeDialogBinding((LinearLayout) rootView, payWithPlayAccount,
          payWithUzcard);
    }
    // id holds whichever lookup failed, so the message reports that exact view; for example,
    // pay_with_uzcard when only the second one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
