package com.bytedance.android.libui.utils

import android.app.Activity
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Lists the device's files by type from MediaStore (external volume), newest first by
 * DATE_MODIFIED. 0-byte files are left out.
 */
class DeepCleanHelper(val activity: Activity) {
    var mediaFileItemsCallback: ((List<FileInfo>) -> Unit)? = null

    var audioFileItemsCallback: ((List<AudioItem>) -> Unit)? = null

    /**
     * Pictures and videos from queryMediaFiles. That query has no duration column, so the videos'
     * durations come from the video collection, whose ids are the same rows.
     */
    suspend fun getMediaFiles(): List<FileInfo> {
        val durations =
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .associate { ContentUris.parseId(it.uri!!) to it.duration }
        val image = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
        val video = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        // Int.MAX_VALUE days back reaches every file modified up to now. Documents are dropped here.
        return queryMediaFiles(this, Int.MAX_VALUE)
            .filter { it.mediaType == image || it.mediaType == video }
            .map {
                FileInfo(
                    it.fileName,
                    it.uri,
                    it.fileSize,
                    it.dateAdded,
                    it.mediaType == image,
                    it.mediaType == video,
                    durations[it.id],
                )
            }
    }

    suspend fun getAudioFiles(): List<AudioItem> =
        query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).map { AudioItem(it) }

    /**
     * Documents: pdf, doc/docx, xls/xlsx, ppt/pptx and txt.
     */
    suspend fun getAllDocuments(): List<FileInfo> =
        query(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), DOCUMENT_MIME_TYPES)

    suspend fun getAllDocuments(mimeTypes: List<String>): List<FileItem> =
        query(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), mimeTypes)
            .map { FileItem(it.name, it.uri!!, it.formattedSize, it.modifiedTime) }

    /**
     * The files of collection, of the given MIME types when mimeTypes is set. Runs on
     * Dispatchers.IO. isImage and isVideo stay false; each uri is collection with the row's _ID.
     */
    private suspend fun query(
        collection: Uri,
        mimeTypes: List<String>? = null,
    ): List<FileInfo> =
        withContext(Dispatchers.IO) {
            val results = mutableListOf<FileInfo>()
            activity.contentResolver
                .query(
                    collection,
                    arrayOf(
                        MediaStore.MediaColumns._ID,
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.SIZE,
                        MediaStore.MediaColumns.DATE_MODIFIED,
                        MediaStore.MediaColumns.DURATION,
                    ),
                    // One placeholder per MIME type, e.g. "mime_type IN (?,?)" for two.
                    mimeTypes?.let { "${MediaStore.MediaColumns.MIME_TYPE} IN (${it.joinToString(",") { "?" }})" },
                    mimeTypes?.toTypedArray(),
                    "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val size = cursor.getLong(2)
                        if (size == 0L) continue
                        results.add(
                            FileInfo(
                                name = cursor.getString(1),
                                uri = ContentUris.withAppendedId(collection, cursor.getLong(0)),
                                formattedSize = SizeFormatter.formatSize(size),
                                // DATE_MODIFIED is in seconds.
                                modifiedTime = cursor.getLong(3) * 1000,
                                isImage = false,
                                isVideo = false,
                                duration = if (cursor.isNull(4)) null else cursor.getLong(4),
                            ),
                        )
                    }
                }
            results
        }

    /**
     * One row of queryMediaFiles. dateAdded holds the modified time in ms; mediaType is the
     * MEDIA_TYPE number as text.
     */
    data class MediaFileItem(
        val id: Long,
        val data: String?,
        val fileName: String?,
        val dateAdded: Long,
        val mediaType: String?,
        val fileSize: String,
        val rawFileSize: Long,
        val uri: Uri,
    )

    /**
     * modifiedTime is in ms; duration (ms) is null when the file has none.
     */
    data class FileInfo(
        val name: String?,
        val uri: Uri?,
        val formattedSize: String,
        val modifiedTime: Long,
        val isImage: Boolean,
        val isVideo: Boolean,
        val duration: Long?,
    )

    /**
     * dateModified is in ms.
     */
    data class FileItem(
        val name: String?,
        val uri: Uri,
        val sizeText: String,
        val dateModified: Long,
    )

    data class AudioItem(val fileInfo: FileInfo)

    companion object {
        private val DOCUMENT_MIME_TYPES =
            listOf(
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "text/plain",
            )

        /**
         * The date group header of time (ms), e.g. "2024年05月03日", or "2024年05月" by month.
         */
        fun getFormatDateBySimpleDateFormat(
            time: Long,
            // true: a time of today or yesterday reads "今天" or "昨天" instead of its date.
            relativeDays: Boolean,
            // true: one group per day (pictures and videos); false: one group per month.
            byDay: Boolean,
        ): String {
            val day = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            if (relativeDays) {
                val now = System.currentTimeMillis()
                when (day.format(Date(time))) {
                    day.format(Date(now)) -> return "今天"
                    day.format(Date(now - TimeUnit.DAYS.toMillis(1))) -> return "昨天"
                }
            }
            return if (byDay) day.format(Date(time)) else SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(Date(time))
        }

        /**
         * mm:ss, or h:mm:ss from one hour on. For example, 65000 gives "01:05" and 3723000 gives
         * "1:02:03".
         */
        fun formatDuration(ms: Long): String {
            val seconds = ms / 1000
            return if (seconds >= 3600) {
                String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            } else {
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }
        }
    }
}
