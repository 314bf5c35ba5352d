package com.bytedance.android.libui.utils

import java.text.DecimalFormat

object SizeFormatter {
    /**
     * The same text as DeviceMemoryInfo.formatBytes(bytes, compact = true): 1024 steps, at most two
     * decimals and no space. For example, 1536 gives "1.5KB" and 0 gives "0B".
     */
    fun formatSize(bytes: Long): String {
        val KB = 1024.0
        val MB = KB * 1024.0
        val GB = KB * MB
        val (value, unit) =
            when {
                bytes >= GB -> bytes / GB to "GB"
                bytes >= MB -> bytes / MB to "MB"
                bytes >= KB -> bytes / KB to "KB"
                else -> bytes.toDouble() to "B"
            }
        // A new DecimalFormat each call, since it is not thread-safe and queries run on IO threads.
        return "${DecimalFormat("#.##").format(value)}$unit"
    }
}
