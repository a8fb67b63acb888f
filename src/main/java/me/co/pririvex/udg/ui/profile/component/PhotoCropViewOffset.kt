/*
 * Turns the float x and y offset states into a whole-pixel IntOffset each time it is invoked with
 * a Density.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private class PhotoCropViewOffset(
    private val x: MutableState<Float>,
    private val y: MutableState<Float>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // roundToInt rounds to the nearest integer, so 12.5 becomes 13 and -3.4 becomes -3.
        return IntOffset(
            x = x.value.roundToInt(),
            y = y.value.roundToInt()
        )
    }
}
