// Stand-in for com.lyft.android.scissors.CropView (scissors is not served): an ImageView whose
// extensions().load(bitmap) shows the bitmap and whose crop() returns the part of it inside the view's
// centred square viewport at the current scale and offset.
package com.lyft.android.scissors

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

class CropView(context: Context) : ImageView(context) {
    private var bitmap: Bitmap? = null
    var scale = 1f
    var offsetX = 0
    var offsetY = 0

    fun extensions() = Extensions(this)

    fun crop(): Bitmap? {
        val source = bitmap ?: return null
        val side = (minOf(source.width, source.height) / scale).toInt().coerceIn(1, minOf(source.width, source.height))
        val x = ((source.width - side) / 2 + offsetX).coerceIn(0, source.width - side)
        val y = ((source.height - side) / 2 + offsetY).coerceIn(0, source.height - side)
        return Bitmap.createBitmap(source, x, y, side, side)
    }

    class Extensions(private val view: CropView) {
        /**
         * Shows the bitmap at once, with no image-loading library behind it as in scissors.
         */
        fun load(bitmap: Bitmap) {
            view.bitmap = bitmap
            view.setImageBitmap(bitmap)
        }
    }
}
