/*
 * Wraps callback-based ConnectAppUser calls for file conversion, upload and LLM text extraction as
 * suspend functions that return Result. It also adds helpers for HTTP download, content URI
 * queries, vertical bitmap stacking, opening files and writing into the MediaStore Downloads and
 * Pictures collections. Conversion and LLM calls go through executeConversion, which suspends
 * until a ConversionCallback resumes it, while uploads use an inline callback of their own.
 * Network and stream work runs on Dispatchers.IO, and most failures come back as Result.failure,
 * or as null plus a Toast, rather than as thrown exceptions. On Android Q and later, both
 * MediaStore savers insert a pending row, write to it and then clear the pending flag.
 */
package com.bytedance.android.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.tracking.connect.ConnectAppUser
import com.tracking.connect.core.Callback
import com.tracking.connect.dto.FileConversionDto
import com.tracking.connect.dto.FileUploadDto
import com.tracking.connect.dto.LlmConversationReasoningDto
import com.tracking.connect.vo.response.FileConversionResponse
import com.tracking.connect.vo.response.LlmConversationReasoningResponse
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object FileConversionUtils {

    /**
     * getTypeLabel gives text only for WORD_PDF, WORD_IMG, PDF_WORD, PDF_IMG and IMG_PDF.
     * ID_MERGE, TEXT_OCR and FLOWER_RECOGNITION get an empty label.
     */
    enum class ConversionType {
        ID_MERGE, TEXT_OCR, PDF_WORD, PDF_IMG, WORD_PDF, IMG_PDF, FLOWER_RECOGNITION, WORD_IMG
    }
    
    /**
     * Converts images to PDF
     */
    suspend fun convertImagesToPdf(fileConversionDto: FileConversionDto): Result<FileConversionResponse> {
        // This converter and the four below only forward the dto with a callback, so the coroutine
        // suspends here until ConnectAppUser reports ok, error or warn.
        return executeConversion { callback ->
            ConnectAppUser.fileConversionImagesToPdf(fileConversionDto, callback)
        }
    }

    /**
     * Converts PDF to a list of images
     */
    suspend fun convertPdfToImages(fileConversionDto: FileConversionDto): Result<FileConversionResponse> {
        return executeConversion { callback ->
            ConnectAppUser.fileConversionPdfToImages(fileConversionDto, callback)
        }
    }

    /**
     * Converts PDF to Word document
     */
    suspend fun convertPdfToWord(fileConversionDto: FileConversionDto): Result<FileConversionResponse> {
        return executeConversion { callback ->
            ConnectAppUser.fileConversionPdfToWord(fileConversionDto, callback)
        }
    }

    /**
     * Converts Word document to images
     */
    suspend fun convertWordToImages(fileConversionDto: FileConversionDto): Result<FileConversionResponse> {
        return executeConversion { callback ->
            ConnectAppUser.fileConversionWordToImages(fileConversionDto, callback)
        }
    }

    /**
     * Converts Word document to PDF
     */
    suspend fun convertWordToPdf(fileConversionDto: FileConversionDto): Result<FileConversionResponse> {
        return executeConversion { callback ->
            ConnectAppUser.fileConversionWordToPdf(fileConversionDto, callback)
        }
    }

    /**
     * Generic RPC Executor that bridges Callbacks to Coroutines
     */
    private suspend fun <T : Any> executeConversion(request: (Callback<T>) -> Unit): Result<T> {
        // The request runs synchronously inside this block. If it throws before any callback
        // fires, the exception comes back as a failure instead of escaping. Cancelling the caller
        // ends the wait with a CancellationException, because the registered cancellation handler
        // is empty and adds no cleanup.
        return suspendCancellableCoroutine<Result<T>> { continuation ->
            try {
                // ConversionCallback checks isActive before each resume, so a callback that
                // arrives after this catch has already resumed the continuation is ignored.
                val callback = ConversionCallback(continuation)
                request(callback)
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(e))
                }
            }
            
            continuation.invokeOnCancellation { }
        }
    }

    suspend fun downloadFile(
        url: String,
        cacheDir: File,
        customFileName: String? = null,
        extension: String? = null
    ): Result<File> = withContext(Dispatchers.IO) {
        try {
            // The blocking execute call is allowed here only because withContext moved the work to
            // the IO dispatcher. A fresh client is built on every call.
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            
            // A non-2xx status closes the response and throws. The catch below turns this into a
            // failure whose message holds the URL and the status code.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Failed to download file: $url - ${response.code}")
            }
            
            // The extension is the text after the last dot of the URL's last path segment, before
            // any query. "report.pdf?v=1" gives "pdf". With no dot there, or more than 10
            // characters after it, it falls back to "bin".
            val targetExtension = extension ?: url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "").takeIf { it.length in 1..10 } ?: "bin"
            // customFileName is used exactly as given, and when it is set the extension plays no
            // part in the name. Without one, the name becomes file_<current millis>.<ext>, e.g.
            // file_<millis>.pdf for the URL in the example above.
            val targetFileName = customFileName ?: "file_${System.currentTimeMillis()}.$targetExtension"
            val targetFile = File(cacheDir, targetFileName)
            
            // Creates cacheDir, and any folders named inside customFileName, when they do not
            // exist yet.
            targetFile.parentFile?.mkdirs()
            
            // A null body throws. use closes both the body and the file stream whether or not the
            // copy finishes.
            response.body?.use { body ->
                FileOutputStream(targetFile).use { output ->
                    body.byteStream().copyTo(output)
                }
            } ?: throw IOException("Empty response body")
            
            Result.success(targetFile)
        } catch (e: Exception) {
            // Every exception, including the status failure above, is printed and then returned,
            // so the caller only has to check the Result.
            e.printStackTrace()
            Result.failure(e)
        }
    }
    
    /**
     * Downloads multiple remote image URLs into the cache dir
     */
    suspend fun downloadMultipleImages(imageUrls: List<String>, cacheDir: File): List<Result<File>> = coroutineScope {
        // Starts one async download per URL at the same time and waits for all of them. Results
        // come back in input order, and an empty list gives an empty list. Because downloadFile
        // catches its own exceptions, one failed URL becomes a failure entry and does not cancel
        // its siblings.
        imageUrls.mapIndexed { index, url ->
            async {
                // The list position is added so that downloads started in the same millisecond get
                // different names, even for the same URL.
                val fileName = "img_${System.currentTimeMillis()}_$index.jpg"
                downloadFile(url, cacheDir, fileName, "jpg")
            }
        }.awaitAll()
    }

    /**
     * Checks whether the content URI can be queried and resolves to at least one row.
     */
    fun isContentUriAvailable(context: Context, contentUri: Uri): Boolean {
        // A URI without a scheme, such as a bare file path, counts as unavailable and is never
        // queried.
        if (contentUri.scheme != null) {
            try {
                // A null cursor falls through to the final false, and any exception from query,
                // such as a SecurityException, also gives false.
                val cursor: Cursor? = context.contentResolver.query(contentUri, null, null, null, null)
                cursor?.use {
                    return it.count > 0
                }
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    /**
     * Grabs a readable explicit type identifier for a given format conversion type.
     */
    fun ConversionType.getTypeLabel(): String {
        return when (this) {
            ConversionType.WORD_PDF -> "WORD转PDF"
            ConversionType.WORD_IMG -> "WORD转图片"
            ConversionType.PDF_WORD -> "PDF转WORD"
            ConversionType.PDF_IMG -> "PDF转图片"
            ConversionType.IMG_PDF -> "图片转PDF"
            else -> ""
        }
    }

    /**
     * Extracts the proper extension based on Content Resolver metadata or MimeType
     */
    private fun resolveFileExtension(context: Context, uri: Uri): String {
        // Tries three sources in order: the extension in the URI string, then the resolver's MIME
        // type mapped back to an extension, then the text after the last dot of the path. For
        // example, a content URI with no dot and type application/pdf gets "pdf" from the second
        // step.
        var extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        if (extension.isNullOrEmpty()) {
            val mimeType = context.contentResolver.getType(uri)
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }
        // Reached only when the first two steps found nothing. A path ending in "scan.JPG" gives
        // "jpg", because only this step lowercases the result.
        if (extension.isNullOrEmpty() && uri.path != null && uri.path!!.contains(".")) {
            extension = uri.path!!.substringAfterLast('.').lowercase()
        }
        // The result is sent as the upload suffixType by uploadFileUri.
        return if (extension.isNullOrEmpty()) "unknown" else extension
    }

    private fun getMimeType(context: Context, uri: Uri): String? {
        val contentResolver = context.contentResolver
        // Prefers the provider's declared type and only guesses from the URI's extension when none
        // is declared. It can still return null, and the open intents then carry no type.
        var mimeType = contentResolver.getType(uri)
        if (mimeType == null) {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
        return mimeType
    }

    /**
     * Asks the LLM service to extract the text from an image attachment
     */
    suspend fun getOCRTextFromLLM(attachment: String): Result<LlmConversationReasoningResponse> = withContext(Dispatchers.IO) {
        // The request carries the attachment as its only annex entry and a fixed prompt. The
        // prompt asks the model to return only the text in the image, with no extra commentary,
        // and an empty string when no text is found.
        val request = LlmConversationReasoningDto().apply {
            this.annex = listOf(attachment)
            this.content = "请从提供的图片中提取并仅返回图片中的文字内容。不要添加任何额外的解释、评论或图片中不存在的文字。如果未检测到文字，请返回空字符串。"
            this.llmCode = "1000"
        }
        // This uses the same callback bridge as the converters, so the LLM response comes back
        // unchanged inside the Result.
        executeConversion<LlmConversationReasoningResponse> { callback ->
            ConnectAppUser.llmConversationReasoning(request, callback)
        }
    }

    /**
     * getColumnIndex gives -1 when the provider has no data column, e.g. a file provider; the
     * path is then null.
     */
    @SuppressLint("Range")
    fun getFilePathFromUri(context: Context, contentUri: Uri): String? {
        val proj = arrayOf(MediaStore.Files.FileColumns.DATA)
        // Only the first row is read, and a null cursor or an empty result gives null. Exceptions
        // from query are not caught here; openFileLocation catches them.
        val cursor = context.contentResolver.query(contentUri, proj, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                return if (columnIndex < 0) null else it.getString(columnIndex)
            }
        }
        return null
    }

    /**
     * Merges a list of bitmaps vertically into one image
     */
    fun stackBitmaps(bitmaps: List<Bitmap>, drawBackground: Boolean = false): Bitmap? {
        if (bitmaps.isEmpty()) return null

        // The output is as wide as the widest bitmap and as tall as all the heights added
        // together. For example, 100x50 and 80x30 give a 100x80 result.
        var maxWidth = 0
        var totalHeight = 0

        for (bmp in bitmaps) {
            if (bmp.width > maxWidth) {
                maxWidth = bmp.width
            }
            totalHeight += bmp.height
        }

        // ARGB_8888 starts fully transparent, so the margins beside narrower bitmaps stay
        // transparent unless drawBackground fills them.
        val resultBmp = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBmp)

        if (drawBackground) {
            // Optional grey background
            canvas.drawColor(Color.parseColor("#D9D9D9"))
        }

        var currentHeight = 0f
        for (bmp in bitmaps) {
            // Center image horizontally
            val left = (maxWidth - bmp.width) / 2f
            canvas.drawBitmap(bmp, left, currentHeight, null)
            // Each bitmap starts exactly where the previous one ended, with no gap, so the final
            // value equals totalHeight.
            currentHeight += bmp.height
        }
        return resultBmp
    }

    fun openFileLocation(context: Context, contentUri: Uri) {
        try {
            // When the provider exposes a real file path, this tries to show the file's parent
            // folder. Otherwise it opens the content URI itself.
            val filePath = getFilePathFromUri(context, contentUri)

            if (filePath != null) {
                val file = File(filePath)
                val parentDirPath = file.parent
                // A path with no parent directory opens nothing at all.
                if (parentDirPath != null) {
                    val folderIntent = Intent(Intent.ACTION_VIEW).apply {
                        // The folder URI is the bare path parsed with no scheme, and it is offered
                        // with the type "resource/folder". If no app accepts it, the catch opens
                        // the file instead.
                        val folderUri = Uri.parse(parentDirPath)
                        setDataAndType(folderUri, "resource/folder")
                        // NEW_TASK lets a non-Activity context, such as the application context,
                        // start the activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(folderIntent)
                    } catch (e: ActivityNotFoundException) {
                        // Fallback to open file
                        val fileIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(contentUri, getMimeType(context, contentUri))
                            // Grants the viewer app read access to the content URI, which it could
                            // not open without this grant.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(fileIntent)
                    }
                }
            } else {
                val openIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(contentUri, getMimeType(context, contentUri))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(openIntent)
            }
        } catch (e: Exception) {
            // Any failure, including having no viewer for the fallback intents, is logged and
            // shown as a short error toast.
            e.printStackTrace()
            Toast.makeText(context, "打开文件时出错", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves a local File to the public Downloads folder and returns URI to it
     */
    fun saveToDownloads(currentFile: File, context: Context, contentResolver: ContentResolver, mimeType: String): Uri? {
        try {
            // A missing source file shows a "file not found" toast and returns null before any
            // MediaStore row is created.
            if (!currentFile.exists()) {
                Toast.makeText(context, "找不到文件", Toast.LENGTH_SHORT).show()
                return null
            }
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, currentFile.name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // On Q and later, the row lands in Downloads through RELATIVE_PATH and is marked
                // pending while it is written. Older versions insert into the external Files
                // collection without these two columns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }
            var uri: Uri? = null
            var outputStream: OutputStream? = null
            try {
                val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Files.getContentUri("external")
                }
                uri = contentResolver.insert(collection, contentValues)
                // A null row or null stream is turned into an IOException, so it reaches the
                // cleanup and toast paths like any other failure.
                val outputUri = uri ?: throw IOException("Failed to create new MediaStore record.")
                outputStream = contentResolver.openOutputStream(outputUri)
                val output = outputStream ?: throw IOException("Failed to open output stream.")
                FileInputStream(currentFile).use { inputStream ->
                    inputStream.copyTo(output)
                }
                // Clearing IS_PENDING is the step that publishes the finished file to other apps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(outputUri, contentValues, null, null)
                }
                return outputUri
            } catch (e: Exception) {
                // Removes the partly written row, then rethrows. The outer catch shows a long
                // failure toast and returns null.
                uri?.let { contentResolver.delete(it, null, null) }
                throw e
            } finally {
                // Closes the stream on both the success path and the failure path.
                outputStream?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "保存PDF失败", Toast.LENGTH_LONG).show()
            return null
        }
    }

    /**
     * Saves a bitmap as a JPEG into the system Pictures collection
     */
    fun saveBitmapToGallery(contentResolver: ContentResolver, bitmap: Bitmap, fileName: String = "cropped_${System.currentTimeMillis()}.jpg"): Uri? {
        // With the default name, each call gets a new cropped_<millis>.jpg.
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        // A null insert skips the block and returns null without an exception. Exceptions thrown
        // by insert itself are not caught here.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            try {
                // Compresses as JPEG at quality 90. A false return from compress, or a null
                // stream, becomes an IOException that goes to the delete below.
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) throw IOException("Failed to write image.")
                } ?: throw IOException("Failed to open output stream.")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(it, contentValues, null, null)
                }
                return it
            } catch (e: Exception) {
                // The pending row holds no complete picture, so it is removed.
                contentResolver.delete(it, null, null)
                // After cleanup, control falls through to return null.
                e.printStackTrace()
            }
        }
        return null
    }

    private suspend fun uploadFile(bytes: ByteArray, suffixType: String): Result<String> {
        // Bridges fileUpload to a coroutine with its own callback, where ok gives the returned
        // string as a success and error gives a failure carrying the message.
        return suspendCancellableCoroutine<Result<String>> { continuation ->
            val dto = FileUploadDto().apply {
                content = bytes
                this.suffixType = suffixType
            }
            try {
                ConnectAppUser.fileUpload(dto, object : Callback<String> {
                    override fun ok(result: String) {
                        if (continuation.isActive) continuation.resume(Result.success(result))
                    }

                    override fun error(code: Int?, message: String?) {
                        if (continuation.isActive) continuation.resume(Result.failure(Throwable(message)))
                    }

                    // warn only forwards to the default Callback.warn and does not resume the
                    // continuation, so the call keeps waiting for ok or error.
                    override fun warn(code: Int?, message: String?) {
                        super.warn(code, message)
                    }
                })
            } catch (e: Exception) {
                if (continuation.isActive) continuation.resume(Result.failure(e))
            }
            // As in executeConversion, the empty cancellation handler means cancelling only ends
            // the wait.
            continuation.invokeOnCancellation { }
        }
    }

    /**
     * Simplifies uploading via URI by reading bytes from the stream and pushing to fileUpload
     */
    suspend fun uploadFileUri(context: Context, fileUri: Uri): Result<String> {
        return withContext(Dispatchers.IO) {
            // The suffix is resolved before the stream is opened, so an unknown type is sent as
            // "unknown" and is not treated as an error.
            val suffix = resolveFileExtension(context, fileUri)
            try {
                // A provider that returns no stream gives a failure naming the URI, and nothing is
                // uploaded.
                val inputStream = context.contentResolver.openInputStream(fileUri)
                    ?: return@withContext Result.failure(IllegalStateException("Could not open input stream for URI: $fileUri"))
                // The whole file is read into memory with readBytes before the upload starts. use
                // closes the stream once uploadFile returns, and read errors are caught below as
                // failures.
                inputStream.use { stream ->
                    uploadFile(stream.readBytes(), suffix)
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
