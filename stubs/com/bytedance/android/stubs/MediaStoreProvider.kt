// Stand-in for the device's MediaStore (the media provider, authority "media"), which Robolectric
// lacks. Tests and runs register it with
// Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY).
// One SQLite table holds the external volume's items; the files, images, video, audio and
// downloads collections are views of it by media_type / is_download, and each row keeps its
// content in a real file whose absolute path is in _data.
package com.bytedance.android.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    // The media_type each media collection fixes (MediaStore.Files.FileColumns.MEDIA_TYPE_*).
    private val collectionTypes = mapOf("images" to 1, "audio" to 2, "video" to 3)

    override fun onCreate(): Boolean {
        db =
            object : SQLiteOpenHelper(context, "media_store.db", null, 1) {
                override fun onCreate(db: SQLiteDatabase) {
                    val now = "(CAST(strftime('%s', 'now') AS INTEGER))"
                    db.execSQL(
                        "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, " +
                            "_display_name TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER DEFAULT $now, " +
                            "date_modified INTEGER DEFAULT $now, media_type INTEGER DEFAULT 0, duration INTEGER, " +
                            "relative_path TEXT, is_pending INTEGER DEFAULT 0, is_download INTEGER DEFAULT 0)",
                    )
                }

                override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }.writableDatabase
        return true
    }

    /**
     * The rows uri names: its collection (content://media/external/<collection>[/media]), its item id
     * when the last segment is one, and then the caller's selection with its args.
     */
    private fun where(uri: Uri, selection: String?, selectionArgs: Array<String>?): Pair<String?, Array<String>> {
        val clauses = mutableListOf<String>()
        val args = mutableListOf<String>()
        collectionTypes[uri.pathSegments[1]]?.let {
            clauses += "media_type = ?"
            args += it.toString()
        }
        if (uri.pathSegments[1] == "downloads") clauses += "is_download = 1"
        uri.lastPathSegment?.toLongOrNull()?.let {
            clauses += "_id = ?"
            args += it.toString()
        }
        selection?.let {
            clauses += "($it)"
            args += selectionArgs.orEmpty()
        }
        return clauses.joinToString(" AND ").ifEmpty { null } to args.toTypedArray()
    }

    /**
     * Sizes follow the files: a row whose file exists gets that file's length.
     */
    private fun refreshSizes() {
        db.query("files", arrayOf("_id", "_data"), null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                val file = File(cursor.getString(1) ?: continue)
                if (file.exists()) {
                    db.execSQL("UPDATE files SET _size = ? WHERE _id = ?", arrayOf<Any>(file.length(), cursor.getLong(0)))
                }
            }
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor {
        // No ready thumbnails are kept: a thumbnails collection answers with no rows, as a device does.
        if ("thumbnails" in uri.pathSegments) return MatrixCursor(projection.orEmpty())
        refreshSizes()
        val (where, args) = where(uri, selection, selectionArgs)
        return db.query("files", projection, where, args, null, null, sortOrder)
    }

    /** The value of column in the first row uri names, or null. */
    private fun firstValue(uri: Uri, column: String): String? =
        query(uri, arrayOf(column), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun getType(uri: Uri): String? = firstValue(uri, "mime_type")

    /**
     * A media collection fixes media_type; files and downloads take it from mime_type. Without a
     * given _data the row gets its own file, <filesDir>/media/<id>/<display name>, made on first write.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues().apply { values?.let { putAll(it) } }
        row.put("media_type", collectionTypes[uri.pathSegments[1]] ?: mediaTypeOf(row.getAsString("mime_type").orEmpty()))
        if (uri.pathSegments[1] == "downloads") row.put("is_download", 1)
        val id = db.insert("files", null, row)
        if (!row.containsKey("_data")) {
            val file = File(requireContext().filesDir, "media/$id/${row.getAsString("_display_name") ?: id}")
            file.parentFile?.mkdirs()
            db.update("files", ContentValues().apply { put("_data", file.absolutePath) }, "_id = ?", arrayOf(id.toString()))
        }
        return ContentUris.withAppendedId(uri, id)
    }

    /** MediaStore.Files.FileColumns.MEDIA_TYPE_* of a MIME type; documents are 6. */
    private fun mediaTypeOf(mime: String) =
        when {
            mime.startsWith("image/") -> 1
            mime.startsWith("audio/") -> 2
            mime.startsWith("video/") -> 3
            mime.startsWith("text/") || mime == "application/pdf" || mime == "application/msword" ||
                mime.startsWith("application/vnd.ms-") ||
                mime.startsWith("application/vnd.openxmlformats-officedocument.") -> 6
            else -> 0
        }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        return db.update("files", values, where, args)
    }

    /** Deletes the rows and their files. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val (where, args) = where(uri, selection, selectionArgs)
        db.query("files", arrayOf("_data"), where, args, null, null, null).use { cursor ->
            while (cursor.moveToNext()) cursor.getString(0)?.let { File(it).delete() }
        }
        return db.delete("files", where, args)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = firstValue(uri, "_data") ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }
}
