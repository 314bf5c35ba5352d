/*
 * Drives the tool tab's notes end to end. MainActivity switches to the tool tab, and addNote opens
 * the note screen from the intent the add button started, saves, and brings MainActivity back. The
 * list rows, the delete buttons and the records NoteRecordUtils stores are checked after each
 * step. List updates are posted, so reads of the rows wait through TestHost.idleUntil first. The
 * empty-note test runs the note screen on its own.
 */
package com.bytedance.android.fragment

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.R
import com.bytedance.android.TestHost
import com.bytedance.android.activity.AuditCreateNoteActivity
import com.bytedance.android.app.ui.MainActivity
import com.bytedance.android.utils.NoteRecordUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** The notes on the tool tab: adding through the note screen, the list, deleting. */
@RunWith(RobolectricTestRunner::class)
class AuditFragmentToolTest {
    @Before
    fun setUp() {
        // SPUtils keeps the first test's preferences across tests; the home tab needs a volume.
        SPUtils.getInstance().clear()
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 500)
    }

    /**
     * A missing id fails here at once, not at a later use of the view.
     */
    private fun <V : View> MainActivity.view(id: Int): V = findViewById<V>(id)!!

    /** Taps the shown add button, writes text on the note screen, saves and comes back. */
    private fun addNote(main: ActivityController<MainActivity>, text: String) {
        val activity = main.get()
        // Exactly one of the two add buttons must be visible; single throws if both or neither are
        // shown.
        listOf(R.id.btn_add, R.id.btn_add_on_data).map { activity.view<View>(it) }.single { it.isShown }.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AuditCreateNoteActivity::class.java.name, intent.component!!.className)
        // MainActivity is paused and stopped while the note screen is in front, then restarted and
        // resumed, so any refresh the tab does on resume runs as it would on a device.
        main.pause().stop()
        val note = Robolectric.buildActivity(AuditCreateNoteActivity::class.java, intent).setup().get()
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), note.binding.title.text.toString())
        note.binding.edtNote.setText(text)
        // The counter must follow the typed length, for example 5 for "first".
        assertEquals(text.length.toString(), note.binding.tvCount.text.toString())
        note.binding.btnSave.performClick()
        assertTrue(note.isFinishing)
        main.restart().resume()
    }

    /**
     * Rows are the laid-out child views, not adapter positions, so order and count hold only for
     * rows that are on screen.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.notes() = rows().map { it.findViewById<TextView>(R.id.tv_note)!!.text.toString() }

    @Test
    fun addedNotesListNewestFirstAndDeleteDownToDefault() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        activity.view<View>(R.id.tab_tool).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        addNote(main, "first")
        addNote(main, "second")
        val list = activity.view<RecyclerView>(R.id.recyclerview)
        // The newer note must come first, so "second" is read before "first".
        TestHost.idleUntil { list.childCount == 2 }
        assertEquals(listOf("second", "first"), list.notes())
        val date = list.rows()[0].findViewById<TextView>(R.id.tv_date)!!.text.toString()
        // The first argument puts the unmatched date text into the failure message.
        assertTrue(date, Regex("今天 \\d\\d:\\d\\d").matches(date))

        list.rows()[0].findViewById<View>(R.id.iv_delete)!!.performClick()
        TestHost.idleUntil { list.childCount == 1 }
        assertEquals(listOf("first"), list.notes())
        assertEquals(listOf("first"), NoteRecordUtils.getRecords().map { it.content })

        list.rows()[0].findViewById<View>(R.id.iv_delete)!!.performClick()
        // Deleting the last note swaps the list for default_layout and hides btn_add_on_data, so
        // the next add would go through btn_add again.
        TestHost.idleUntil { activity.view<View>(R.id.default_layout).isShown }
        assertFalse(list.isShown)
        assertFalse(activity.view<View>(R.id.btn_add_on_data).isShown)
        assertTrue(NoteRecordUtils.getRecords().isEmpty())
    }

    @Test
    fun emptyNoteIsNotSaved() {
        // Built without an intent, the note screen must still refuse an empty save: it stays open,
        // shows a toast and stores nothing.
        val note = Robolectric.buildActivity(AuditCreateNoteActivity::class.java).setup().get()
        note.binding.btnSave.performClick()
        assertFalse(note.isFinishing)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(NoteRecordUtils.getRecords().isEmpty())
    }
}
