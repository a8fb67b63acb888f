/*
 * Renders a vertical list of tappable attachment rows, one per file, each opening its link when
 * clicked. AttachmentsListView walks the files in order and hands each one to AttachmentLink.
 * AttachmentLink reads the Android context during composition and calls openUrl on click. Any
 * exception from that call is caught, its stack trace is printed, and a short toast is shown
 * instead. The preview entries cover a single link and a three-item list.
 */
package me.co.pririvex.udg.ui.component

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.model.ArticleFile
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.openUrl

/**
 * Items appear in list order with no deduplication, and an empty list yields an empty padded
 * column.
 */
@Composable
fun AttachmentsListView(
    modifier: Modifier = Modifier,
    files: List<ArticleFile>
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        files.forEach { file ->
            AttachmentLink(label = file.description, link = file.link)
        }
    }
}


@Composable
fun AttachmentLink(label: String, link: String) {

    // The context is captured during composition because the click lambda runs outside composition
    // but still needs it for openUrl and the Toast.
    val context = LocalContext.current
    TextButton(
        onClick = {
            try{
                context.openUrl(link)
            }
            catch (e: Exception){
                e.printStackTrace()
                Toast.makeText(context, "Prilog nije dostupan", Toast.LENGTH_SHORT).show()
            }

        }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon and the label share the secondary colour, so the row reads as one link.
            Icon(painter = painterResource(id = R.drawable.ic_download), contentDescription = "download", tint = MaterialTheme.colors.secondary)

            Text(
                label,
                modifier = Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 5.dp
                ),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = MaterialTheme.colors.secondary,
                    fontSize = UDGTheme.dimens.sp16,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

}

@Preview
@Composable
fun PreviewAttachmentLink(){
    PreviewSurface {
        AttachmentLink(label = "Raspored ispita.pdf", link = "https://google.com")
    }
}

/**
 * This is held as a composable lambda so other previews can embed it; the labels vary in length,
 * and one is long enough to wrap.
 */
val attachmentsPreviewContent = @Composable {
    AttachmentsListView(
        files = listOf(
            ArticleFile("", "Ovo je link",),
            ArticleFile("", "Ovo je link sa jako dugackim nazivom, dugacak da ide u dva reda",),
            ArticleFile("", "link",),
        )
    )
}
