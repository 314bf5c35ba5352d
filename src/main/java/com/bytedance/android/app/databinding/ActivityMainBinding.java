/*
 * Holds typed references to the views of R.layout.activity_main, found once by id so callers need
 * no further lookups. inflate builds the view tree and passes it to bind. bind looks up each
 * required view and either returns the binding or throws, naming the first id it could not find.
 * getRoot returns the LinearLayout that holds these views.
 */
package com.bytedance.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jingxiwendangzhushou.jxwdzs.R;

/**
 * Binds the launcher layout: the fragment container and the three tab TextViews.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView tabAssistant;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabTool;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView tabAssistant,
      @NonNull TextView tabHome, @NonNull TextView tabTool) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabAssistant = tabAssistant;
    this.tabHome = tabHome;
    this.tabTool = tabTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout params. root is
    // therefore the layout's own root view rather than parent, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id then names it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_assistant;
      TextView tabAssistant = (TextView) rootView.findViewById(id);
      if (tabAssistant == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = (TextView) rootView.findViewById(id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_tool;
      TextView tabTool = (TextView) rootView.findViewById(id);
      if (tabTool == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, fragmentContainer, tabAssistant,
          tabHome, tabTool);
    }
    // getResourceName gives the full name in package:type/entry form, so the message says which
    // view the layout lacks.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
