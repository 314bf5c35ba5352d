// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: the live
// picture. While bound it shows the camera's frame through its surface provider (a PreviewView).
package androidx.camera.core

import android.graphics.Bitmap
import androidx.camera.lifecycle.ProcessCameraProvider

class Preview private constructor() : UseCase() {
    private var provider: SurfaceProvider? = null

    /** Where the frames go; null clears the picture. */
    fun interface SurfaceProvider {
        fun show(frame: Bitmap?)
    }

    class Builder {
        fun build() = Preview()
    }

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        provider = surfaceProvider
    }

    override fun bind() {
        super.bind()
        provider?.show(ProcessCameraProvider.currentFrame())
    }

    override fun unbind() {
        super.unbind()
        provider?.show(null)
    }
}
