package com.bytedance.android.libui.utils

import android.app.Activity

/**
 * Told of each resumed screen; nothing cleans or reads one yet, so it keeps none.
 */
object WeiXinCleanHelper {
    fun onActivityResumed(activity: Activity) {}
}
