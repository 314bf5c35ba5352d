/*
 * Fetches the helper's audio files and passes them to its audio callback; when no callback is set,
 * nothing is fetched.
 */
package com.bytedance.android.libui.utils

suspend fun dispatchAudioFiles(helper: DeepCleanHelper) {
    helper.audioFileItemsCallback?.invoke(helper.getAudioFiles())
}
