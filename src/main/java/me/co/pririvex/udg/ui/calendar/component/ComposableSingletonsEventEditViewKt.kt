/*
 * Holds six reusable composable lambdas for the event edit view. Two render InternalEventEditView,
 * once without an event and once with demoReminder1. Two are RowScope labels for row-based slots.
 * Two are uppercased section captions in the theme's textSecondary color. Every property is a
 * mutable var.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.demoReminder1

// Shared composable lambdas of the event edit view.
internal object EventEditViewSingletons {
    /**
     * Each composition gets a navigation controller remembered for this call site, which is not
     * shared with the app's real navigation graph.
     */
    var lambda_1: @Composable () -> Unit = {
        InternalEventEditView(rememberNavController())
    }

    var lambda_2: @Composable () -> Unit = {
        InternalEventEditView(rememberNavController(), event = demoReminder1)
    }

    /**
     * With maxLines 1 and TextOverflow.Visible, the label stays on one line, and text too wide for
     * it is drawn past its bounds instead of cut off.
     */
    var lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            "Sačuvaj",
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Visible,
            maxLines = 1
        )
    }

    /**
     * uppercase() runs on every composition and uses the default locale's case rules.
     */
    var lambda_4: @Composable () -> Unit = {
        Text("Naziv događaja:".uppercase(), color = MaterialTheme.colors.textSecondary)
    }

    var lambda_5: @Composable () -> Unit = {
        Text("Podsjetnik:".uppercase(), color = MaterialTheme.colors.textSecondary)
    }

    /**
     * The color literal is ARGB with alpha 0xFF, so this label is fully opaque.
     */
    var lambda_6: @Composable RowScope.() -> Unit = {
        Text(
            "Obrišite događaj",
            color = Color(0xFFDA3232),
            fontSize = UDGTheme.dimens.sp16,
            fontWeight = FontWeight.SemiBold
        )
    }
}
