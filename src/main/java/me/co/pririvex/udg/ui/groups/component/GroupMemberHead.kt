/*
 * Draws a member's initials in bold white 18sp text, centered in a fixed 50dp circle filled with
 * the theme's disabled color.
 */
package me.co.pririvex.udg.ui.groups.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor

@Composable
fun GroupMemberHead(
  modifier: Modifier = Modifier,
  memberInitials: String
) {
  // The size and background are added after the caller's modifier in the chain. The text is not
  // shrunk or clipped to fit, so only short strings such as two letters fit inside the circle.
  Box(
    modifier = modifier
      .size(50.dp)
      .background(
        color = UdgColor.disabled,
        shape = CircleShape
      ),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = memberInitials,
      color = Color.White,
      fontSize = UDGTheme.dimens.sp18,
      fontWeight = FontWeight.Bold
    )
  }
}
