package com.bytedance.android

import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.bytedance.android.stubs.MediaStoreProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests share: the device's media store, files put into it, and waiting for background work. */
object TestHost {
    fun registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    /** Puts a file into a MediaStore collection as a device's app would, and returns its item URI. */
    fun putFile(collection: Uri, name: String, mime: String, bytes: ByteArray, extra: ContentValues = ContentValues()): Uri {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val values = ContentValues(extra).apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
        }
        val uri = resolver.insert(collection, values)!!
        resolver.openOutputStream(uri)!!.use { it.write(bytes) }
        return uri
    }

    /** Runs the main looper until condition holds, while background threads (IO, the service) work. */
    fun idleUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
