// Stand-in for com.guru.fontawesomecomposelib FaIcon/FaIcons (Font Awesome for Compose, not served): only the
// members the app calls; each icon is a plain placeholder shape drawn in its tint, not the Font Awesome glyph.
package com.guru.fontawesomecomposelib

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class FaIconType internal constructor(internal val shape: Int)

object FaIcons {
    val Check = FaIconType(0)
    val Edit = FaIconType(1)
    val UserPlus = FaIconType(2)
    val AddressBook = FaIconType(3)
    val Close = FaIconType(4)
}

@Composable
fun FaIcon(
    faIcon: FaIconType,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    tint: Color = LocalContentColor.current,
    contentDescription: String? = null,
) = Canvas(modifier.size(size).semantics { if (contentDescription != null) this.contentDescription = contentDescription }) {
    val w = this.size.width
    val line = w / 8
    // Each shape is sized from the width alone for both axes, with a stroke of an eighth of it,
    // and Close falls to the else branch as a cross.
    when (faIcon.shape) {
        0 -> drawPath(Path().apply { moveTo(w * .15f, w * .5f); lineTo(w * .4f, w * .75f); lineTo(w * .85f, w * .25f) }, tint, style = Stroke(line))
        1 -> drawLine(tint, Offset(w * .2f, w * .8f), Offset(w * .8f, w * .2f), line * 1.5f)
        2 -> {
            drawCircle(tint, w * .2f, Offset(w * .35f, w * .35f))
            drawLine(tint, Offset(w * .6f, w * .75f), Offset(w, w * .75f), line)
            drawLine(tint, Offset(w * .8f, w * .55f), Offset(w * .8f, w * .95f), line)
        }
        3 -> drawRect(tint, Offset(w * .2f, 0f), androidx.compose.ui.geometry.Size(w * .6f, w), style = Stroke(line))
        else -> {
            drawLine(tint, Offset(w * .2f, w * .2f), Offset(w * .8f, w * .8f), line)
            drawLine(tint, Offset(w * .8f, w * .2f), Offset(w * .2f, w * .8f), line)
        }
    }
}
