/*
 * Gives typed access to the camera screen layout, whose root is a NestedScrollView. The layout
 * holds twelve required views, among them a CameraX PreviewView, this project's ImageCropper, and
 * loading and camera container frames. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind finds each view by id in a fixed
 * order and returns the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;
import com.bytedance.android.utils.ImageCropper;

public final class AuditActivityCameraBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnExtract;

  @NonNull
  public final ImageView chooseGallery;

  /**
   * ImageCropper is a custom view class from this project, so the layout must declare that exact
   * class for the cast in bind to hold.
   */
  @NonNull
  public final ImageCropper imageCropper;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ConstraintLayout myTitle;

  @NonNull
  public final FrameLayout openCameraLayout;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView takePic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so bind performs no cast for it and any widget type with this id is
   * accepted.
   */
  @NonNull
  public final View view;

  private AuditActivityCameraBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull TextView btnExtract, @NonNull ImageView chooseGallery,
      @NonNull ImageCropper imageCropper, @NonNull FrameLayout loadingLayout,
      @NonNull ConstraintLayout myTitle, @NonNull FrameLayout openCameraLayout,
      @NonNull RelativeLayout parentLayout, @NonNull PreviewView previewView,
      @NonNull ImageView takePic, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnExtract = btnExtract;
    this.chooseGallery = chooseGallery;
    this.imageCropper = imageCropper;
    this.loadingLayout = loadingLayout;
    this.myTitle = myTitle;
    this.openCameraLayout = openCameraLayout;
    this.parentLayout = parentLayout;
    this.previewView = previewView;
    this.takePic = takePic;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the NestedScrollView root itself. Attaching happens
    // afterwards by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audit_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step saves its id and then searches, so a break leaves id on the failing view. For
    // example, if back_img through my_title resolve but openCameraLayout does not, the exception
    // names openCameraLayout. Lookups after it are skipped.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = (ImageView) rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_extract;
      TextView btnExtract = (TextView) rootView.findViewById(id);
      if (btnExtract == null) {
        break missingId;
      }

      id = R.id.choose_gallery;
      ImageView chooseGallery = (ImageView) rootView.findViewById(id);
      if (chooseGallery == null) {
        break missingId;
      }

      id = R.id.image_cropper;
      // The cast throws ClassCastException if the view with this id is not an ImageCropper, and
      // this is a different failure from a missing id.
      ImageCropper imageCropper = (ImageCropper) rootView.findViewById(id);
      if (imageCropper == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = (FrameLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.my_title;
      ConstraintLayout myTitle = (ConstraintLayout) rootView.findViewById(id);
      if (myTitle == null) {
        break missingId;
      }

      // These three ids use camelCase names, so their R.id fields keep that case, unlike the
      // snake_case ones.
      id = R.id.openCameraLayout;
      FrameLayout openCameraLayout = (FrameLayout) rootView.findViewById(id);
      if (openCameraLayout == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = (RelativeLayout) rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      // The layout must place a CameraX PreviewView under this id.
      PreviewView previewView = (PreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.take_pic;
      ImageView takePic = (ImageView) rootView.findViewById(id);
      if (takePic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is applied here, unlike the other lookups.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root cast needs the layout's top-level element to be a NestedScrollView.
      return new AuditActivityCameraBinding((NestedScrollView) rootView, backImg, btnExtract,
          chooseGallery, imageCropper, loadingLayout, myTitle, openCameraLayout, parentLayout,
          previewView, takePic, tvTitle, view);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
