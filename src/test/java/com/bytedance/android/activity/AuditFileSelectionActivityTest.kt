/*
 * Checks that AuditFileSelectionActivity, opened for PDF_WORD, lists only the PDF files of the
 * media store and ignores the select button until a row is tapped. It then hands the tapped file's
 * URI and the conversion's ordinal to AuditFileConversionsActivity and finishes.
 */
package com.bytedance.android.activity

import android.app.Activity
import android.provider.MediaStore
import android.widget.TextView
import com.bytedance.android.R
import com.bytedance.android.TestHost
import com.bytedance.android.utils.FileConversionUtils.ConversionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuditFileSelectionActivityTest {
    @Test
    fun pdfToWordListsThePdfsAndConvertsTheOneSelected() {
        TestHost.registerMediaStore()
        val files = MediaStore.Files.getContentUri("external")
        // Two PDFs and one DOCX, of which only the PDFs may appear. The contents are short
        // markers, not real documents.
        TestHost.putFile(files, "a.pdf", "application/pdf", "%PDF-a".toByteArray())
        val chosen = TestHost.putFile(files, "b.pdf", "application/pdf", "%PDF-b".toByteArray())
        TestHost.putFile(files, "c.docx", AuditFileConversionsActivity.DOCX_MIME_TYPE, "PK-c".toByteArray())

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuditFileSelectionActivity.start(caller, ConversionType.PDF_WORD)
        val activity = Robolectric.buildActivity(AuditFileSelectionActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        val list = activity.binding.recyclerview
        // The list fills while TestHost runs the background work, so the test waits for the first
        // row.
        TestHost.idleUntil { list.childCount > 0 }
        // Rows are keyed by their shown name, so the test can tap b.pdf wherever it lands.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() }
        assertEquals(setOf("a.pdf", "b.pdf"), rows.keys)

        activity.binding.btnSelect.performClick()
        assertNull("nothing selected, nothing opens", shadowOf(activity).nextStartedActivity)
        rows.getValue("b.pdf").performClick()
        activity.binding.btnSelect.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AuditFileConversionsActivity::class.java.name, started.component!!.className)
        // The extras carry the URI as a string and the type as its ordinal, under these keys.
        assertEquals(chosen.toString(), started.getStringExtra("fileUriString"))
        assertEquals(ConversionType.PDF_WORD.ordinal, started.getIntExtra("mActionType", -1))
        assertTrue(activity.isFinishing)
    }
}
