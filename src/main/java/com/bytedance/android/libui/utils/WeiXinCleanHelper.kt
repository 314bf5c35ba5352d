package com.bytedance.android.libui.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Remembers the last resumed screen without keeping it alive; nothing reads it yet.
 */
object WeiXinCleanHelper {
    private var resumedActivity: WeakReference<Activity>? = null

    fun onActivityResumed(activity: Activity) {
        resumedActivity = WeakReference(activity)
    }
}
