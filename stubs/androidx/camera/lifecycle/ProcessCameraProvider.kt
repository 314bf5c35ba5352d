// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: the device's
// camera, whose use cases (Preview, ImageCapture) are bound to it. The camera sees `frame`, a blank
// white picture unless a run sets one.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    /** The use cases stay bound until unbindAll or until lifecycleOwner is destroyed. */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        useCases.forEach {
            it.bind()
            bound.add(it)
        }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                useCases.filter { bound.remove(it) }.forEach { it.unbind() }
            }
        })
    }

    fun unbindAll() {
        bound.forEach { it.unbind() }
        bound.clear()
    }

    /** The provider is ready at once: the stand-in camera needs no opening. */
    private class ReadyFuture<V>(private val value: V) : ListenableFuture<V> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)

        override fun cancel(mayInterruptIfRunning: Boolean) = false

        override fun isCancelled() = false

        override fun isDone() = true

        override fun get(): V = value

        override fun get(timeout: Long, unit: TimeUnit): V = value
    }

    companion object {
        private const val BLANK_WIDTH = 640
        private const val BLANK_HEIGHT = 480

        private val instance = ProcessCameraProvider()

        /** What the camera sees; null gives a blank white 640x480 picture. */
        @JvmStatic
        var frame: Bitmap? = null

        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = ReadyFuture(instance)

        internal fun currentFrame(): Bitmap = frame
            ?: Bitmap.createBitmap(BLANK_WIDTH, BLANK_HEIGHT, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    }
}
