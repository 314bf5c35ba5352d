/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads inflate the layout unattached, add it to the parent only when asked, and then
 * hand the root to bind. bind looks up the TextView by id and either returns the binding or throws
 * a NullPointerException naming the missing id's resource.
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

public final class AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityWqkzdd3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextNrlzkr;

  private AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityWqkzdd3Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextNrlzkr) {
    this.rootView = rootView;
    this.tvTextNrlzkr = tvTextNrlzkr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityWqkzdd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityWqkzdd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // so bind receives the right view. Attaching is done by hand afterwards, so a caller passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.ae_com_jingxiwendangzhushou_jxwdzs_zmrzinb39_activity_wqkzdd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityWqkzdd3Binding bind(
      @NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to the single error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tv_text_nrlzkr;
      TextView tvTextNrlzkr = (TextView) rootView.findViewById(id);
      if (tvTextNrlzkr == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityWqkzdd3Binding((LinearLayout) rootView,
          tvTextNrlzkr);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
