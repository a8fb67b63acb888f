/*
 * Shows two tappable rows under an article: one opens its link and the other shares it with other
 * apps. ArticleActionsView stacks the two private buttons in a column. Each button wraps a Surface
 * whose click handler acts on the link and whose content is one of the two top-level composable
 * lambdas, each holding an icon and a label. Both handlers catch any Throwable, print it, report
 * it to Crashlytics and show a toast, so a failure in a click does not crash the screen.
 */
package me.co.pririvex.udg.ui.component

import android.content.Intent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.openUrl
import me.co.pririvex.udg.util.toast

/**
 * Only the share button receives title; the open button uses the link alone.
 */
@Composable
fun ArticleActionsView(
    link: String, title: String? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OpenLinkExternallyButton(link)
        ShareLinkExternallyButton(link, title)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OpenLinkExternallyButton(link: String) {
    // The context is read during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Surface(
        onClick = {
            try {
                context.openUrl(link)
            } catch (e: Throwable) {
                e.printStackTrace()
                // The exception is recorded as non-fatal, and the user then sees the same toast as
                // for a failed share.
                Firebase.crashlytics.recordException(e)
                context.toast("Neispravna veza")
            }
        },
        content = openLinkContent,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ShareLinkExternallyButton(
    link: String,
    title: String? = null
) {
    val context = LocalContext.current

    Surface(
        onClick = {
            try {
                // Builds a plain-text ACTION_SEND intent that carries the link as EXTRA_TEXT.
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"

                    putExtra(
                        Intent.EXTRA_TEXT,
                        link
                    )
                    // EXTRA_TITLE is added only when title is non-null, so a null title leaves
                    // that extra absent.
                    title?.run {
                        putExtra(
                            Intent.EXTRA_TITLE,
                            this
                        )
                    }
                    // Assigning flags replaces any flags already set on the intent instead of
                    // adding to them.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                // Wrapping the intent in a chooser with a null title makes the system show its
                // picker on each share.
                val shareIntent = Intent.createChooser(
                    sendIntent,
                    null
                )
                // If no activity can be started, the exception lands in the catch below and the
                // user sees the toast.
                context.startActivity(shareIntent)
            } catch (e: Throwable) {
                e.printStackTrace()
                Firebase.crashlytics.recordException(e)
                context.toast("Neispravna veza")
            }
        },
        content = shareContent,
    )
}

/**
 * Stored as a top-level composable lambda and passed as Surface content. The secondary colour is
 * read from MaterialTheme each time the lambda composes.
 */
val openLinkContent = @Composable {
    Row(
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_round_link_24), "open link",
            tint = MaterialTheme.colors.secondary
        )

        Text(
            text = "Pogledajte vijest na sajtu",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            style = TextStyle(
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
                fontSize = UDGTheme.dimens.sp16
            ),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Uses the same layout, padding and text style as openLinkContent and differs only in its icon,
 * description and label, so layout changes must be made in both.
 */
val shareContent = @Composable {
    Row(
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_round_ios_share_24), "share link",
            tint = MaterialTheme.colors.secondary
        )

        Text(
            text = "Podijeli",
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            style = TextStyle(
                color = MaterialTheme.colors.secondary,
                fontWeight = FontWeight.Bold,
                fontSize = UDGTheme.dimens.sp16
            ),
            textAlign = TextAlign.Start
        )
    }
}
