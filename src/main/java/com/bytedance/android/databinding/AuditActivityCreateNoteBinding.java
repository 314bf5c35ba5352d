/*
 * Gives typed access to the note editing layout, whose root is a LinearLayout. The layout holds
 * seven required views: a back image, a save button, a note EditText, a title bar, a title, a
 * counter text and a plain View. The inflate overloads inflate the layout unattached, optionally
 * add it to a parent, and hand the root to bind. bind resolves every view by id and returns the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityCreateNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final ConstraintLayout myTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCount;

  /**
   * Declared as a plain View, so bind accepts any widget with this id.
   */
  @NonNull
  public final View view;

  private AuditActivityCreateNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView btnSave, @NonNull EditText edtNote, @NonNull ConstraintLayout myTitle,
      @NonNull TextView title, @NonNull TextView tvCount, @NonNull View view) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnSave = btnSave;
    this.edtNote = edtNote;
    this.myTitle = myTitle;
    this.title = title;
    this.tvCount = tvCount;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityCreateNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityCreateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here makes the inflater return the LinearLayout root. The later addView runs
    // only for attachToParent true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.audit_activity_create_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityCreateNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, and id is left on it. For example, with back_img and
    // btn_save found but edt_note absent, the message names edt_note. my_title, title, tv_count
    // and view are then not searched.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = (ImageView) rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_note;
      // The view under edt_note must be an EditText or a subclass of it, or the cast throws
      // ClassCastException.
      EditText edtNote = (EditText) rootView.findViewById(id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.my_title;
      ConstraintLayout myTitle = (ConstraintLayout) rootView.findViewById(id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AuditActivityCreateNoteBinding((LinearLayout) rootView, backImg, btnSave, edtNote,
          myTitle, title, tvCount, view);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
