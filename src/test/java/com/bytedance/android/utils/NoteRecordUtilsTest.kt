/*
 * Checks NoteRecordUtils on SPUtils-backed storage: upsert and delete by id, and how a record's
 * date reads.
 */
package com.bytedance.android.utils

import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.utils.NoteRecordUtils.Record
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NoteRecordUtilsTest {
    // SPUtils keeps the first test's preferences across tests.
    @Before
    fun clearNotes() = SPUtils.getInstance().clear()

    @Test
    fun upsertReplacesSameIdInPlaceAndDeleteOfUnknownIdKeepsAll() {
        val old = Record("old", 1L)
        NoteRecordUtils.upsertRecord(old)
        NoteRecordUtils.upsertRecord(Record("new", 2L))
        // Reusing old.id must leave two records, "new" then "edited"; a third record would mean
        // the id did not match.
        NoteRecordUtils.upsertRecord(Record("edited", 3L, old.id))
        assertEquals(listOf("new", "edited"), NoteRecordUtils.getRecords().map { it.content })
        NoteRecordUtils.deleteById("unknown")
        assertEquals(listOf("new", "edited"), NoteRecordUtils.getRecords().map { it.content })
    }

    @Test
    fun formatDateShowsTimeForTodayAndDateOtherwise() {
        // Setting only the hour and minute keeps today's date, and 9:05 must read as the
        // zero-padded 09:05 after the today label.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 5) }
        assertEquals("今天 09:05", Record("", today.timeInMillis).formatDate())
        // The same day of another year is not today.
        today.add(Calendar.YEAR, -1)
        val day = SimpleDateFormat("yyyy-MM-dd").format(today.time)
        assertEquals(day, Record("", today.timeInMillis).formatDate())
    }
}
