// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: which camera
// to use. The stand-in device has one camera, the back one.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
