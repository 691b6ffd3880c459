/*
 * Draws a video timeline: a strip of frame thumbnails with two draggable handles, a mode overlay,
 * time labels and an optional playback marker. It reports handle and scrub changes through
 * TrimChangeListener. loadImage reads the duration into max and fills the thumbnail bitmap on an
 * IO coroutine, invalidating after each tile so onDraw shows the strip as it grows. Handle
 * positions are kept as percentages of max (leftPercent, rightPercent), which onDraw and
 * onTouchEvent turn into pixels with the same track mapping, while leftX and rightX hold pixel
 * positions that the scrub clamp reads. TRIM darkens everything outside the handles; SPLIT darkens
 * the span between them, and the center label then shows the duration outside it.
 */
package com.dalravik.videocompressor.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.videoeditor.reducesizevideo.videocompressor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.trim.TrimMode
import app.media.util.MediaUtils
import kotlin.math.roundToInt
import kotlin.math.roundToLong

public class CropVideoTimeView constructor(context: Context, attributes: AttributeSet) :
    View(context, attributes) {
    /**
     * Start of the selection in the units of max, truncated to a whole number; e.g. leftPercent 25
     * with max 60000 gives 15000.
     */
    public val leftProgress: Long
        get() = ((leftPercent * max)/100).toLong()

    /**
     * Set from the IO coroutine in loadImage before any tile is drawn into it, so onDraw shows a
     * partly filled strip while loading continues.
     */
    var thumbnail: Bitmap? = null
    var isDraggingProgress = false
    /**
     * When true, onDraw skips the overlays, bars, handles and center label, and onTouchEvent
     * returns false so the gesture goes unconsumed; the start and end labels are still drawn.
     */
    var disableSeek = false
        set(disable) {
            field = disable
            invalidate()
        }
    var onChangeListener: TrimChangeListener? = null
    /**
     * Holds the thumbnail coroutine so a caller can cancel it; cancellation takes effect at the
     * withContext switch after each tile.
     */
    public var loadJob: Job? = null
    /**
     * Checked before each tile, so setting it stops the loop after the frame in progress without
     * cancelling the job.
     */
    var loadCancelled: Boolean = false

    /**
     * Setting the mode resets the handles: TRIM selects the whole video (0 to 100 percent), any
     * other mode the middle half (25 to 75 percent).
     */
    var trimType = TrimMode.TRIM
        set(typeTrim) {
            field = typeTrim

            if (field == TrimMode.TRIM) {
                leftPercent = 0f
                rightPercent = 100f
            } else {
                leftPercent = 25f
                rightPercent = 75f
            }

            // The scrub clamp in onTouchEvent reads leftX/rightX, so they follow the reset handles.
            leftX = leftPercent * (width - 2 * handlePadding) / 100 + handlePadding
            rightX = rightPercent * (width - 2 * handlePadding) / 100 + handlePadding

            // Bounds are reported in the units of max; with max 60000, a switch to SPLIT reports
            // 15000 and 45000.
            onChangeListener?.onTrimRangeReset((max * leftPercent)/100 , (max * rightPercent)/100)
            invalidate()
        }

    /**
     * Video duration in milliseconds from loadImage; it stays 0 when the file can't be read and
     * becomes -1 when the retriever returns no duration. Every percent-to-time conversion
     * multiplies by it.
     */
    var max:    Int     = 0
        set(duration) {
            field = duration
            invalidate()
        }
    var showCurrentProgress: Boolean = false
        set(show) {
            field = show
            invalidate()
        }
    /**
     * Marker position as a percent of the track (0 to 100), not a time; times are derived as
     * currentProgress * max / 100.
     */
    var currentProgress = 0f
        set(progress) {
            field = progress
            invalidate()
        }

    /**
     * These six sizes are in dp here and are converted to pixels once in init; at density 3,
     * handleHeight becomes 150 px and handlePadding 30 px. handlePadding is the track inset on
     * each side, the radius of the handle circles and the touch slop around each handle.
     */
    var handleHeight = 50f
    var handlePadding = 10f
    var cornerRadius = 5f
    var lineWidth = 1.8f
    var topPadding = 24f
    var textSize = 12f

    val trimPaint = Paint()
    var accentColor = Color.BLACK
    val overlayPaint = Paint()
    val overlayColor = Color.parseColor("#66000000")
    val textPaint = Paint()

    /**
     * Pixel x of each handle. onMeasure, onDraw, the trimType setter and the drag code rewrite
     * them, and the scrub branch of onTouchEvent reads them as the selection bounds.
     */
    var rightX = 100f
    var leftX = 0f
    /**
     * Handle positions as percents of max; onDraw renders these, and every time sent to the
     * listener is derived from them.
     */
    var leftPercent  =   0f
    var rightPercent = 100f
    var isDraggingLeft = false
    var isDraggingRight = false

    /**
     * Width-to-height ratio of one thumbnail tile. Tiles are 50 dp high, so at density 2 a tile is
     * 56 px wide.
     */
    var aspectRatio = 9 / 16f
    var baseTextSize = 9f
    /**
     * Vertical room below the strip for the progress time text: the text size plus 4 dp. onMeasure
     * adds it to the view height.
     */
    var textOffset = 0f
    var density = 0f
    var timePaint = Paint(Paint.LINEAR_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
    var textBounds = Rect()

    init {

        val resources = context.resources
        accentColor = resources.getColor(R.color.colorAccent)
        density = resources.displayMetrics.density

        // Converts the dp defaults above to pixels; this must happen before any measuring or
        // drawing, since every geometry formula uses the converted values.
        lineWidth *= density
        handleHeight *= density
        handlePadding *= density
        cornerRadius *= density
        topPadding *= density
        textSize *= density

        // Time text properties
        baseTextSize *= density
        textOffset = baseTextSize + (4 * density)
        timePaint.textSize = baseTextSize
        timePaint.color = Color.BLACK

        // Trim handles and bars
        trimPaint.isAntiAlias = true
        trimPaint.style = Paint.Style.FILL
        trimPaint.color = accentColor

        // Dark overlay
        overlayPaint.isAntiAlias = true
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = overlayColor

        // Range time labels
        textPaint.color = Color.BLACK
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
    }

    private fun getControlLeftPath(): Path
    {
        val rectF = RectF()
        val handlePath = Path()
        handlePath.moveTo(handlePadding, 0f)
        handlePath.lineTo(handlePadding, handleHeight)
        handlePath.lineTo(cornerRadius, handleHeight)
        handlePath.lineTo(cornerRadius, handleHeight - cornerRadius)
        handlePath.lineTo(0f, handleHeight - cornerRadius)
        handlePath.lineTo(0f, cornerRadius)
        handlePath.lineTo(cornerRadius, cornerRadius)
        handlePath.lineTo(cornerRadius, 0f)
        handlePath.lineTo(handlePadding, 0f)

        handlePath.moveTo(cornerRadius, cornerRadius)
        rectF.set(0f, 0f, cornerRadius * 2f, cornerRadius * 2f)
        handlePath.arcTo(rectF, -90f, -90f)

        handlePath.moveTo(handlePadding - cornerRadius, handleHeight - cornerRadius)
        rectF.set(0f, handleHeight - cornerRadius * 2f, cornerRadius * 2f, handleHeight)
        handlePath.arcTo(rectF, 90f, 90f)
        handlePath.close()
        return handlePath
    }//end getControlLeftPath()

    private fun getControlRightPath(): Path
    {
        val handlePath = getControlLeftPath()
        val matrix = Matrix()
        matrix.postRotate(180f, handlePadding / 2f, handleHeight / 2f)
        handlePath.transform(matrix)
        return handlePath
    }//end getControlRightPath()

    // True when the position would leave less than one second between the handles
    fun isTooCloseToOtherHandle(position: Float, isLeft: Boolean): Boolean
    {
        if(isLeft)
        {
            // The position is mapped to a track percent and then to milliseconds, and compared
            // with the right handle's time. With max 10000 and rightPercent 50 (5000 ms), a
            // position at 45 percent of the track gives 4500 ms, a gap of 500, so the method
            // returns true.
            val timeStamp = rightPercent * max / 100 - ((((position - handlePadding) * 100 / (width - 2 * handlePadding)) * max) / 100)

            if(timeStamp < 1 * 1000) return true
        }
        else
        {
            // Right
            val timeStamp = (((position - handlePadding) * 100 / (width - 2 * handlePadding)) * max / 100) - leftPercent * max / 100

            // Mirror of the left case: the gap is the position's time minus the left handle's
            // time.
            if(timeStamp < 1 * 1000) return true
        }

        return false
    }//end fun isTooCloseToOtherHandle(position: Float, isLeft: Boolean): Boolean

    /**
     * Returns the height of the text's bounding box, not the font's line height.
     */
    fun getTextHeight(text: String, paint: Paint): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.height().toFloat()
    }

    /**
     * Works in two passes: a synchronous read of the duration, then a coroutine that builds the
     * thumbnail strip. screenWidth is used only while the view has no width yet.
     */
    public fun loadImage(videoPath: String, screenWidth: Int) {
        var duration = 0L
        try {
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(videoPath)
            // A missing duration becomes -1; text that isn't an integer throws inside the try and
            // leaves 0.
            duration =
                (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "-1").toInt().toLong()
            mmr.release()
        } catch (e: java.lang.Exception) {
            // Duration stays 0 when the video can't be read
        }
        // Setting max invalidates, so the labels update before any thumbnail is ready.
        max = duration.toInt()

        loadJob = CoroutineScope(Dispatchers.IO).launch {
            var widthSlider = width.toFloat()
            if (widthSlider <= 0) {
                widthSlider = screenWidth.toFloat()
            }
            // The strip spans the track between the two insets and is 50 dp high, the same height
            // as handleHeight; e.g. a width of 1080 with handlePadding 30 gives 1020 px.
            val sliderWidth = (widthSlider - handlePadding * 2).toInt()
            val bitmap = Bitmap.createBitmap(
                sliderWidth, (context.resources.displayMetrics.density * 50).toInt(), Bitmap.Config.ARGB_8888
            )
            thumbnail = bitmap
            val canvas = Canvas(bitmap)
            canvas.drawColor(getContext().resources.getColor(R.color.colorWhiteOverlay))
            var mediaMetadataRetriever: android.media.MediaMetadataRetriever? = null
            var tileX = 0f
            try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(videoPath)
                // tileX runs up to the full widthSlider while the bitmap is narrower by both
                // insets, so tiles near the end fall partly outside the bitmap and are clipped by
                // its canvas.
                while (tileX < widthSlider && !loadCancelled) {
                    // max is in milliseconds but getFrameAtTime takes microseconds, hence the
                    // factor 1000. With max 60000, tileX 540 and widthSlider 1080 this asks for the
                    // sync frame nearest 30,000,000 µs, the 30 s mark.
                    val frameAtTime = mediaMetadataRetriever.getFrameAtTime(
                        (max * 1000L * tileX / widthSlider).roundToLong(),
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                    // getFrameAtTime can return null; the tile then keeps the background colour
                    // and the loop moves on.
                    if (frameAtTime != null) {
                        canvas.drawBitmap(scaleFrame( this@CropVideoTimeView, frameAtTime), tileX, 0f, null)
                    }
                    // The step is the tile width less 2 px, so neighbouring tiles overlap by 2 px.
                    // At density 2 the step is 56.25 - 2 = 54.25 px, about 20 tiles across 1080
                    // px.
                    tileX += aspectRatio * 50 * density - 2
                    // invalidate must run on the main thread. This switch is also where cancelling
                    // loadJob ends the loop, because withContext throws CancellationException when
                    // the job is cancelled.
                    withContext(Dispatchers.Main) {
                        invalidate()
                    }
                }

            } catch (e: java.lang.Exception) {
                // CancellationException is an Exception too, so cancellation lands in this catch;
                // the finally releases the retriever in every case.
                e.printStackTrace()
            } finally {
                mediaMetadataRetriever?.release()
            }
        }
    }

    /**
     * Drawing order is thumbnails, mode overlay, progress marker, bars and handles, then text, so
     * later layers paint over earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw thumbnail strip
        if (thumbnail != null) {
            canvas.drawBitmap(thumbnail!!, handlePadding, topPadding, null)
        }

        // TRIM darkens the parts outside the selection: this rect runs from the left inset to the
        // left handle, and the next from the right handle to the right inset.
        if (!disableSeek && trimType == TrimMode.TRIM) {
            // Recomputed on every TRIM draw while seeking is enabled; the scrub clamp in
            // onTouchEvent reads it.
            rightX = ((width - handlePadding) * (rightPercent / 100))
            canvas.drawRect(
                handlePadding,
                topPadding,
                leftPercent * (width - 2 * handlePadding) / 100 + handlePadding,
                handleHeight + topPadding,
                overlayPaint
            )
        }

        if (!disableSeek && trimType == TrimMode.TRIM) {
            canvas.drawRect(
                rightPercent * (width - 2 * handlePadding) / 100 + handlePadding,
                0f + topPadding,
                width - handlePadding,
                handleHeight + topPadding,
                overlayPaint
            )
        }

        // SPLIT darkens the span between the handles instead.
        if (!disableSeek && trimType == TrimMode.SPLIT) {
            canvas.drawRect(
                handlePadding + (width - 2 * handlePadding) * (leftPercent / 100),
                topPadding,
                handlePadding + (width - 2 * handlePadding) * (rightPercent / 100),
                topPadding + handleHeight,
                overlayPaint
            )
        }

        if (showCurrentProgress) {
            val canvasWidth = canvas.width

            // Draw current progress marker
            val xPosition = currentProgress * (canvasWidth - 2 * handlePadding) / 100 + handlePadding

            val progressPaint = Paint()
            progressPaint.color = Color.WHITE
            canvas.drawRect(
                xPosition - lineWidth / 2,
                topPadding,
                xPosition + lineWidth / 2,
                topPadding + handleHeight,
                progressPaint
            )

            // Draw text for current progress time
            val timeText = MediaUtils.formatTime(
                (currentProgress * max / 100).toLong()
            )!!

            // The text is centred on the marker using its measured width and sits just below the
            // strip, in the textOffset band.
            timePaint.getTextBounds(timeText, 0, timeText.length, textBounds)
            canvas.drawText(
                timeText,
                xPosition - (textBounds.width() / 2f),
                topPadding + handleHeight + textOffset - 2f,
                timePaint
            )
        }

        // This track mapping is shared with onTouchEvent: percent * (width - 2 * handlePadding) /
        // 100 + handlePadding, so 0 lands on the left inset and 100 on width - handlePadding.
        val leftPos = leftPercent * (width - 2 * handlePadding) / 100 + handlePadding
        val rightPos = rightPercent * (width - 2 * handlePadding) / 100 + handlePadding

        if (!disableSeek) {
            // Generate top and bottom indicator bars
            if(trimType == TrimMode.TRIM) {
                // TRIM frames the selection with a top and a bottom bar between the handles, each
                // two line widths thick.
                canvas.drawRect(
                        leftPos,
                        topPadding,
                        rightPos,
                        topPadding + (lineWidth * 2),
                        trimPaint
                )

                canvas.drawRect(
                        leftPos,
                        topPadding + handleHeight - (lineWidth * 2),
                        rightPos,
                        topPadding + handleHeight,
                        trimPaint
                )
            }
            else
            {
                // SPLIT frames the two outer parts instead: bars from the left inset to the left
                // handle and from the right handle to the right inset, plus a vertical edge line
                // at each end of the track.
                canvas.drawRect(
                        handlePadding,
                        topPadding,
                        leftPos,
                        topPadding + (lineWidth * 2),
                        trimPaint
                )

                canvas.drawRect(
                        handlePadding,
                        topPadding + handleHeight - (lineWidth * 2),
                        leftPos,
                        topPadding + handleHeight,
                        trimPaint
                )

                canvas.drawRect(
                        handlePadding - lineWidth,
                        topPadding,
                        handlePadding + lineWidth,
                        topPadding + handleHeight,
                        trimPaint
                )

                canvas.drawRect(
                        rightPos,
                        topPadding,
                        width - handlePadding,
                        topPadding + (lineWidth * 2),
                        trimPaint
                )

                canvas.drawRect(
                        rightPos,
                        topPadding + handleHeight - (lineWidth * 2),
                        width - handlePadding,
                        topPadding + handleHeight,
                        trimPaint
                )

                canvas.drawRect(
                        (width - handlePadding - lineWidth),
                        topPadding,
                        width - handlePadding + lineWidth,
                        topPadding + handleHeight,
                        trimPaint
                )
            }
        }

        // Each handle is a circle of radius handlePadding, centred at the strip's mid-height, plus
        // a vertical line two line widths wide through the strip's full height.
        if( !disableSeek ) {
            // Generate left/first trim arc
            canvas.drawCircle(
                    leftPos,
                    topPadding + (handleHeight / 2),
                    handlePadding,
                    trimPaint
            )

            canvas.drawRect(
                    leftPos - lineWidth,
                    topPadding,
                    leftPos + lineWidth,
                    topPadding + handleHeight,
                    trimPaint
            )
        }

        if( !disableSeek ) {
            canvas.drawCircle(
                    rightPos,
                    topPadding + (handleHeight / 2),
                    handlePadding,
                    trimPaint
            )

            canvas.drawRect(
                    rightPos - lineWidth,
                    topPadding,
                    rightPos + lineWidth,
                    topPadding + handleHeight,
                    trimPaint
            )
        }

        // Generate text representation of selected range
        val leftValue   = max * leftPercent /100
        // These are times in milliseconds. They are NaN only when a percent is NaN, since max is
        // an Int, and the method then returns before drawing any label.
        val rightValue  = max * rightPercent /100
        if(leftValue.isNaN() || rightValue.isNaN()) return

        // Labels are whole seconds: 15400 ms gives 15.4, which is rounded to 15 before formatting.
        val startTime   = MediaUtils.formatDuration(
                ((leftValue) / 1000).roundToInt()
        )

        val endTime     = MediaUtils.formatDuration(
                ((rightValue) / 1000).roundToInt()
        )

        // TRIM shows the span between the handles, right minus left; SPLIT shows the time outside
        // it, max - (right - left). With max 60000, left 6000 and right 24000, SPLIT gives 42000,
        // shown as 42 seconds.
        val selectedValue = if( trimType == TrimMode.TRIM ) (rightValue - leftValue) else (max - rightValue + leftValue)
        val selectedTime = MediaUtils.formatDuration(
                ( selectedValue / 1000).roundToInt()
        )

        if( !disableSeek ) {
            // Center
            val canvasMiddle    = width / 2f
            // Centred horizontally on the view by its measured width. Its baseline is its own
            // height plus 4 dp, inside the topPadding band above the strip.
            val middleWidth     = Rect().let{textPaint.getTextBounds(selectedTime, 0, selectedTime.length, it); it.width().toFloat()}
            val start = canvasMiddle - middleWidth/2
            canvas.drawText(
                    selectedTime,
                    start,
                    getTextHeight(selectedTime, textPaint) + (4 * density),
                    textPaint
            )
        }

        // Left
        canvas.drawText(
                startTime,
                0f,
                getTextHeight(startTime, textPaint) + (4 * density),
                textPaint
        )


        // Right
        val canvasWidth = width.toFloat()
        val endWidth    = Rect().let{textPaint.getTextBounds(endTime, 0, endTime.length, it); it.width().toFloat()}
        // Right-aligned with a 10 px margin; the baseline uses startTime's height, so the start
        // and end labels share it.
        val end  = canvasWidth - endWidth - 10f
        canvas.drawText(
                endTime,
                end,
                getTextHeight(startTime, textPaint) + (4 * density),
                textPaint
        )

    }//end override fun onDraw(canvas: Canvas)

    /**
     * Only the size of the width spec is used, whatever its mode. The height is the label band,
     * the strip and the progress text band: topPadding + handleHeight + textOffset.
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Puts the right handle's pixel at the right inset, matching rightPercent's default of
        // 100.
        rightX = viewWidth - handlePadding
        val height = topPadding + handleHeight + textOffset
        setMeasuredDimension(viewWidth, height.toInt())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Returning false on the down event leaves the gesture to the parent, so no later event of
        // that gesture comes here.
        if(disableSeek) return false

        // Get left and right control points drawn location
        val leftPos = leftPercent * (width - 2 * handlePadding) / 100 + handlePadding
        val rightPos = rightPercent * (width - 2 * handlePadding) / 100 + handlePadding

        // Only x is tested, so a press at any height counts; each handle's hit zone reaches
        // handlePadding to either side of it.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (event.x + handlePadding >= leftPos &&
                event.x - handlePadding <= leftPos
            ) {
                // When the press is inside both zones, as when the handles are close together, the
                // right handle is taken.
                if(event.x - handlePadding <= rightPos && event.x + handlePadding >= rightPos) {
                    isDraggingLeft     = false
                    isDraggingRight    = true
                    isDraggingProgress = false
                } else {
                    isDraggingLeft     = true
                    isDraggingRight    = false
                    isDraggingProgress = false
                }
            }
            else if (event.x - handlePadding <= rightPos &&
                event.x + handlePadding >= rightPos
            ) {
                isDraggingLeft     = false
                isDraggingRight    = true
                isDraggingProgress = false
            }
            else {
                // A press away from both handles starts scrubbing the progress marker.
                isDraggingLeft     = false
                isDraggingRight    = false
                isDraggingProgress = true
            }
        }
        else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL)
        {
            // A release reports the final time in the units of max; both handle releases then set
            // currentProgress to leftPercent, which moves the marker to the left handle.
            if (isDraggingLeft) {
                val leftValue = leftPercent * max /100
                if(!leftValue.isNaN()) {
                    onChangeListener?.onLeftHandleReleased(
                        leftValue
                    )
                }
                currentProgress = leftPercent
            } else if (isDraggingRight) {
                val rightValue = rightPercent * max /100
                if(!rightValue.isNaN()) {
                    onChangeListener?.onRightHandleReleased(
                        rightValue
                    )
                }
                currentProgress = leftPercent
            } else if (isDraggingProgress) {
                val progress = (currentProgress * max / 100)
                if(!progress.isNaN()) {
                    onChangeListener?.onProgressReleased(progress)
                }
            }
            // isDraggingProgress keeps its value; the branches below act only on ACTION_MOVE, and
            // the next ACTION_DOWN sets all three flags again.
            isDraggingLeft = false
            isDraggingRight = false
        }

        // Handle drag of left trimming control
        if (isDraggingLeft) {
            if (event?.action == MotionEvent.ACTION_MOVE) {
                // rawX is a screen coordinate and this.x is the view's offset in its parent, so x
                // is view-local only when the parent's left edge is at the screen's left edge.
                var x: Float = event.rawX - this.x
                // At x <= 0 the closeness check is skipped, and the else branch clamps the handle
                // to the left inset.
                if (x > 0 && isTooCloseToOtherHandle(x, true)) {

                    // Keep the left handle one second before the right one
                    leftPercent = ((((rightPercent * max / 100) - 1 * 1000) * 100) / max)
                    leftX = leftPercent * (width - handlePadding) / 100

                    if(!leftPercent.isNaN()) {
                        onChangeListener?.onLeftValueChanged(leftPercent * max / 100)
                    }

                    invalidate()
                }
                else if (leftX != x) {
                    // Only the lower bound is clamped here; the gap check below keeps the left
                    // handle at least 1000 ms before the right one.
                    leftX = x
                    if (x <= handlePadding) {
                        leftX = handlePadding
                    }
                    leftPercent = ((leftX - handlePadding) * 100 / (width - 2 * handlePadding))

                    // With max 0 the gap is always 0, so leftPercent becomes -1000 * 100 / 0,
                    // which is negative infinity. value is then NaN, and both are reset to 0
                    // below.
                    val maxPercent = max.toFloat()
                    if (((rightPercent * maxPercent) / 100) - ((leftPercent * maxPercent) / 100) < 1 * 1000) {
                        leftPercent = (((rightPercent * maxPercent) / 100) - 1 * 1000) * 100 / maxPercent
                    }

                    // An exception thrown by the listener resets the handle to the start and
                    // reports 0.
                    try {
                        var value = (leftPercent * maxPercent) / 100
                        if (value.isNaN()) {
                            value  = 0f
                            leftPercent = 0f
                        }
                        onChangeListener?.onLeftValueChanged(
                            value
                        )
                    } catch (e: java.lang.Exception) {
                        leftPercent = 0f
                        onChangeListener?.onLeftValueChanged(
                            0f
                        )
                    }

                    invalidate()
                }
            }
        } else if (isDraggingRight) {
            if (event?.action == MotionEvent.ACTION_MOVE) {

                var x = event.rawX - this.x
                val isTooClose: Boolean

                // At or past the right inset the handle is pinned there and the closeness check is
                // skipped; the gap check in the branch below still applies.
                if(x >= width - handlePadding) {
                    x = width - handlePadding
                    isTooClose = false
                } else {
                    isTooClose = isTooCloseToOtherHandle(x, false)
                }

                if (isTooClose) {
                    // Keep the right handle one second after the left one
                    rightPercent = (((leftPercent * max / 100) + 1 * 1000) * 100) / max
                    rightX = rightPercent * (width - handlePadding)/100

                    if(!rightPercent.isNaN()) {
                        onChangeListener?.onRightValueChanged(
                            rightPercent * max / 100
                        );
                    }

                    invalidate();
                }
                else if (rightX != x) {
                    // No lower clamp is applied to x; the gap check keeps rightPercent at least
                    // 1000 ms past the left handle.
                    rightX = x
                    rightPercent =
                            100 * (rightX - handlePadding) / (width - 2 * handlePadding)
                    if (((leftPercent * max / 100) + 1 * 1000) > (
                                    ((rightPercent * max) / 100)
                                    )
                    ) {
                        rightPercent = ((leftPercent * max / 100) + 1 * 1000) * 100 / max
                    }

                    var value: Float? = (rightPercent * max) / 100
                    // A NaN value, as from max 0, puts the handle back at the end and reports max.
                    if (value!!.isNaN()) {
                        rightPercent = 100f
                        value = max.toFloat()
                    }
                    onChangeListener?.onRightValueChanged(value)
                    invalidate()
                }
            }
        }
        else if (isDraggingProgress)
        {
            if (event?.action == MotionEvent.ACTION_MOVE) {
                var x = event.rawX - this.x
                // The bounds here are the leftX and rightX pixels, not the percents, so they stay
                // correct only while the trimType setter, onDraw, onMeasure and the drag code keep
                // them updated.
                if (trimType == TrimMode.TRIM) {
                    // Outside the selected range the marker snaps to the left handle
                    if (x <= 0 || x <= leftX || x >= rightX) {
                        x = leftX
                    }
                } else if (!(x <= 0)) {
                    // Inside the cut range the marker snaps to the start
                    if (x <= rightX && leftX <= x) {
                        x = handlePadding
                    }
                } else {
                    // A touch at or left of the view's left edge also goes to the start of the
                    // track.
                    x = handlePadding
                }

                // Positions left of the inset count as 0 percent. With width 1080, inset 30 and x
                // 540 this gives 50 percent, and with max 60000 the listener gets 30000.
                currentProgress = ((if (x < handlePadding) handlePadding else x) - handlePadding) * 100 / (width - 2 * handlePadding)
                onChangeListener?.onProgressScrubbed(currentProgress * max / 100f)
                // Turning the marker on also invalidates through the setter.
                showCurrentProgress = true
            }
        }
        // Every event that gets here is consumed, so the later events of the gesture keep
        // arriving.
        return true
    }

    /**
     * Every callback takes a time in the units of max as a Float, derived as percent * max / 100.
     * The ValueChanged callbacks fire on moves, the Released ones once on lift or cancel, and
     * onTrimRangeReset whenever trimType is set.
     */
    interface TrimChangeListener {
        fun onRightHandleReleased(time: Float)
        fun onProgressScrubbed(time: Float)
        fun onLeftValueChanged(time: Float)
        fun onProgressReleased(time: Float)
        fun onTrimRangeReset(start: Float , end: Float)
        fun onRightValueChanged(time: Float)
        fun onLeftHandleReleased(time: Float)
    }

    companion object {
        @JvmStatic
        fun scaleFrame(thumbnailView: CropVideoTimeView, bitmap: Bitmap): Bitmap {
            val tileHeight = (thumbnailView.context.resources.displayMetrics.density * 50).toInt()
            val dh      = tileHeight.toFloat()
            val dw      = thumbnailView.aspectRatio * dh
            var scaledBitmap: Bitmap? = null
            try {
                val scaledWidth = dw.roundToInt()
                val scaledHeight = dh.roundToInt()
                val w       =   bitmap.width
                val h       =   bitmap.height
                val scale = Math.max(scaledWidth.toFloat() / w, scaledHeight.toFloat() / h)
                val matrix = Matrix()
                matrix.postScale(scale, scale)
                scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false)
                // The source frame is recycled here, so callers must not use it after this call.
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // If scaling threw, scaledBitmap is null and this throws NullPointerException. In loadImage
            // that lands in its catch and ends the whole thumbnail loop.
            scaledBitmap!!
            val imageBitmap     =   Bitmap.createBitmap((tileHeight * thumbnailView.aspectRatio).toInt(), tileHeight, Bitmap.Config.ARGB_8888)
            val imageCanvas     =   Canvas(imageBitmap)
            imageCanvas.drawARGB(0xFF, 0, 0, 0)
            // Center the scaled frame on a black background
            imageCanvas.drawBitmap(scaledBitmap, ((tileHeight * thumbnailView.aspectRatio).toInt() - scaledBitmap.width) / 2f, (tileHeight - scaledBitmap.height) / 2f, null)

            return imageBitmap

        }
    }
}
