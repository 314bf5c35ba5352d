// Stand-in for CameraX (androidx.camera), which no registry serves, not the library: the view that
// shows the camera's live picture. Here the picture is the frame a bound Preview hands it.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val frameView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        addView(frameView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    val surfaceProvider = Preview.SurfaceProvider { frame -> frameView.setImageBitmap(frame) }
}
