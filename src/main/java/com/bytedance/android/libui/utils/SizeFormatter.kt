package com.bytedance.android.libui.utils

import com.blankj.utilcode.util.Utils

object SizeFormatter {
    /**
     * Compact size text, as DeviceMemoryInfo.formatBytes(bytes, compact = true) gives: 1536 gives
     * "1.5KB" and 0 gives "0B". A new DeviceMemoryInfo each call, since its DecimalFormat is not
     * thread-safe and queries run on IO threads.
     */
    fun formatSize(bytes: Long): String = DeviceMemoryInfo(Utils.getApp()).formatBytes(bytes, compact = true)
}
