/*
 * Reports device storage capacity and formats byte counts as readable sizes. getStorageInfo
 * measures the data partition with StatFs. It measures the external storage directory the same
 * way, but only when that storage is mounted. Both results go into a StorageSummary, whose
 * external part may be null. formatBytes does not depend on the storage queries and shares the
 * class's two-decimal formatter.
 */
package com.bytedance.android.libui.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import java.text.DecimalFormat

class DeviceMemoryInfo(private val context: Context) {
    private val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Picks the largest binary unit that the value reaches, with GB being KB times MB, or 1024³.
     * For example, 1536 bytes gives 1.5 and then "1.5 KB", or "1.5KB" when compact is true. Values
     * under 1024 stay in bytes.
     */
    fun formatBytes(
        bytes: Long,
        compact: Boolean = false,
    ): String {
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
        return if (compact) {
            "${decimalFormat.format(value)}$unit"
        } else {
            "${decimalFormat.format(value)} $unit"
        }
    }

    /**
     * Keeps up to two fraction digits and drops trailing zeros, using the default locale's decimal
     * separator. It is declared below formatBytes but set during construction, so it is ready
     * before any call.
     */
    private val decimalFormat = DecimalFormat("#.##")

    private fun getInternalStorageInfo() =
        Environment.getDataDirectory().run {
            val stat = StatFs(path)
            val total = stat.blockCountLong * stat.blockSizeLong
            val free = stat.availableBlocksLong * stat.blockSizeLong
            // Free counts only blocks available to the app. The values go in as total, used, free,
            // percent used and path. For example, 100 GB total with 25 GB free gives a percentage
            // of 75.0.
            StorageInfo(total, total - free, free, (total - free).toDouble() / total * 100, absolutePath)
        }

    private fun getExternalStorageInfo() =
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory().run {
                val stat = StatFs(path)
                val total = stat.blockCountLong * stat.blockSizeLong
                val free = stat.availableBlocksLong * stat.blockSizeLong
                StorageInfo(total, total - free, free, (total - free).toDouble() / total * 100, absolutePath)
            }
        } else {
            // Any state other than MEDIA_MOUNTED, including read-only, yields null.
            null
        }

    fun getStorageInfo() = StorageSummary(getInternalStorageInfo(), getExternalStorageInfo())
}
