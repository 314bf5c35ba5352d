package com.bytedance.android.libui.utils

/**
 * Sizes of one storage volume in bytes; usedPercent is 0..100.
 */
data class StorageInfo(
    val total: Long,
    val used: Long,
    val free: Long,
    val usedPercent: Double,
    val path: String,
) {
    fun usedSize(): Long = used

    fun totalSize(): Long = total

    fun usedPercent(): Double = usedPercent
}

data class StorageSummary(
    val internal: StorageInfo,
    val external: StorageInfo?,
) {
    /**
     * The device's storage is the internal (data) volume. The emulated external storage lives on
     * that same volume, so the two are not added.
     */
    fun stats(): StorageInfo = internal
}
