/*
 * Lists recent images, videos and documents from the external MediaStore files collection on the
 * IO dispatcher. It builds a time window from now back endDaysAgo days. It then queries with that
 * window and three media types, newest first. Each row whose size does not format to "0B" becomes
 * a MediaFileItem holding its size both as formatted text and raw bytes, plus a content URI. A
 * null cursor yields an empty list.
 */
package com.bytedance.android.libui.utils

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * 查询媒体文件（图片、视频、文档）
 * @param endDaysAgo 查询最近多少天内修改的文件
 */
suspend fun queryMediaFiles(helper: DeepCleanHelper, endDaysAgo: Int): List<DeepCleanHelper.MediaFileItem> =
    withContext(Dispatchers.IO) {
        val results = mutableListOf<DeepCleanHelper.MediaFileItem>()
        // 计算时间戳（秒）
        val currentTimeInSeconds = System.currentTimeMillis() / 1000
        // Window bounds are in seconds to match DATE_MODIFIED. For example, endDaysAgo 7 puts the
        // start 604,800 seconds before now, and 0 narrows the window to the current second.
        val targetTimestamp = currentTimeInSeconds - TimeUnit.DAYS.toSeconds(endDaysAgo.toLong())

        // 查询字段
        val projection =
            arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DATA,
            )

        // 构建查询条件
        val selection =
            buildString {
                // 时间条件 + 媒体类型
                append("${MediaStore.Files.FileColumns.DATE_MODIFIED} BETWEEN ? AND ?")
                // The parentheses limit the OR to the three media types, so the date range still
                // applies to all of them.
                append(" AND (")
                append("${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ")
                append("${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ")
                append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=?")
                append(")")
            }

        // 参数列表
        val args =
            mutableListOf<String>().apply {
                // Arguments bind by position, so this order must match the placeholders: start,
                // end, then the image, video and document types. BETWEEN includes both ends.
                add(targetTimestamp.toString()) // 开始时间
                add(currentTimeInSeconds.toString()) // 结束时间
                add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                add(MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT.toString())
            }

        // 选择 Uri
        val collection: Uri =
            MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)

        // 执行查询
        helper.activity.contentResolver
            .query(
                collection,
                projection,
                selection,
                args.toTypedArray(),
                /* sortOrder = */
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
            )?.use { cursor ->
                // 获取字段索引
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val dateColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                val typeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    // Seconds become milliseconds; for example, 60 becomes 60,000. The item's
                    // dateAdded field receives this modification time.
                    val timestamp = cursor.getLong(dateColumn) * 1000 // 转换为毫秒
                    val sizeBytes = cursor.getLong(sizeColumn)
                    // MEDIA_TYPE is read with getString, so mediaType holds the numeric type code
                    // as text.
                    val mediaType = cursor.getString(typeColumn)
                    val filePath = cursor.getString(dataColumn)

                    // 过滤 0B 文件
                    val formattedSize = SizeFormatter.formatSize(sizeBytes)
                    // A row is skipped when its formatted size equals "0B", so this test depends
                    // on SizeFormatter's output rather than on sizeBytes itself.
                    if (formattedSize == "0B") {
                        continue // 跳过 0 字节文件
                    }

                    // Appends the row ID to the collection URI to give each item its own content
                    // URI.
                    val contentUri =
                        ContentUris.withAppendedId(
                            collection,
                            id,
                        )

                    results.add(
                        DeepCleanHelper.MediaFileItem(
                            id = id,
                            data = filePath,
                            fileName = name,
                            dateAdded = timestamp,
                            mediaType = mediaType,
                            fileSize = formattedSize,
                            rawFileSize = sizeBytes,
                            uri = contentUri,
                        ),
                    )
                }
            }
        // The list keeps the order of the query's DATE_MODIFIED DESC sort.
        results
    }
