/*
 * Draws a horizontally scrolling strip of day tiles, one per date, with the tile at selectedIndex
 * highlighted. HorizontalSlidingCalendar places each date in a tab of a ScrollableTabRow and wraps
 * it in a DaySelector. Taps on either the tab or the tile report that tab's index through
 * onSelected. The caller owns the selection and passes it back in as selectedIndex. In dark theme,
 * fade images are laid over both ends of the strip.
 */
package me.co.pririvex.udg.ui.schedule.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.util.dayNameShort
import org.joda.time.DateTime

@Composable
@Preview
private fun PreviewHorizontalSlidingCalendar() {
    // Sample data of yesterday, today and tomorrow, with index 1 so today is the highlighted tile.
    PreviewSurface {
        HorizontalSlidingCalendar(
            dates = listOf(
                DateTime.now().minusDays(1),
                DateTime.now(),
                DateTime.now().plusDays(1)
            ),
            selectedIndex = 1,
            onSelected = {}
        )
    }
}

@Composable
fun HorizontalSlidingCalendar(
    dates: List<DateTime>,
    selectedIndex: Int,
    onSelected: (index: Int) -> Unit,
) {
    // TopStart stacking lets the fade Row be drawn on top of the tab row, aligned to its top edge.
    Box(contentAlignment = Alignment.TopStart) {
        // Indicator and divider are empty, so the only highlight is the selected DaySelector's
        // background. selectedTabIndex still tells the row which tab to keep in view.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            indicator = {},
            divider = {},
            tabs = {
                dates.forEachIndexed { i, date ->
                    val selected = i == selectedIndex
                    // The selected tab is disabled, so its own click does nothing. The inner
                    // tile's click still calls onSelected(i), because its callback ignores the
                    // DateTime it receives and uses the captured index.
                    Tab(
                        selected = selected,
                        onClick = { onSelected(i) },
                        modifier = Modifier.wrapContentSize(),
                        enabled = !selected,
                        content = {
                            DaySelector(
                                date = date,
                                selected = selected,
                                onSelect = { onSelected(i) }
                            )
                        }
                    )
                }
            }
        )

        // Fake edge fading
        if (!MaterialTheme.colors.isLight) {
            // SpaceBetween pushes the left fade to the start edge and the right fade to the end
            // edge. Both images are decorative, so they carry no content description.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.fade_left),
                    contentDescription = null
                )
                Image(
                    painter = painterResource(id = R.drawable.fade_right),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Draws one square day tile whose look follows the selected flag. A click reports the tile's own
 * date.
 */
@Composable
internal fun DaySelector(
    date: DateTime,
    selected: Boolean,
    onSelect: (selected: DateTime) -> Unit,
) {
    // Changing the selected flag makes the background animate between the theme's secondary color
    // and transparent, rather than jumping.
    val selectedColor by animateColorAsState(
        targetValue = when {
            selected -> MaterialTheme.colors.secondary
            else -> UdgColor.transparent
        }
    )
    // Text is white on the highlighted tile and the theme's primary text color otherwise, also
    // animated.
    val selectedContentColor by animateColorAsState(
        targetValue = when {
            selected -> Color.White
            else -> MaterialTheme.colors.textPrimary
        }
    )
    // clip comes before background and clickable, so the fill and the touch ripple are both
    // rounded. padding comes before size, so the 40dp content sits inside a 4dp margin, making a
    // 48dp tile. aspectRatio keeps it square.
    val selectorModifier = Modifier
        .clip(RoundedCornerShape(8.dp))
        .background(selectedColor)
        .clickable(onClick = { onSelect(date) })
        .padding(4.dp)
        .size(40.dp)
        .aspectRatio(1f)

    Column(
        modifier = selectorModifier,
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The day number, for example "7" for the seventh of the month.
        Text(
            text = date.dayOfMonth.toString(),
            color = selectedContentColor,
            fontSize = UDGTheme.dimens.sp16
        )

        // A short weekday label from the util helper, drawn smaller and bold under the number.
        Text(
            text = date.dayNameShort(),
            color = selectedContentColor,
            fontSize = UDGTheme.dimens.sp12,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Draws a rounded secondary-colored square with the same clip, padding and size as a selected
 * DaySelector, but with no text or click handling.
 */
@Composable
private fun DaySelectorIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.secondary)
            .padding(4.dp)
            .size(40.dp)
            .aspectRatio(1f)
    )
}
