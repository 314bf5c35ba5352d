/*
 * Exposes the five required views of the audit_activity_ocr_preview layout, rooted in a
 * NestedScrollView, as typed public fields. The inflate overloads create the layout and pass it to
 * bind, which returns a complete binding or throws on the first id it cannot find.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityOcrPreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnCopy;

  /**
   * Here my_title is a LinearLayout, so a layout using another class for that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout myTitle;

  @NonNull
  public final TextView tvOcr;

  @NonNull
  public final TextView tvTitle;

  private AuditActivityOcrPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull TextView btnCopy, @NonNull LinearLayout myTitle,
      @NonNull TextView tvOcr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnCopy = btnCopy;
    this.myTitle = myTitle;
    this.tvOcr = tvOcr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityOcrPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so a parent is required in that case.
   */
  @NonNull
  public static AuditActivityOcrPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_activity_ocr_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityOcrPreviewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the exception reports the id that returned null.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.my_title;
      LinearLayout myTitle = rootView.findViewById(id);
      if (myTitle == null) {
        break missingId;
      }

      // Example: a layout without tv_ocr breaks here, and the message carries the resource name of
      // tv_ocr rather than its integer value.
      id = R.id.tv_ocr;
      TextView tvOcr = rootView.findViewById(id);
      if (tvOcr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a NestedScrollView for this cast to succeed.
      return new AuditActivityOcrPreviewBinding((NestedScrollView) rootView, backImg, btnCopy,
          myTitle, tvOcr, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
