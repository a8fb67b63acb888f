/*
 * Feeds multi-touch transform gestures into PhotoCropViewTransformHandler, which adds each
 * gesture's rotation, zoom and pan into the shared states and reports every update through
 * onUpdate.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.photoCropViewGestures(
    onUpdate: (zoom: Float, x: Float, y: Float) -> Unit,
    angle: MutableState<Float>,
    zoom: MutableState<Float>,
    x: MutableState<Float>,
    y: MutableState<Float>,
) {
    // detectTransformGestures keeps listening until its coroutine is cancelled, so this call does
    // not return after one gesture.
    detectTransformGestures(
        onGesture = PhotoCropViewTransformHandler(
            onUpdate = onUpdate,
            angle = angle,
            zoom = zoom,
            x = x,
            y = y
        )
    )
}
