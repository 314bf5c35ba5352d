/*
 * Binds the audit_grid_image_vid_items layout, rooted at a ConstraintLayout, to fields for a
 * CheckBox, a CardView, an ImageView and a TextView. The inflate overloads create the views and
 * finish by calling bind. bind checks four IDs in a fixed order and either returns a fully
 * populated binding or throws for the first one absent.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditGridImageVidItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardView ivFileImageParent;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDuration;

  private AuditGridImageVidItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CardView ivFileImageParent,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivFileImageParent = ivFileImageParent;
    this.ivThumbnail = ivThumbnail;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind received; all four fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static AuditGridImageVidItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditGridImageVidItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false at inflation, so the returned root is never the parent and can be
    // bound directly. The parent, when present, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.audit_grid_image_vid_items, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditGridImageVidItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup stores its ID in id first, so a break carries the unresolved ID out of the
    // block. For instance, with check_box and ivFileImageParent present but iv_thumbnail absent,
    // id ends as R.id.iv_thumbnail and tv_duration is never searched.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivFileImageParent;
      CardView ivFileImageParent = rootView.findViewById(id);
      if (ivFileImageParent == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // Only reachable after all four non-null checks pass. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new AuditGridImageVidItemsBinding((ConstraintLayout) rootView, checkBox,
          ivFileImageParent, ivThumbnail, tvDuration);
    }
    // Turns the numeric ID left in id into a readable resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
