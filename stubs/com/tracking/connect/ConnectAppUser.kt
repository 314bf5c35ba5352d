// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves. It runs the service in-process: uploads are kept in the app's cache dir and served back
// over HTTP on 127.0.0.1; conversions read their inputs from the annex URLs, convert with PDFBox
// and POI (Word to PDF writes in WenQuanYi Micro Hei, Debian's fonts-wqy-microhei) and serve the
// results under URLs ending in the result's extension; the "LLM" request reads the text of the
// uploaded picture with the tesseract command, in simplified Chinese and English.
package com.tracking.connect

import com.sun.net.httpserver.HttpServer
import com.tracking.connect.core.Callback
import com.tracking.connect.dto.FileConversionDto
import com.tracking.connect.dto.FileUploadDto
import com.tracking.connect.dto.LlmConversationReasoningDto
import com.tracking.connect.vo.response.FileConversionResponse
import com.tracking.connect.vo.response.LlmConversationReasoningResponse
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import org.apache.fontbox.ttf.TrueTypeCollection
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDFont
import org.apache.pdfbox.pdmodel.font.PDType0Font
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.usermodel.XWPFDocument

object ConnectAppUser {

    private const val ERROR_CODE = 500
    private const val FONT_SIZE = 12f
    private const val LEADING = 16f
    private const val MARGIN = 50f
    private const val LINES_PER_PAGE = 45
    private const val FONT_FILE = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc"
    private const val FONT_NAME = "WenQuanYiMicroHei"

    // Every request runs here, and its callback is called from this thread.
    private val executor = Executors.newSingleThreadExecutor()

    // Read each time: the application (and so its cache dir) is the one last given to starter().
    private val dir get() = File(ConnectApplication.app.cacheDir, "connect").apply { mkdirs() }

