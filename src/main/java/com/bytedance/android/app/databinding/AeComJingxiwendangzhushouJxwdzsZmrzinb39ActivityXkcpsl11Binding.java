/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads inflate the layout unattached, add it to the parent only on request, and then
 * call bind. bind finds the TextView by id and returns the binding, or throws a
 * NullPointerException whose message carries the missing id's resource name.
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

public final class AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityXkcpsl11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextTtqhoa;

  private AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityXkcpsl11Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextTtqhoa) {
    this.rootView = rootView;
    this.tvTextTtqhoa = tvTextTtqhoa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityXkcpsl11Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityXkcpsl11Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ae_com_jingxiwendangzhushou_jxwdzs_zmrzinb39_activity_xkcpsl11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityXkcpsl11Binding bind(
      @NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so only a missing view reaches the exception,
    // and id then names that view.
    missingId: {
      id = R.id.tv_text_ttqhoa;
      TextView tvTextTtqhoa = (TextView) rootView.findViewById(id);
      if (tvTextTtqhoa == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AeComJingxiwendangzhushouJxwdzsZmrzinb39ActivityXkcpsl11Binding((LinearLayout) rootView,
          tvTextTtqhoa);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
