package com.bytedance.android.app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A popup shown in a Dialog whose content view is getLayoutId(). The content view is set in this
 * constructor, so subclasses can find their views in their own constructor body.
 */
public abstract class BasePopup {

    protected final Activity mActivity;

    private final Dialog mDialog;

    public BasePopup(Activity activity) {
        mActivity = activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Closed only by the popup's own buttons, not by back or an outside touch.
        mDialog.setCancelable(false);
        mDialog.setContentView(getLayoutId());
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public <T extends View> T findViewById(int id) {
        return mDialog.findViewById(id);
    }

    protected abstract int getLayoutId();
}
