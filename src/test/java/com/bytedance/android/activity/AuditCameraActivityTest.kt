/*
 * Runs AuditCameraActivity under Robolectric with native graphics. A picture arrives from a
 * gallery result or a camera frame, the extract button leads to AuditOCRTextPreviewActivity, and
 * norm evens out spacing and case before the preview's text is compared. extractShowsWords is the
 * shared tail of both extraction paths and returns the preview screen for further checks. The last
 * two tests place ImageCropper and CropRectangleView in a bare Activity and check how view
 * coordinates map to picture pixels and how drags are clamped.
 */
package com.bytedance.android.activity

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import com.bytedance.android.TestHost
import com.bytedance.android.utils.CropRectangleView
import com.bytedance.android.utils.ImageCropper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The text-extraction screen: a picture from the gallery or the camera, cropped, read, shown and copied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuditCameraActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each test registers the media store provider before anything touches it, so gallery URIs
     * resolve.
     */
    @Before
    fun setUp() = TestHost.registerMediaStore()

    /** Starts the screen and forgets the permission request it may start. */
    private fun start() = Robolectric.buildActivity(AuditCameraActivity::class.java).setup().get()
        .also { shadowOf(it).clearNextStartedActivities() }

    /** Big black lines of words on white, well inside the default crop frame. */
    private fun words(vararg lines: String = arrayOf("HELLO", "WORLD")) = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 110f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
        }
        // Each line is centred at x = 300 with baselines 140 px apart: two lines sit at 360 and
        // 500.
        Canvas(this).apply { lines.forEachIndexed { i, line -> drawText(line, 300f, 360f + 140 * i, paint) } }
    }

    /**
     * "HELLO\nWORLD " becomes "hello world", so line breaks and extra spaces in the recognised
     * text don't matter.
     */
    private fun norm(s: CharSequence) = s.trim().split(Regex("\\s+")).joinToString(" ").lowercase()

    /** Extracts, waits for the preview screen, starts it and checks it shows the words. */
    private fun extractShowsWords(activity: AuditCameraActivity, words: String = "hello world"): AuditOCRTextPreviewActivity {
        activity.binding.btnExtract.performClick()
        var started: Intent? = null
        // Reading nextStartedActivity takes the intent off the queue, so the lambda keeps it while
        // waiting. The wait ends once the screen has started something.
        TestHost.idleUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(AuditOCRTextPreviewActivity::class.java.name, started!!.component!!.className)
        // By the time the preview is started, the loading overlay must be hidden again.
        assertFalse(activity.binding.loadingLayout.isShown)
        // Built from the captured intent, so the preview starts with what the camera screen put
        // into it.
        val preview = Robolectric.buildActivity(AuditOCRTextPreviewActivity::class.java, started).setup().get()
        assertEquals(words, norm(preview.binding.tvOcr.text))
        return preview
    }

    @Test
    fun galleryPictureIsExtractedAndCopied() {
        // PNG keeps the drawn text exact; the quality argument has no effect on it.
        val png = ByteArrayOutputStream().also { words("合计", "四十二元").compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = TestHost.putFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "words.png", "image/png", png)
        // The camera is denied, so the screen has only the gallery path.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = start()
        activity.binding.chooseGallery.performClick()
        // The pick request is taken and answered with the stored picture's URI, the way the
        // gallery would return it.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()

        val preview = extractShowsWords(activity, "合计 四十二元")
        preview.binding.btnCopy.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("合计 四十二元", norm(clip.getItemAt(0).text))
    }

    @Test
    fun cameraPictureIsExtracted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The frame is a static picture the camera returns. It is reset in finally so it can't
        // reach later tests.
        ProcessCameraProvider.frame = words()
        try {
            val activity = start()
            activity.binding.takePic.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            extractShowsWords(activity)
        } finally {
            ProcessCameraProvider.frame = null
        }
    }

    @Test
    fun withoutPictureExtractDoesNothing() {
        // Without the permission the camera is never bound, so taking a picture fails.
        val activity = start()
        activity.binding.takePic.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("拍照失败，请重试", ShadowToast.getTextOfLatestToast())

        activity.binding.btnExtract.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no picture, extract starts no screen and leaves the loading overlay hidden.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.binding.loadingLayout.isShown)
    }

    @Test
    fun cropBitmapTakesThePictureUnderTheFrame() {
        // A 600x400 picture with a red square at (200, 100)-(400, 300), shown at half size.
        val picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawRect(200f, 100f, 400f, 300f, Paint().apply { color = Color.RED })
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cropper = ImageCropper(host)
        // 300 x 200 is half the picture's size in each direction, so view coordinates double into
        // picture pixels.
        host.setContentView(cropper, ViewGroup.LayoutParams(300, 200))
        shadowOf(Looper.getMainLooper()).idle()
        cropper.showBitmap(picture)
        shadowOf(Looper.getMainLooper()).idle()

        val frame = cropper.getChildAt(1) as CropRectangleView
        // The default frame is inset 10% on each side: 30 of 300 and 20 of 200.
        assertEquals(RectF(30f, 20f, 270f, 180f), frame.cropRect)
        // (100, 50)-(200, 150) doubled is (200, 100)-(400, 300), exactly the red square, so all
        // four corners of the 200 x 200 crop are red.
        frame.cropRect = RectF(100f, 50f, 200f, 150f)
        val crop = cropper.cropBitmap()!!
        assertEquals(200 to 200, crop.width to crop.height)
        for ((x, y) in listOf(0 to 0, 199 to 0, 0 to 199, 199 to 199)) assertEquals(Color.RED, crop.getPixel(x, y))
        // A shown picture is cropped once.
        assertNull(cropper.cropBitmap())

        // In a square view the picture fills the height at 3/4 size, its sides cut off: the square
        // shows at (75, 75)-(225, 225).
        cropper.layoutParams = cropper.layoutParams.apply { height = 300 }
        // Idling lets the new height be laid out before the picture is shown again, since the
        // scale depends on the view's size.
        shadowOf(Looper.getMainLooper()).idle()
        // Shown again because the first showing has already been cropped.
        cropper.showBitmap(picture)
        shadowOf(Looper.getMainLooper()).idle()
        frame.cropRect = RectF(75f, 75f, 225f, 225f)
        val square = cropper.cropBitmap()!!
        assertEquals(200 to 200, square.width to square.height)
        for ((x, y) in listOf(0 to 0, 199 to 0, 0 to 199, 199 to 199)) assertEquals(Color.RED, square.getPixel(x, y))
    }

    @Test
    fun dragMovesAndResizesTheFrameInsideTheView() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = CropRectangleView(host).apply { cropRect = RectF(30f, 20f, 270f, 180f) }
        host.setContentView(frame, ViewGroup.LayoutParams(300, 200))
        shadowOf(Looper.getMainLooper()).idle()
        // Each drag is a down at (x, y), one move to (x + dx, y + dy) and an up there. All three
        // go through dispatchTouchEvent so onTouchEvent sees them.
        fun drag(x: Float, y: Float, dx: Float, dy: Float) = listOf(
            MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f
        ).forEach { (action, k) -> frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x + k * dx, y + k * dy, 0)) }

        // Inside the frame it moves, and stops at the view's edges.
        drag(150f, 100f, -100f, -100f)
        // -100 is cut to -30 and -20, the frame's distances to the left and top edges.
        assertEquals(RectF(0f, 0f, 240f, 160f), frame.cropRect)
        // A corner resizes it, no smaller than 48 px (mdpi) and not past the view.
        drag(240f, 160f, -300f, 100f)
        // The right edge would reach -60 but stays 48 from the left; the bottom would reach 260
        // but stops at 200.
        assertEquals(RectF(0f, 0f, 48f, 200f), frame.cropRect)
    }
}
