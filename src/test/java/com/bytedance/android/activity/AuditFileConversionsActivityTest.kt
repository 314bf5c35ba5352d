/*
 * Drives AuditFileConversionsActivity end to end for each ConversionType. A source file is put
 * into the media store, the screen is started through its start() helper, and convert waits until
 * the screen has a savedUri or is finishing. saved then finds the single new media store row and
 * checks its folder, type, savedUri and share intent. It hands back the bytes, which the tests
 * open with PDFBox, Apache POI or the tesseract command. The last two tests cover a source that is
 * gone and one that can't be converted.
 */
package com.bytedance.android.activity

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.bytedance.android.R
import com.bytedance.android.TestHost
import com.bytedance.android.utils.FileConversionUtils.ConversionType
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Each conversion as the screen runs it: upload, convert in the service, download, save into the media store. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuditFileConversionsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The generic files collection, for sources that are neither pictures nor other media.
     */
    private val files = MediaStore.Files.getContentUri("external")
    private val pdfMime = "application/pdf"
    private val docxMime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

    @Before
    fun setUp() = TestHost.registerMediaStore()

    /** Two landscape pages of 300 x 200 pt, a line of text on each. */
    private fun pdf(): ByteArray = PDDocument().use { doc ->
        listOf("FIRST PAGE", "SECOND PAGE").forEach { line ->
            val page = PDPage(PDRectangle(300f, 200f)).also { doc.addPage(it) }
            // Helvetica 28 pt with the baseline at (30, 90) from the page's lower left, so the
            // text sits about mid-page on the 200 pt height.
            PDPageContentStream(doc, page).use {
                it.beginText()
                it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 28f)
                it.newLineAtOffset(30f, 90f)
                it.showText(line)
                it.endText()
            }
        }
        // Saved while the document is still open; use closes it afterwards.
        ByteArrayOutputStream().also { doc.save(it) }.toByteArray()
    }

    /**
     * One run per paragraph, so each string becomes one paragraph of the file.
     */
    private fun docx(vararg paragraphs: String = arrayOf("Quarterly report", "Sales rose sharply")): ByteArray = XWPFDocument().use { doc ->
        paragraphs.forEach { doc.createParagraph().createRun().setText(it) }
        ByteArrayOutputStream().also { doc.write(it) }.toByteArray()
    }

    /** Starts the screen through start() from a screen, as its callers do, and waits until it has saved or closed. */
    private fun convert(uri: Uri, type: ConversionType): AuditFileConversionsActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() is expected to start the screen from caller; the intent it leaves is then used
        // to build the real activity.
        AuditFileConversionsActivity.start(caller, uri.toString(), type.ordinal)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(AuditFileConversionsActivity::class.java, intent).setup().get()
        // Success and failure both end the wait; otherwise TestHost fails the test after 30 s.
        TestHost.idleUntil { activity.savedUri != null || activity.isFinishing }
        return activity
    }

    /**
     * The one file of collection (Downloads or Images) in its folder with its type, which is the one the screen
     * saved and shares; gives its bytes.
     */
    private fun saved(activity: AuditFileConversionsActivity, collection: Uri, folder: String, mime: String): ByteArray {
        val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE)
        // The whole collection is read, so any extra row there fails the count check.
        val uri = app.contentResolver.query(collection, columns, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // Columns 1 and 2 are RELATIVE_PATH and MIME_TYPE, such as Download and the PDF type.
            assertEquals(listOf(folder, mime), listOf(it.getString(1), it.getString(2)))
            ContentUris.withAppendedId(collection, it.getLong(0))
        }
        assertEquals(uri, activity.savedUri)
        activity.binding.btnShare.performClick()
        // The share intent is nested in EXTRA_INTENT of the started one, as with a chooser.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertEquals(mime, shared.type)
        return app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    private fun ocr(picture: ByteArray): String {
        // tesseract reads a file path, so the picture is written to a temp file first.
        val file = File.createTempFile("saved", ".jpg").apply { writeBytes(picture) }
        // The stdout argument makes tesseract print the text rather than write an output file; the
        // command must be on the PATH.
        val process = ProcessBuilder("tesseract", file.path, "stdout").start()
        // The output is read in full before waitFor, so a full pipe can't stall the process.
        return process.inputStream.bufferedReader().use { it.readText() }.also { process.waitFor(); file.delete() }
    }

    @Test
    fun pdfToWordSavesDocxWithThePdfText() {
        val activity = convert(TestHost.putFile(files, "two.pdf", pdfMime, pdf()), ConversionType.PDF_WORD)
        val docx = saved(activity, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "Download", docxMime)
        // Paragraph texts are joined by newlines; trim drops the newlines that empty paragraphs at
        // either end would add.
        val text = XWPFDocument(docx.inputStream()).use { doc -> doc.paragraphs.joinToString("\n") { it.text } }
        assertEquals("FIRST PAGE\nSECOND PAGE", text.trim())
    }

    @Test
    fun wordToPdfSavesPdfWithTheParagraphsAndRenames() {
        // Long enough to need several lines at the page width.
        val long = "本季度销售额比上季度增长了百分之二十，其中华东地区增长最快，华南地区次之，请各部门在下周三之前提交下一季度的工作计划和预算。"
        val document = docx("季度报告", "Sales rose sharply", long)
        val activity = convert(TestHost.putFile(files, "report.docx", docxMime, document), ConversionType.WORD_PDF)
        val pdf = saved(activity, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "Download", pdfMime)
        // The extracted text has one line per PDF line; the first two are the short paragraphs.
        val lines = Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }.trim().lines()
        assertEquals(listOf("季度报告", "Sales rose sharply"), lines.take(2))
        assertTrue("the long paragraph breaks to the page width", lines.size > 3)
        // Joined without separators, the wrapped lines rebuild the long paragraph, so wrapping
        // drops or adds no characters.
        assertEquals(long, lines.drop(2).joinToString(""))

        activity.binding.ivEditName.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<View>(R.id.confirm_button)!!
        confirm.performClick()
        assertTrue("an empty title keeps the dialog open", dialog.isShowing)
        dialog.findViewById<EditText>(R.id.edt_title)!!.setText("季度报告.pdf")
        confirm.performClick()
        assertFalse(dialog.isShowing)
        // The rename must reach the media store row itself, not just the label.
        val name = app.contentResolver.query(activity.savedUri!!, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        assertEquals("季度报告.pdf", name)
        assertEquals("季度报告.pdf", activity.binding.tvDetails.text.toString())
    }

    @Test
    fun pdfToImagesStacksThePagesIntoOnePicture() {
        val activity = convert(TestHost.putFile(files, "two.pdf", pdfMime, pdf()), ConversionType.PDF_IMG)
        val jpeg = saved(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "image/jpeg")
        val picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        // Two 300 x 200 pages one above the other.
        assertEquals(2 * 200.0 / 300, picture.height.toDouble() / picture.width, 0.01)
        // Blank lines in tesseract's output are dropped before comparing.
        assertEquals(listOf("FIRST PAGE", "SECOND PAGE"), ocr(jpeg).lines().filter { it.isNotBlank() })
    }

    @Test
    fun wordToImagesSavesAPictureOfTheParagraphs() {
        val activity = convert(TestHost.putFile(files, "report.docx", docxMime, docx()), ConversionType.WORD_IMG)
        val jpeg = saved(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures", "image/jpeg")
        assertEquals(listOf("Quarterly report", "Sales rose sharply"), ocr(jpeg).lines().filter { it.isNotBlank() })
    }

    @Test
    fun imageToPdfSavesAPageOfThePicture() {
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val source = TestHost.putFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "photo.jpg", "image/jpeg", jpeg)
        val activity = convert(source, ConversionType.IMG_PDF)
        val pdf = saved(activity, MediaStore.Downloads.EXTERNAL_CONTENT_URI, "Download", pdfMime)
        Loader.loadPDF(pdf).use { doc ->
            assertEquals(1, doc.numberOfPages)
            // The page takes the picture's pixel size in points: 400 x 300.
            assertEquals(listOf(400f, 300f), doc.getPage(0).mediaBox.let { listOf(it.width, it.height) })
        }
    }

    @Test
    fun aFileThatIsGoneClosesTheScreen() {
        val gone = TestHost.putFile(files, "two.pdf", pdfMime, pdf())
        // Deleted before the screen starts, so opening the URI fails.
        app.contentResolver.delete(gone, null, null)
        val activity = convert(gone, ConversionType.PDF_WORD)
        // The screen reports the missing file by toast and closes itself.
        assertEquals("找不到这个文件", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFileTheServiceCannotConvertShowsItsErrorAndClosesTheScreen() {
        // Stored with the PDF type but holding plain text.
        val broken = TestHost.putFile(files, "broken.pdf", pdfMime, "not a pdf".toByteArray())
        val activity = convert(broken, ConversionType.PDF_WORD)
        assertTrue(activity.isFinishing)
        assertNull(activity.savedUri)
        val shown = activity.binding.tvLoadingText.text.toString()
        // The loading text must be replaced by a message other than the in-progress one, and the
        // same text goes out as a toast.
        assertTrue(shown, shown.isNotBlank() && shown != "正在转换…")
        assertEquals(shown, ShadowToast.getTextOfLatestToast())
    }
}
