/*
 * Binds the agreement popup layout, whose root is a LinearLayout, to seven required TextViews.
 * These are the header, the joining text, the two policy links, the body text, and the consent and
 * refuse buttons. The inflate overloads create the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind resolves every view by id and builds the binding only
 * when all seven are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.bytedance.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jingxiwendangzhushou.jxwdzs.R;

public final class PopupUserAndPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView and;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView privacyPolicyUri;

  @NonNull
  public final TextView spannableText;

  @NonNull
  public final TextView tvConsent;

  @NonNull
  public final TextView tvRefused;

  @NonNull
  public final TextView userPrivateUri;

  private PopupUserAndPrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView and,
      @NonNull TextView head, @NonNull TextView privacyPolicyUri, @NonNull TextView spannableText,
      @NonNull TextView tvConsent, @NonNull TextView tvRefused, @NonNull TextView userPrivateUri) {
    this.rootView = rootView;
    this.and = and;
    this.head = head;
    this.privacyPolicyUri = privacyPolicyUri;
    this.spannableText = spannableText;
    this.tvConsent = tvConsent;
    this.tvRefused = tvRefused;
    this.userPrivateUri = userPrivateUri;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserAndPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserAndPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the returned view is the layout root. addView is then
    // called only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_user_and_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserAndPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each stores its id before searching. The first null breaks
    // out with that id kept. For example, if and, head, privacy_policy_uri and spannable_text are
    // found but tv_consent is not, id equals R.id.tv_consent. The exception message then ends with
    // that id's resource name, and the later views are not searched.
    missingId: {
      id = R.id.and;
      TextView and = (TextView) rootView.findViewById(id);
      if (and == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = (TextView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.privacy_policy_uri;
      TextView privacyPolicyUri = (TextView) rootView.findViewById(id);
      if (privacyPolicyUri == null) {
        break missingId;
      }

      id = R.id.spannable_text;
      TextView spannableText = (TextView) rootView.findViewById(id);
      if (spannableText == null) {
        break missingId;
      }

      id = R.id.tv_consent;
      TextView tvConsent = (TextView) rootView.findViewById(id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tv_refused;
      TextView tvRefused = (TextView) rootView.findViewById(id);
      if (tvRefused == null) {
        break missingId;
      }

      id = R.id.user_private_uri;
      TextView userPrivateUri = (TextView) rootView.findViewById(id);
      if (userPrivateUri == null) {
        break missingId;
      }

      // The casts assume the root is a LinearLayout and each found view is a TextView; a mismatch
      // throws ClassCastException instead of the NullPointerException path.
      return new PopupUserAndPrivacyAgreementBinding((LinearLayout) rootView, and, head,
          privacyPolicyUri, spannableText, tvConsent, tvRefused, userPrivateUri);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
