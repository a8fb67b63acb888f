/*
 * Renders one row of the faculty list: the faculty name inside a padded, clickable box, followed
 * by a horizontally padded divider. The row looks up its faculty by index in the given list, and a
 * click hands that faculty to the selection callback through a remembered
 * FacultySelectorItemClick.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.model.Faculty

internal class FacultySelectorItemContent(
    private val items     : List<Faculty>,
    private val onSelected: (Faculty) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index        : Int
    ) {
        // The index must lie within items; FacultySelectorList passes items.size as the count, so
        // Compose only asks for indices from 0 to size minus one.
        val item =
            items[index]

        Box(
            modifier         =
                Modifier
                    .padding(
                        all   = 10.dp
                    )
                    .clickable(
                        onClick =
                            remember(onSelected, item) {
                                // Remembered per callback and item, so recomposition reuses the
                                // same click handler unless one of them changes.
                                FacultySelectorItemClick(
                                    onSelected,
                                    item
                                )
                            }
                    ),
            contentAlignment =
                Alignment.TopStart
        ) {
            Text(
                text     = item.name,
                modifier =
                    Modifier
                        .padding(
                            vertical = 10.dp
                        )
            )
        }

        // Follows the box in every row, the last row included.
        Divider(
            modifier =
                Modifier
                    .padding(
                        horizontal = 10.dp
                    )
        )
    }

}
