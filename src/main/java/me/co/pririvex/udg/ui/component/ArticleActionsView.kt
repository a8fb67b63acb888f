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

import me.co.pririvex.udg.util.openUrl
import me.co.pririvex.udg.util.toast

@Composable
fun ArticleActionsView(
    link: String, title: String? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Open and share actions are stacked vertically, open first.
        OpenLinkExternallyButton(link)
        ShareLinkExternallyButton(link, title)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun OpenLinkExternallyButton(link: String) {
    val context = LocalContext.current

    Surface(
        onClick = {
            try {
                openUrl(context, link)
            } catch (e: Throwable) {
                e.printStackTrace()
                // Failures are reported to Crashlytics and shown to the user as a toast instead of
                // crashing the click handler.
                Firebase.crashlytics.recordException(e)
                toast(context, "Neispravna veza")
            }
        },
        content = {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "Preuzmi u internet pregledniku",
                    fontWeight = FontWeight.SemiBold,
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = "Otvori u internet pregledniku",
                )
            }
        },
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
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"

                    putExtra(
                        Intent.EXTRA_TEXT,
                        link
                    )
                    // EXTRA_TITLE is added only when a title was given; a null title leaves the
                    // share text as the bare link.
                    title?.run {
                        putExtra(
                            Intent.EXTRA_TITLE,
                            this
                        )
                    }
                    // Assigning flags replaces any flags set earlier on this intent instead of
                    // adding to them.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                // A null chooser title makes the system show its default chooser heading.
                val shareIntent = Intent.createChooser(
                    sendIntent,
                    null
                )
                // Any failure to start the chooser, such as no activity handling the intent, is
                // caught below and ends in the same toast as the open button.
                context.startActivity(shareIntent)
            } catch (e: Throwable) {
                e.printStackTrace()
                Firebase.crashlytics.recordException(e)
                toast(context, "Neispravna veza")
            }
        },
        content = {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "Dijeli",
                    fontWeight = FontWeight.SemiBold,
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = "Podijeli poveznicu s prijateljima",
                )
            }
        },
    )
}
