/*
 * Binds the audit_fragment_tool layout, a NestedScrollView tree, to typed fields for a button, an
 * image, two LinearLayouts and a RecyclerView. Inflation and binding are separate steps joined by
 * inflate calling bind. Code holding an existing view can call bind alone. A successful bind
 * guarantees every field is non-null, and a failure reports the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentToolBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView btnAddOnData;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout titleLayout;

  private AuditFragmentToolBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnAdd,
      @NonNull ImageView btnAddOnData, @NonNull LinearLayout defaultLayout,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAddOnData = btnAddOnData;
    this.defaultLayout = defaultLayout;
    this.recyclerview = recyclerview;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view passed to bind, which is the ancestor of every bound field.
    return rootView;
  }

  @NonNull
  public static AuditFragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container layout parameters are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout root even when a parent is given. The parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.audit_fragment_tool, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in declaration order and each is written to id before its search. Breaking
    // out on the first null therefore leaves the failing ID in id; if recyclerview is missing, the
    // four earlier finds succeed and id is R.id.recyclerview.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_on_data;
      ImageView btnAddOnData = rootView.findViewById(id);
      if (btnAddOnData == null) {
        break missingId;
      }

      id = R.id.default_layout;
      LinearLayout defaultLayout = rootView.findViewById(id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast assumes a NestedScrollView
      // root and throws ClassCastException otherwise.
      return new AuditFragmentToolBinding((NestedScrollView) rootView, btnAdd, btnAddOnData,
          defaultLayout, recyclerview, titleLayout);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
