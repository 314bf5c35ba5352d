// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: why a
// picture could not be taken.
package androidx.camera.core

class ImageCaptureException(message: String) : Exception(message)
