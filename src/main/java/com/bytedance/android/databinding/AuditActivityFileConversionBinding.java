/*
 * Wraps the views of the audit_activity_file_conversion layout in typed, non-null fields so
 * callers can reach them without their own lookups. A caller gets an instance from either inflate
 * overload, which builds the view tree and passes its root to bind, or by calling bind on a tree
 * that already exists. bind finds all fifteen required views, stops at the first id it cannot
 * find, and only then runs the private constructor, so a returned binding never holds a null
 * field.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityFileConversionBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnReveal;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout conversionResultActions;

  @NonNull
  public final LinearLayout convertResultLayout;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ConstraintLayout myTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final View view;

  private AuditActivityFileConversionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backImg, @NonNull TextView btnCancel, @NonNull TextView btnReveal,
      @NonNull TextView btnShare, @NonNull LinearLayout conversionResultActions,
      @NonNull LinearLayout convertResultLayout, @NonNull ImageView ivEditName,
      @NonNull ImageView ivFileType, @NonNull LinearLayout loadingLayout,
      @NonNull ConstraintLayout myTitle, @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull TextView tvDetails, @NonNull TextView tvLoadingText, @NonNull View view) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnCancel = btnCancel;
    this.btnReveal = btnReveal;
    this.btnShare = btnShare;
    this.conversionResultActions = conversionResultActions;
    this.convertResultLayout = convertResultLayout;
    this.ivEditName = ivEditName;
    this.ivFileType = ivFileType;
    this.loadingLayout = loadingLayout;
    this.myTitle = myTitle;
    this.progressBar = progressBar;
    this.title = title;
    this.tvDetails = tvDetails;
    this.tvLoadingText = tvLoadingText;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root element are not resolved against any
   * container, so use the three-argument overload when a parent is known.
   */
  @NonNull
  public static AuditActivityFileConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is then called on parent
   * directly.
   */
  @NonNull
  public static AuditActivityFileConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; the explicit addView
    // below attaches the root before bind runs.
    View root = inflater.inflate(R.layout.audit_activity_file_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a FrameLayout, because the final step casts it to that type.
   */
  @NonNull
  public static AuditActivityFileConversionBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below; the block can only
    // be left normally through its return.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Example: if btn_reveal is absent, the break happens here with id set to R.id.btn_reveal;
      // the backImg and btnCancel already found are dropped, and the exception names btn_reveal.
      id = R.id.btn_reveal;
      TextView btnReveal = rootView.findViewById(id);
      if (btnReveal == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.conversion_result_actions;
      LinearLayout conversionResultActions = rootView.findViewById(id);
      if (conversionResultActions == null) {
        break missingId;
      }

      id = R.id.convert_result_layout;
      LinearLayout convertResultLayout = rootView.findViewById(id);
      if (convertResultLayout == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = rootView.findViewById(id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = rootView.findViewById(id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.my_title;
      ConstraintLayout myTitle = rootView.findViewById(id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = rootView.findViewById(id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new AuditActivityFileConversionBinding((FrameLayout) rootView, backImg, btnCancel,
          btnReveal, btnShare, conversionResultActions, convertResultLayout, ivEditName, ivFileType,
          loadingLayout, myTitle, progressBar, title, tvDetails, tvLoadingText, view);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
