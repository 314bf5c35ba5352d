// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: taking a
// picture. A bound ImageCapture takes the camera's current frame (ProcessCameraProvider.frame, a
// blank picture unless a run sets one); an unbound one reports an error.
package androidx.camera.core

import android.graphics.Bitmap
import androidx.camera.lifecycle.ProcessCameraProvider
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {

    class Builder {
        fun build() = ImageCapture()
    }

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}

        open fun onError(exception: ImageCaptureException) {}
    }

    /** The callback runs on executor. */
    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        // The frame is taken now, when the button is pressed, not when the callback runs.
        val frame = if (isBound) ProcessCameraProvider.currentFrame() else null
        executor.execute {
            if (frame == null) {
                callback.onError(ImageCaptureException("Not bound to a camera"))
            } else {
                callback.onCaptureSuccess(CapturedImage(frame))
            }
        }
    }

    private class CapturedImage(private val frame: Bitmap) : ImageProxy {
        override fun toBitmap(): Bitmap = frame.copy(Bitmap.Config.ARGB_8888, false)

        override fun close() {}
    }
}
