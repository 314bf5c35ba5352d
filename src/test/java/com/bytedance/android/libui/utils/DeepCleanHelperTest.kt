/*
 * Checks DeepCleanHelper's text formatting on the plain JVM. Durations switch from mm:ss to
 * h:mm:ss at one hour, and date headers read as relative days, then as a day or a month.
 */
package com.bytedance.android.libui.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.GregorianCalendar

/** The texts the media screens show: durations and date headers. */
class DeepCleanHelperTest {
    @Test
    fun durationIsMinutesSecondsThenHours() {
        // Seconds are cut off, not rounded: 59999 ms gives 00:59 and 3599999 ms gives 59:59.
        for ((ms, text) in listOf(
            0L to "00:00", 59_999L to "00:59", 65_000L to "01:05", 3_599_999L to "59:59",
            3_600_000L to "1:00:00", 3_723_000L to "1:02:03", 36_000_000L to "10:00:00",
        )) assertEquals(text, DeepCleanHelper.formatDuration(ms))
    }

    @Test
    fun headersAreTodayYesterdayThenDayOrMonth() {
        val now = System.currentTimeMillis()
        val day = 24 * 3600 * 1000L
        // Calendar counts months from 0, so index 4 is the fifth month. The time is one second
        // past midnight, so subtracting 2000 ms lands on the day before.
        val may3 = GregorianCalendar(2024, 4, 3, 0, 0, 1).timeInMillis
        val expected = listOf(
            Triple(now, true to true, "今天"),
            Triple(now - day, true to false, "昨天"),
            Triple(may3, true to true, "2024年05月03日"),
            Triple(may3, true to false, "2024年05月"),
            Triple(may3 - 2000, true to true, "2024年05月02日"),
        )
        for ((time, flags, text) in expected) {
            assertEquals(text, DeepCleanHelper.getFormatDateBySimpleDateFormat(time, flags.first, flags.second))
        }
        // Without relative days, today reads as its date.
        val today = SimpleDateFormat("yyyy年MM月dd日").format(now)
        assertEquals(today, DeepCleanHelper.getFormatDateBySimpleDateFormat(now, false, true))
    }
}
