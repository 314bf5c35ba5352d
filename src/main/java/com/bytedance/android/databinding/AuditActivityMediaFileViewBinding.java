/*
 * Binds the eight required views of the audit_activity_media_file_view layout to typed public
 * fields under a ConstraintLayout root. inflate builds the tree and hands it to bind, and bind can
 * also be called on an existing tree. bind finds the views in a fixed order and throws for the
 * first missing id, so a binding is either complete or not created.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityMediaFileViewBinding implements ViewBinding {
  /**
   * getRoot returns this root unchanged, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Bound as a TextView despite its name; a view of another class at this id fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final ConstraintLayout myTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout rvParent;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private AuditActivityMediaFileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull TextView emptyLayout,
      @NonNull ConstraintLayout myTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull FrameLayout rvParent, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.emptyLayout = emptyLayout;
    this.myTitle = myTitle;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.rvParent = rvParent;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no layout parameters are generated for the root from its layout_
   * attributes.
   */
  @NonNull
  public static AuditActivityMediaFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityMediaFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added below only if requested, so bind works the same
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.audit_activity_media_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityMediaFileViewBinding bind(@NonNull View rootView) {
    // The last assigned id identifies the failed lookup when control leaves the block early.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      // If empty_layout is missing, id holds R.id.empty_layout when the break runs, and the
      // exception message names that entry even though back_img was already found.
      id = R.id.empty_layout;
      TextView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rv_parent;
      FrameLayout rvParent = rootView.findViewById(id);
      if (rvParent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new AuditActivityMediaFileViewBinding((ConstraintLayout) rootView, backImg,
          emptyLayout, myTitle, progressBar, recyclerview, rvParent, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
