package com.bytedance.android.libui.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceMemoryInfoTest {
    @Test
    fun formatBytesStepsBy1024WithTwoDecimals() {
        val info = DeviceMemoryInfo(RuntimeEnvironment.getApplication())
        val gb = 1L shl 30
        for ((bytes, text) in listOf(
            0L to "0 B", 1023L to "1023 B", 1024L to "1 KB", 1536L to "1.5 KB",
            (1L shl 20) to "1 MB", gb to "1 GB", gb * 3 / 2 to "1.5 GB", gb + gb / 3 to "1.33 GB", gb * 2048 to "2048 GB",
        )) assertEquals(text, info.formatBytes(bytes))
        // The compact form, which the media lists show and whose "0B" marks the empty files they leave out.
        assertEquals("1.5KB", SizeFormatter.formatSize(1536))
        assertEquals("0B", SizeFormatter.formatSize(0))
    }
}
