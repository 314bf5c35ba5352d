/*
 * Draws a crop frame over whatever lies beneath it and lets one finger move or resize it. A touch
 * down picks which edges follow the finger. Each move shifts those edges by the step since the
 * previous event, clamps them, and assigns the result to cropRect so the view redraws. onDraw only
 * reads cropRect. Up or cancel clears the chosen edges, so each gesture starts from its own down.
 */
package com.bytedance.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * 裁剪框。画在图片上方：框外变暗，框有边线和四角的把手。
 * 在框内拖动可以移动裁剪框，拖动四角可以改变大小，裁剪框始终留在 View 内。
 */
class CropRectangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * 裁剪框在 View 中的位置（像素）。设置后重绘。
     */
    var cropRect = RectF()
        set(value) {
            field = value
            // Only assigning a new rectangle redraws; changing the fields of the current one in
            // place does not.
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val handleLength = 20 * density

    // A touch this close to a corner grabs it. The frame is never made smaller than two of these,
    // so opposite corners stay apart.
    private val touchRadius = 24 * density
    private val minSize = 2 * touchRadius

    private val dimPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.SQUARE
    }

    // The edges the current drag moves: all four move the whole frame, two of them one corner.
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    private var lastX = 0f
    private var lastY = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = cropRect
        val w = width.toFloat()
        val h = height.toFloat()
        // 框外变暗：上、下、左、右四块
        canvas.drawRect(0f, 0f, w, rect.top, dimPaint)
        canvas.drawRect(0f, rect.bottom, w, h, dimPaint)
        // The side strips span only from top to bottom, so they don't overlap the top and bottom
        // strips and no area is dimmed twice.
        canvas.drawRect(0f, rect.top, rect.left, rect.bottom, dimPaint)
        canvas.drawRect(rect.right, rect.top, w, rect.bottom, dimPaint)
        canvas.drawRect(rect, borderPaint)

        // 四角的把手：每个角两条沿边向框内的短线
        val l = handleLength
        // Every four floats form one segment, eight in all. At each corner one segment runs along
        // the horizontal edge and one along the vertical edge, each handleLength into the frame.
        canvas.drawLines(
            floatArrayOf(
                rect.left, rect.top, rect.left + l, rect.top,
                rect.left, rect.top, rect.left, rect.top + l,
                rect.right, rect.top, rect.right - l, rect.top,
                rect.right, rect.top, rect.right, rect.top + l,
                rect.right, rect.bottom, rect.right - l, rect.bottom,
                rect.right, rect.bottom, rect.right, rect.bottom - l,
                rect.left, rect.bottom, rect.left + l, rect.bottom,
                rect.left, rect.bottom, rect.left, rect.bottom - l,
            ),
            handlePaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                val rect = cropRect
                val toLeft = abs(x - rect.left)
                val toRight = abs(x - rect.right)
                val toTop = abs(y - rect.top)
                val toBottom = abs(y - rect.bottom)
                // A corner counts when the nearer vertical edge and the nearer horizontal edge are
                // both within touchRadius, which also catches touches just outside the frame; it
                // is tested before the inside case, so corners win. With (0, 0, 240, 160), a down
                // at (240, 160) picks right and bottom; on a tie the left or top edge is taken.
                if (minOf(toLeft, toRight) <= touchRadius && minOf(toTop, toBottom) <= touchRadius) {
                    // A corner: the nearer of each pair of edges moves.
                    dragLeft = toLeft <= toRight
                    dragRight = !dragLeft
                    dragTop = toTop <= toBottom
                    dragBottom = !dragTop
                } else if (rect.contains(x, y)) {
                    dragLeft = true
                    dragRight = true
                    dragTop = true
                    dragBottom = true
                } else {
                    // Declining the down means this view gets none of the gesture's later events.
                    return false
                }
                lastX = x
                lastY = y
                // Keeps a scrolling parent from taking over the drag.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // dx and dy are the step since the previous event, not since the down, so each
                // clamp works on the frame as it is now.
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                val w = width.toFloat()
                val h = height.toFloat()
                // A copy is edited and then assigned, so the setter runs and the view redraws.
                val rect = RectF(cropRect)
                // With (30, 20, 270, 180) in a 300 x 200 view, dx = -100 is cut to -30 and dy =
                // -100 to -20, giving (0, 0, 240, 160).
                if (dragLeft && dragRight) {
                    // Moving: the offset stops at the view's edges.
                    rect.offset(
                        dx.coerceAtMost(w - rect.right).coerceAtLeast(-rect.left),
                        dy.coerceAtMost(h - rect.bottom).coerceAtLeast(-rect.top)
                    )
                } else {
                    // Resizing: the dragged edges stay inside the view and minSize from the
                    // opposite edge.
                    if (dragLeft) rect.left = (rect.left + dx).coerceAtMost(rect.right - minSize).coerceAtLeast(0f)
                    // Each edge is first held minSize from its opposite and then kept inside the
                    // view, so the view edge wins when both can't hold. At density 1, dragging the
                    // right edge of (0, 0, 240, 160) by -300 gives 48.
                    if (dragRight) rect.right = (rect.right + dx).coerceAtLeast(rect.left + minSize).coerceAtMost(w)
                    if (dragTop) rect.top = (rect.top + dy).coerceAtMost(rect.bottom - minSize).coerceAtLeast(0f)
                    if (dragBottom) rect.bottom = (rect.bottom + dy).coerceAtLeast(rect.top + minSize).coerceAtMost(h)
                }
                cropRect = rect
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With all edges cleared, a move that comes without a new down leaves the frame
                // where it is.
                dragLeft = false
                dragTop = false
                dragRight = false
                dragBottom = false
                return true
            }
        }
        return true
    }
}
