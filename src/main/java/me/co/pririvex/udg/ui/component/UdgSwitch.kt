/*
 * Draws a rounded on/off toggle whose track color, thumb color and thumb position each animate
 * toward targets computed from the checked and enabled flags. The switch keeps no state of its
 * own: a tap reports the inverted value through onSwitch, and the switch moves only once the
 * caller passes that value back as checked. The four previews cover each checked and enabled
 * combination.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.getUnselected

@Preview
@Composable
fun PreviewUdgSwitch(){
    PreviewSurface {
        UdgSwitch(checked = false,onSwitch = {})
    }
}

@Preview
@Composable
fun PreviewUdgSwitchDisabled(){
    PreviewSurface {
        UdgSwitch(checked = false, enabled = false,onSwitch = {})
    }
}

@Preview
@Composable
fun PreviewUdgSwitchChecked(){
    PreviewSurface {
        UdgSwitch(checked = true,onSwitch = {})
    }
}

@Preview
@Composable
fun PreviewUdgSwitchCheckedDisabled(){
    PreviewSurface {
        UdgSwitch(checked = true, enabled = false,onSwitch = {})
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UdgSwitch(
    modifier: Modifier =  Modifier,
    checked : Boolean,
    enabled: Boolean = true,
    onSwitch : (Boolean) -> Unit,
    width : Dp = 56.dp,
    height : Dp = 34.dp,
    selectedColor: Color = MaterialTheme.colors.secondary,
    unselectedColor: Color = MaterialTheme.colors.getUnselected(),
    switchColor : Color = Color.White
) {
    // Disabled states keep the same hue as the enabled ones at half alpha, so checked and
    // unchecked still look different while disabled.
    val trackColor by animateColorAsState(
        targetValue = when {
            checked && enabled -> selectedColor
            checked && !enabled -> selectedColor.copy(alpha = 0.5f)
            !checked && enabled -> unselectedColor
            else -> unselectedColor.copy(alpha = 0.5f)
        }
    )
    // Travel is width minus height. With the defaults, 56dp minus 34dp gives 22dp, and the 30dp
    // thumb then ends at 52dp, exactly the inner width left after the 2dp padding on each side.
    val paddingStart by animateDpAsState(
        targetValue = if (checked) width - height else 0.dp,
        animationSpec = spring()
    )

    // Thumb color depends only on enabled, never on checked.
    val thumbColor by animateColorAsState(
        targetValue = if(enabled) switchColor else UdgColor.disabled
    )

    Surface(
        onClick = {
            if(enabled) {
                // Sends the requested new value instead of flipping anything locally, so the
                // caller owns the state.
                onSwitch(!checked)
            }
        },
        modifier = modifier.size(width,height),
        enabled = enabled,
        shape = CircleShape,
        color = trackColor
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(2.dp)) {
            // The thumb is sized to the padded height, so it stays round, and the start padding
            // slides it from the left end to the right end.
            Surface(
                modifier = Modifier.padding(start = paddingStart).size(height - 4.dp),
                shape = CircleShape,
                color = thumbColor,
                elevation = 4.dp){

            }
        }
    }
}
