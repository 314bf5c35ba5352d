// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: the base of
// the parts of the camera that a ProcessCameraProvider binds. The camera is a device; this one
// only hands on the frame ProcessCameraProvider holds.
package androidx.camera.core

abstract class UseCase {
    /** True while a ProcessCameraProvider has this use case bound to the camera. */
    internal var isBound = false

    internal open fun bind() {
        isBound = true
    }

    internal open fun unbind() {
        isBound = false
    }
}
