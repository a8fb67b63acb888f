/*
 * Takes a possibly null bitmap and ignores it, doing nothing at all.
 */
package me.co.pririvex.udg.ui.profile.component

import android.graphics.Bitmap

private object InternalProfileViewBitmapHandler : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
    }
}
