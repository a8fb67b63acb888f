/*
 * Adds each transform gesture event into the shared rotation, zoom and offset states. The pan is
 * scaled by the new zoom and rotated by the new angle before it is added to the offset. The
 * handler then logs and reports the resulting zoom and offset.
 */
package me.co.pririvex.udg.ui.profile.component

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

internal class PhotoCropViewTransformHandler(
    private val onUpdate: (Float, Float, Float) -> Unit,
    private val angle: MutableState<Float>,
    private val zoom: MutableState<Float>,
    private val x: MutableState<Float>,
    private val y: MutableState<Float>,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoomChanged: Float,
        rotationChanged: Float
    ) {
        angle.value = angle.value + rotationChanged
        // Zoom multiplies, so two events of 1.5 and 2.0 leave it at three times its starting
        // value.
        zoom.value = zoom.value * zoomChanged

        // Uses the zoom already updated above, so a 10-pixel pan at zoom 2 moves 20.
        val panAdaptedX = pan.x * zoom.value
        val panAdaptedY = pan.y * zoom.value

        // Rotate the scaled pan by the current angle (degrees to radians)
        val angleRadians = angle.value * PI / 180
        // Example: at angle 90 a pan of (20, 0) adds about 0 to x and 20 to y, because cos is 0
        // and sin is 1.
        x.value = x.value + (panAdaptedX * cos(angleRadians) - panAdaptedY * sin(angleRadians)).toFloat()
        y.value = y.value + (panAdaptedX * sin(angleRadians) + panAdaptedY * cos(angleRadians)).toFloat()

        Log.d("PAN", "Zoom:${zoom.value},X:${x.value},Y:${y.value}")

        // The angle is kept in its state but is not passed on; only zoom and offset reach the
        // caller.
        onUpdate(zoom.value, x.value, y.value)
    }
}