    // Serves the kept files by name; started on the first file kept.
    private val server by lazy {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val file = File(dir, exchange.requestURI.path.substringAfterLast('/'))
                if (file.isFile) {
                    exchange.sendResponseHeaders(200, file.length())
                    exchange.responseBody.use { it.write(file.readBytes()) }
                } else {
                    exchange.sendResponseHeaders(404, -1)
                }
                exchange.close()
            }
            start()
        }
    }

    fun fileUpload(dto: FileUploadDto, callback: Callback<String>) = work(callback) {
        keep(dto.content!!, dto.suffixType!!)
    }

    fun fileConversionPdfToWord(dto: FileConversionDto, callback: Callback<FileConversionResponse>) =
        work(callback) { response(listOf(keep(pdfToDocx(read(dto.annex!!.first())), "docx"))) }

    fun fileConversionWordToPdf(dto: FileConversionDto, callback: Callback<FileConversionResponse>) =
        work(callback) { response(listOf(keep(docxToPdf(read(dto.annex!!.first())), "pdf"))) }

    fun fileConversionPdfToImages(dto: FileConversionDto, callback: Callback<FileConversionResponse>) =
        work(callback) { response(pdfToImages(read(dto.annex!!.first()))) }

    fun fileConversionWordToImages(dto: FileConversionDto, callback: Callback<FileConversionResponse>) =
        work(callback) { response(pdfToImages(docxToPdf(read(dto.annex!!.first())))) }

    fun fileConversionImagesToPdf(dto: FileConversionDto, callback: Callback<FileConversionResponse>) =
        work(callback) { response(listOf(keep(imagesToPdf(dto.annex!!), "pdf"))) }

    /**
     * Answers with the Chinese and English text that tesseract reads from the uploaded picture
     * (annex[0]); the prompt and the model code are not needed for that.
     */
    fun llmConversationReasoning(
        dto: LlmConversationReasoningDto,
        callback: Callback<LlmConversationReasoningResponse>
    ) = work(callback) {
        val picture = File.createTempFile("ocr", ".img", dir)
        try {
            picture.writeBytes(read(dto.annex!!.first()))
            val process = ProcessBuilder("tesseract", picture.path, "stdout", "-l", "chi_sim+eng").start()
            val text = process.inputStream.bufferedReader().use { it.readText() }
            val errors = process.errorStream.bufferedReader().use { it.readText() }
            if (process.waitFor() != 0) throw IOException("tesseract failed: ${errors.trim()}")
            LlmConversationReasoningResponse().apply { content = text.trim() }
        } finally {
            picture.delete()
        }
    }

    /** Runs block on the executor and answers ok with its result, or error with what it threw. */
    private fun <T> work(callback: Callback<T>, block: () -> T) {
        executor.execute {
            val result = try {
                block()
            } catch (e: Exception) {
                callback.error(ERROR_CODE, e.message ?: e.toString())
                return@execute
            }
            callback.ok(result)
        }
    }

    private fun response(urls: List<String>) = FileConversionResponse().apply { annex = urls }

    /** Keeps bytes as a file and gives the URL it is served under. */
    private fun keep(bytes: ByteArray, extension: String): String {
        val name = "${UUID.randomUUID()}.$extension"
        File(dir, name).writeBytes(bytes)
        return "http://127.0.0.1:${server.address.port}/$name"
    }

    private fun read(url: String): ByteArray = URL(url).openStream().use { it.readBytes() }

    /** The PDF's text, one paragraph a line. */
    private fun pdfToDocx(pdf: ByteArray): ByteArray {
        val text = Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
        return XWPFDocument().use { docx ->
            text.trimEnd().lines().forEach { docx.createParagraph().createRun().setText(it) }
            ByteArrayOutputStream().also { docx.write(it) }.toByteArray()
        }
    }

    /** The document's paragraphs as A4 text pages in WenQuanYi Micro Hei, without what it cannot encode. */
    private fun docxToPdf(docx: ByteArray): ByteArray {
        val paragraphs = XWPFDocument(ByteArrayInputStream(docx)).use { doc -> doc.paragraphs.map { it.text } }
        return TrueTypeCollection(File(FONT_FILE)).use { fonts ->
            PDDocument().use { pdf ->
                val font = PDType0Font.load(pdf, fonts.getFontByName(FONT_NAME), true)
                val lines = paragraphs.flatMap { text -> wrap(font, text.filter { canEncode(font, it) }) }
                lines.chunked(LINES_PER_PAGE).ifEmpty { listOf(emptyList()) }.forEach { pageLines ->
                    val page = PDPage(PDRectangle.A4)
                    pdf.addPage(page)
                    PDPageContentStream(pdf, page).use { stream ->
                        stream.beginText()
                        stream.setFont(font, FONT_SIZE)
                        stream.setLeading(LEADING)
                        stream.newLineAtOffset(MARGIN, page.mediaBox.height - MARGIN - FONT_SIZE)
                        pageLines.forEach {
                            stream.showText(it)
                            stream.newLine()
                        }
                        stream.endText()
                    }
                }
                ByteArrayOutputStream().also { pdf.save(it) }.toByteArray()
            }
        }
    }

    private fun canEncode(font: PDFont, c: Char) = runCatching { font.encode(c.toString()) }.isSuccess

    /**
     * Breaks text into lines that fit the page width: a line that overflows on a letter of a
     * spaced script breaks at its last space, one that overflows on a CJK character (from U+2E80
     * on, written without spaces) breaks before that character.
     */
    private fun wrap(font: PDFont, text: String): List<String> {
        val width = PDRectangle.A4.width - 2 * MARGIN
        val lines = mutableListOf<String>()
        var line = ""
        text.forEach { c ->
            line += c
            if (line.length > 1 && font.getStringWidth(line) / 1000 * FONT_SIZE > width) {
                val space = if (c.code < 0x2E80) line.lastIndexOf(' ') else -1
                val cut = if (space > 0) space else line.length - 1
                lines += line.substring(0, cut)
                line = line.substring(cut).trimStart()
            }
        }
        return lines + line
    }

    /** One JPEG a page, each kept and served; gives their URLs. */
    private fun pdfToImages(pdf: ByteArray): List<String> = Loader.loadPDF(pdf).use { doc ->
        val renderer = PDFRenderer(doc)
        (0 until doc.numberOfPages).map { page ->
            val jpeg = ByteArrayOutputStream()
            ImageIO.write(renderer.renderImageWithDPI(page, 150f, ImageType.RGB), "jpg", jpeg)
            keep(jpeg.toByteArray(), "jpg")
        }
    }

    /** One page a picture, each page the size of its picture. */
    private fun imagesToPdf(urls: List<String>): ByteArray = PDDocument().use { pdf ->
        urls.forEach { url ->
            val image = PDImageXObject.createFromByteArray(pdf, read(url), url.substringAfterLast('/'))
            val page = PDPage(PDRectangle(image.width.toFloat(), image.height.toFloat()))
            pdf.addPage(page)
            PDPageContentStream(pdf, page).use { it.drawImage(image, 0f, 0f) }
        }
        ByteArrayOutputStream().also { pdf.save(it) }.toByteArray()
    }
}
