/*
 * Groups composable lambdas that render NotificationsFilterView with the full demo list and with
 * an empty list. It also holds three lambdas with a LazyItemScope receiver that draw a spacer, an
 * illustration and a centred message, and these can only be invoked as lazy list item content.
 * Every callback passed is a no-op, so selecting a notification or asking for the next page does
 * nothing.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image

import kotlin.collections.emptyList

import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.demoSubjectNotifications

object NotificationsFilterViewPreviews {

    /**
     * Empty title with the full demo list, to show the populated results state.
     */
    val notificationsFilterViewPreview = @Composable {
        NotificationsFilterView(
                title = "",
                notifications = demoSubjectNotifications,
                onSelected = {},
                onLoadNextPage = {}
        )
    }

    /**
     * Same call as the populated preview but with an empty list, so the view is drawn with nothing
     * to list; the title is empty in both.
     */
    val notificationsFilterViewEmptyPreview = @Composable {
        NotificationsFilterView(
                title = "",
                notifications = emptyList(),
                onSelected = {},
                onLoadNextPage = {}
        )
    }
    /**
     * A fixed 20dp square gap, usable only as lazy list item content because of its receiver.
     */
    val notificationsFilterSpacerPreview: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(20.dp))
    }

    /**
     * fillMaxWidth together with 50dp start and end padding leaves the image 100dp narrower than
     * the item, with 20dp above it and no bottom padding.
     */
    val notificationsFilterImagePreview: @Composable LazyItemScope.() -> Unit = {
        Image(
                painter = painterResource(id = R.drawable.il_no_subject_notifications),
                contentDescription = "no notifications",
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, top = 20.dp, end = 50.dp)
        )
    }

    /**
     * The embedded newline always breaks the message into two lines, each centred by
     * TextAlign.Center; colour and size come from the theme's textHeading and dimens.sp22.
     */
    val notificationsFilterTextPreview: @Composable LazyItemScope.() -> Unit = {
        Text(
                text = "Trenutno nije\nništa objavljeno",
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp, vertical = 10.dp),
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp22,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
        )
    }


}
