/*
 * Gives typed access to the ten required views of the audit_activity_file_selection layout, whose
 * root is a ConstraintLayout. The inflate overloads create the tree and pass its root to bind.
 * bind checks each id in turn and either returns a fully populated binding or throws on the first
 * id it cannot find. Callers then use the public final fields directly; the binding holds no other
 * state.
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

public final class AuditActivityFileSelectionBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the ConstraintLayout type; the same type is required of the view
   * given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnSelect;

  /**
   * Although named like a layout, empty_layout is looked up as a TextView, and a view of any other
   * class makes the assignment throw ClassCastException.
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
  public final TextView topText;

  @NonNull
  public final View view;

  private AuditActivityFileSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull TextView btnSelect, @NonNull TextView emptyLayout,
      @NonNull ConstraintLayout myTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull FrameLayout rvParent, @NonNull TextView title,
      @NonNull TextView topText, @NonNull View view) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnSelect = btnSelect;
    this.emptyLayout = emptyLayout;
    this.myTitle = myTitle;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.rvParent = rvParent;
    this.title = title;
    this.topText = topText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityFileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static AuditActivityFileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps parent's layout parameters
    // on the root while attaching it separately.
    View root = inflater.inflate(R.layout.audit_activity_file_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityFileSelectionBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the error path can report which view was
    // missing.
    int id;
    // Lookups run from back_img to view; any null result breaks here, and later ids are not
    // checked.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextView btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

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

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // All ten views were found at this point; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new AuditActivityFileSelectionBinding((ConstraintLayout) rootView, backImg, btnSelect,
          emptyLayout, myTitle, progressBar, recyclerview, rvParent, title, topText, view);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message, for
    // example the entry for recyclerview if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
