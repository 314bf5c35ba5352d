/*
 * Gives typed access to the five required views of the audit_fragment_assistant layout, rooted in
 * a NestedScrollView. inflate creates the tree and passes it to bind, which checks each id in a
 * fixed order and returns a binding only after all five are found.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentAssistantBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView goPdfPic;

  @NonNull
  public final TextView goPdfWord;

  @NonNull
  public final TextView goTextOcr;

  @NonNull
  public final TextView goWordPdf;

  @NonNull
  public final TextView goWordPic;

  private AuditFragmentAssistantBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView goPdfPic, @NonNull TextView goPdfWord, @NonNull TextView goTextOcr,
      @NonNull TextView goWordPdf, @NonNull TextView goWordPic) {
    this.rootView = rootView;
    this.goPdfPic = goPdfPic;
    this.goPdfWord = goPdfWord;
    this.goTextOcr = goTextOcr;
    this.goWordPdf = goWordPdf;
    this.goWordPic = goWordPic;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static AuditFragmentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that attaching happens through addView below, and bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.audit_fragment_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentAssistantBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message if that lookup returns null.
    int id;
    missingId: {
      id = R.id.go_pdf_pic;
      TextView goPdfPic = rootView.findViewById(id);
      if (goPdfPic == null) {
        break missingId;
      }

      id = R.id.go_pdf_word;
      TextView goPdfWord = rootView.findViewById(id);
      if (goPdfWord == null) {
        break missingId;
      }

      id = R.id.go_text_ocr;
      TextView goTextOcr = rootView.findViewById(id);
      if (goTextOcr == null) {
        break missingId;
      }

      id = R.id.go_word_pdf;
      TextView goWordPdf = rootView.findViewById(id);
      if (goWordPdf == null) {
        break missingId;
      }

      // go_word_pic is checked last, so it is reported only if the four earlier ids were all
      // found.
      id = R.id.go_word_pic;
      TextView goWordPic = rootView.findViewById(id);
      if (goWordPic == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root, and it throws ClassCastException otherwise.
      return new AuditFragmentAssistantBinding((NestedScrollView) rootView, goPdfPic, goPdfWord,
          goTextOcr, goWordPdf, goWordPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
