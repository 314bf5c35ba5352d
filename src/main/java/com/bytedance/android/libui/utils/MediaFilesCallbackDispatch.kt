package com.bytedance.android.libui.utils

/**
 * Fetches the helper's media files and passes them to its media callback; when no callback is set,
 * nothing is fetched.
 */
suspend fun dispatchMediaFiles(helper: DeepCleanHelper) {
    helper.mediaFileItemsCallback?.invoke(helper.getMediaFiles())
}
