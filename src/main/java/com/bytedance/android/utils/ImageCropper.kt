package com.bytedance.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

/**
 * 图片裁剪框。外部可以通过 showBitmap 方法传入一张图片，并通过 setOnCropListener 方法设置裁剪回调，
 * 通过 cropBitmap 方法即可拿到图片裁剪后的 Bitmap。调用 resetCrop 方法可以重置。
 */
class ImageCropper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var hasImage = false
    private lateinit var imageView: ImageView
    private lateinit var cropRectangle: CropRectangleView

    /**
     * 裁剪回调
     */
    private var cropListener: ((Bitmap) -> Unit)? = null

    /**
     * 当前 View 的 Bitmap
     */
    private var bitmap: Bitmap? = null

    /**
     * The views must exist before any public method runs, because they are lateinit.
     */
    init {
        initViews()
    }

    private fun initViews() {
        imageView = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
        }
        // Added after imageView so the crop frame draws on top, and hidden until an image is
        // shown.
        cropRectangle = CropRectangleView(context).apply {
            visibility = GONE
        }
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(cropRectangle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // 重置 ImageCropper
    fun resetCrop() {
        // Only the flag is cleared, so cropBitmap returns null until showBitmap runs again.
        hasImage = false
        cropRectangle.visibility = GONE
    }

    /** cropBitmap
     * 裁剪
     * @return Bitmap
     */
    fun cropBitmap(): Bitmap? {
        if (!hasImage || bitmap == null) {
            return null
        }
        val cropRect = cropRectangle.cropRect
        val imageRect = RectF(0f, 0f, imageView.drawable.intrinsicWidth.toFloat(), imageView.drawable.intrinsicHeight.toFloat())
        // CENTER_CROP scales the image evenly until it covers the view and centres it, so viewRect,
        // where the image is drawn, can run past the view's sides.
        val scale = max(width / imageRect.width(), height / imageRect.height())
        val viewRect = RectF(0f, 0f, imageRect.width() * scale, imageRect.height() * scale)
        viewRect.offset((width - viewRect.width()) / 2, (height - viewRect.height()) / 2)
        // Maps view pixels to image pixels. For example, a 2000x1000 image in a 1000x1000 view is
        // drawn at left -500 with scaleX 1, so a cropRect.left of 100 becomes 600.
        val scaleX = imageRect.width() / viewRect.width()
        val scaleY = imageRect.height() / viewRect.height()
        val left = (cropRect.left - viewRect.left) * scaleX
        val top = (cropRect.top - viewRect.top) * scaleY
        val right = (cropRect.right - viewRect.left) * scaleX
        val bottom = (cropRect.bottom - viewRect.top) * scaleY

        // Runs in finally, so each shown image can be cropped once, even if createBitmap throws.
        return try {
            // The width and height are capped so the region does not run past the bitmap's right
            // or bottom edge.
            Bitmap.createBitmap(bitmap!!, left.toInt().coerceIn(0, bitmap!!.width), top.toInt().coerceIn(0, bitmap!!.height), min((right - left).toInt(), bitmap!!.width - left.toInt()), min((bottom - top).toInt(), bitmap!!.height - top.toInt()))
        } finally {
            resetCrop()
        }
    }

    /** showBitmap
     *
     * @param bitmap Bitmap
     */
    fun showBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        hasImage = true

        imageView.setImageBitmap(bitmap)
        cropRectangle.visibility = VISIBLE

        // 等 imageView 完成布局后，按图片比例把裁剪框居中放置，占 80% 大小
        imageView.post {
            val imageRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            val viewRatio = imageView.width.toFloat() / imageView.height.toFloat()

            val rectWidth: Int
            val rectHeight: Int

            // For example, a 1000x800 view (ratio 1.25) showing a 2000x1000 bitmap (ratio 2) gives
            // a height of 640 and a width of 1280. The width is clamped to 1000, so the rect is
            // (0, 80, 1000, 720).
            if (imageRatio > viewRatio) {
                rectHeight = (imageView.height * 0.8f).toInt()
                rectWidth = (rectHeight * imageRatio).toInt()
            } else {
                rectWidth = (imageView.width * 0.8f).toInt()
                rectHeight = (rectWidth / imageRatio).toInt()
            }

            val left = (imageView.width - min(rectWidth, imageView.width)) / 2f
            val top = (imageView.height - min(rectHeight, imageView.height)) / 2f
            val right = left + min(rectWidth, imageView.width)
            val bottom = top + min(rectHeight, imageView.height)

            cropRectangle.cropRect = RectF(left, top, right, bottom)
        }
    }

    /** setOnCropListener
     * 设置裁剪回调
     * @param listener Function1<Bitmap, Unit>
     */
    fun setOnCropListener(listener: (Bitmap) -> Unit) {
        this.cropListener = listener
    }
}
