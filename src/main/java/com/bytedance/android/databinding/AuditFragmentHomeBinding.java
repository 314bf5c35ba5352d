/*
 * Holds typed references to the views of the audit_fragment_home layout, whose root is a
 * NestedScrollView. Both inflate methods build the view tree and then hand it to bind. Callers
 * that already have the inflated view can call bind directly. bind looks up each required child
 * once and fails fast if any is absent, so later code reads the public fields instead of searching
 * the tree again. An instance holds only these view references and no other state.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView goAudio;

  @NonNull
  public final TextView goDoc;

  @NonNull
  public final TextView goPic;

  @NonNull
  public final TextView goVid;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTotalUsage;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final TextView tvUsageUnit;

  private AuditFragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull TextView goAudio,
      @NonNull TextView goDoc, @NonNull TextView goPic, @NonNull TextView goVid,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTotalUsage, @NonNull TextView tvUsage,
      @NonNull TextView tvUsageUnit) {
    this.rootView = rootView;
    this.goAudio = goAudio;
    this.goDoc = goDoc;
    this.goPic = goPic;
    this.goVid = goVid;
    this.progressBar = progressBar;
    this.tvTotalUsage = tvTotalUsage;
    this.tvUsage = tvUsage;
    this.tvUsageUnit = tvUsageUnit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact view object bind received, so the root and every public field belong to
    // one view tree.
    return rootView;
  }

  @NonNull
  public static AuditFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is kept false and done by hand below, so root is always the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.audit_fragment_home, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID to id before searching, so a break leaves id holding the first ID
    // that was not found. For example, if go_audio exists but go_doc does not, id equals
    // R.id.go_doc when the block exits.
    missingId: {
      id = R.id.go_audio;
      TextView goAudio = rootView.findViewById(id);
      if (goAudio == null) {
        break missingId;
      }

      id = R.id.go_doc;
      TextView goDoc = rootView.findViewById(id);
      if (goDoc == null) {
        break missingId;
      }

      id = R.id.go_pic;
      TextView goPic = rootView.findViewById(id);
      if (goPic == null) {
        break missingId;
      }

      id = R.id.go_vid;
      TextView goVid = rootView.findViewById(id);
      if (goVid == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_total_usage;
      TextView tvTotalUsage = rootView.findViewById(id);
      if (tvTotalUsage == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.tv_usage_unit;
      TextView tvUsageUnit = rootView.findViewById(id);
      if (tvUsageUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new AuditFragmentHomeBinding((NestedScrollView) rootView, goAudio, goDoc, goPic, goVid,
          progressBar, tvTotalUsage, tvUsage, tvUsageUnit);
    }
    // Converts the failing numeric ID into its package:type/entry resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
