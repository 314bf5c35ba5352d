// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: one captured
// picture, handed to ImageCapture.OnImageCapturedCallback.
package androidx.camera.core

import android.graphics.Bitmap

interface ImageProxy {
    /** A new Bitmap of the picture each call; it stays usable after close(). */
    fun toBitmap(): Bitmap

    fun close()
}
