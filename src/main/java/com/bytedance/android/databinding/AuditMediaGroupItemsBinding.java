/*
 * Binds the audit_media_group_items layout, whose root is a LinearLayout, to a RecyclerView field
 * and a TextView field. inflate builds the tree and passes it to bind. bind resolves both IDs and
 * throws for whichever is missing first.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditMediaGroupItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvDate;

  private AuditMediaGroupItemsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMedia, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rvMedia = rvMedia;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditMediaGroupItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditMediaGroupItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout root. It is added to parent below only on
    // request, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.audit_media_group_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditMediaGroupItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // rv_media is checked before tvDate, and id is set before each search. If both are missing, id
    // still names rv_media when the block exits.
    missingId: {
      id = R.id.rv_media;
      RecyclerView rvMedia = rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new AuditMediaGroupItemsBinding((LinearLayout) rootView, rvMedia, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
