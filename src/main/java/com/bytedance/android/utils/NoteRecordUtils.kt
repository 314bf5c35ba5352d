/*
 * Keeps note records as one JSON list in SPUtils storage under "user_notes_records", converted
 * with Gson. Each change reads the whole list, edits it in memory and writes the whole list back,
 * so calls are read-modify-write. Records are matched by id.
 */
package com.bytedance.android.utils

import androidx.annotation.Keep
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 *
 *  记录存取设置工具
 */
@Keep
object NoteRecordUtils {
    private val mGson = Gson()

    fun getRecords(): MutableList<Record> {
        val json = SPUtils.getInstance().getString("user_notes_records", "")
        // Gson returns null for an empty string, so a missing key gives an empty ArrayList.
        return mGson.fromJson(
            json,
            RecordTypeToken().type
        ) ?: ArrayList()
    }

    fun upsertRecord(record: Record) {
        val records = getRecords().toMutableList().apply {
            val index = indexOfFirst { it.id == record.id }
            // A known id is replaced in place; an unknown id is inserted at index 0, keeping newer
            // records first.
            if (index > -1) {
                set(index, record)
            } else {
                add(0, record)
            }
        }
        SPUtils.getInstance().put("user_notes_records", mGson.toJson(records))
    }
    fun deleteById(id: String) {
        val records = getRecords().toMutableList().apply {
            // When no record has this id, the return leaves deleteById before anything is written.
            remove(firstOrNull{ it.id == id }?: return)
        }
        SPUtils.getInstance().put("user_notes_records", mGson.toJson(records))
    }

    fun getCurDate(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }
    data class Record(
        val content: String,
        private val dateLong: Long,
        val id: String = UUID.randomUUID().toString(),
    ) {
        fun formatDate(): String {
            val calendarDate = Calendar.getInstance().apply { timeInMillis = dateLong }
            val today = Calendar.getInstance()
            // Both year and day-of-year must match for "today"; other dates print as yyyy-MM-dd.
            return if (calendarDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendarDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            ) {
                "今天 " + SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(calendarDate.time)
            } else {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                    calendarDate.time
                )
            }
        }
    }
}
