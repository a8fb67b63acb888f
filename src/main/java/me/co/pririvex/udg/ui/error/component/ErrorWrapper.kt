/*
 * Overlays an error banner on top of arbitrary Compose content. ErrorWrapper stacks the content
 * and the banner in a Box aligned to bottom-center, fading the banner in and out over 400 ms as
 * message switches between null and non-null. ErrorPanel draws the banner: a padded, rounded
 * error-colored surface with centered white text and an optional close button.
 */
package me.co.pririvex.udg.ui.error.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UdgColor

@Composable
private fun PreviewErrorWrapper() {
	PreviewSurface {
		ErrorWrapper(
			message = "Something went poorly!",
			onDismiss = {}
		) {
			Column(verticalArrangement = Arrangement.Center, modifier = Modifier.fillMaxSize()) {
				Text("Prompt Content!")
				Text("Lorem Ipsum Dolor Set!")
				Text("Wow this could be anything!")
			}
		}
	}
}

@Composable
fun ErrorWrapper(
	modifier: Modifier = Modifier,
	message: String? = null,
	onDismiss: (() -> Unit)? = null,
	content: @Composable () -> Unit
) {
	// Content is emitted first so the banner draws above it, pinned to the bottom center.
	Box(contentAlignment = Alignment.BottomCenter) {
		content()
		AnimatedVisibility(
			visible = message != null,
			enter = fadeIn(animationSpec = tween(400)),
			exit = fadeOut(animationSpec = tween(400))
		) {
			// The lambda can still run during the exit fade after message has become null; this
			// check skips the panel then and smart-casts message to String.
			if(message != null) {
				// The caller's modifier styles the banner, not the Box.
				ErrorPanel(modifier, message, onDismiss)
			}
		}
	}
}

@Composable
fun ErrorPanel(
	modifier: Modifier = Modifier,
	message: String,
	onDismiss: (() -> Unit)? = null
) {
	Surface(
		modifier = modifier.padding(20.dp),
		shape = RoundedCornerShape(10.dp),
		color = UdgColor.error,
		contentColor = Color.White,
		elevation = 6.dp
	) {
		Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
			// weight(1f) gives the text all width left beside the optional close button.
			Text(
				text = message,
				modifier = Modifier
					.weight(1f)
					.padding(10.dp),
				textAlign = TextAlign.Center
			)
			// Without a callback no close button is shown, so the banner stays until message
			// becomes null.
			onDismiss?.let {
				IconButton(onClick = it) {
					Icon(Icons.Default.Close, "Dismiss Error.")
				}
			}
		}
	}
}
