/*
 * Supplies composable lambdas for a note list item. One is a preview built on a sample note, and
 * the others are icon-plus-label row contents for the item's edit and delete actions.
 */
package me.co.pririvex.udg.ui.notes.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.ui.theme.UdgColor

/**
 * The long title exercises wrapping past the visible area. Index 7 needs subjectColors to hold at
 * least eight colors, toArgb turns that color into the Int that Note stores, and the three
 * trailing empty lambdas make every callback a no-op.
 */
internal val noteItemViewPreview: @Composable () -> Unit = {
    NoteItemView(
        Modifier,
        Note(
            0L,
            title = "Moja prva nota, sa jako dugačkim naslovom, da bi mogli da testiramo wrap, al dodaj jos maloda izadje iz zone vidljivosti",
            content = "", colorArgb = UdgColor.subjectColors[7].toArgb()
        ), {}, {}, {}
    )
}
/**
 * The RowScope receiver fits this into a Row-scoped slot, and the 10.dp spacer separates the icon
 * from the label just as in the delete action.
 */
internal val noteItemViewEditAction: @Composable RowScope.() -> Unit = {
    Icon(painterResource(id = R.drawable.ic_edit), "edit")
    Spacer(modifier = Modifier.size(10.dp))
    Text("Izmjeni")
}
internal val noteItemViewDeleteAction: @Composable RowScope.() -> Unit = {
    Icon(painterResource(id = R.drawable.ic_delete), "delete")
    Spacer(modifier = Modifier.size(10.dp))
    Text("Obriši")
}
