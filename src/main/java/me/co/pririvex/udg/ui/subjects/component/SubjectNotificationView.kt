/*
 * Shows one subject news item in a dialog. The public composable reads the item by id from the
 * view model, starts a refresh, and looks up the owning subject's name to use as the dialog title.
 * The stateless inner composable draws the title, the optional brief, the HTML body and the
 * attachments. Because it takes plain values, the preview can pass it fake data. A progress
 * wrapper covers the content until the refresh callback clears the loading flag.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.firstOrNull
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.ui.component.AttachmentsListView
import me.co.pririvex.udg.ui.component.ContextDialog
import me.co.pririvex.udg.ui.component.HtmlView
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextPrimary
import me.co.pririvex.udg.ui.theme.getUnselected
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.SubjectViewModel

@Preview("Subject Notification View Preview")
@Composable
private fun PreviewSubjectNotificationView() = PreviewSurface {
    InternalSubjectNotificationView(
        onClose = {},
        notification = fakeNewsItem(),
        title = "Example Subject",
    )
}

@Composable
fun SubjectNotificationView(
    notificationId: Long,
    onClose: () -> Unit,
    subjectsViewModel: SubjectViewModel = hiltViewModel(),
) {
    // Null is passed as the starting value. While the item is still null, nothing is drawn inside
    // the progress wrapper.
    val noticeItem by subjectsViewModel.getSubjectNewsItem(notificationId).lifecycleFlowToState(null)
    // The title starts empty and is set later by the second effect, so the dialog can briefly show
    // a blank title.
    val (title, setTitle) = remember { mutableStateOf("") }
    val (inProgress, setInProgress) = remember { mutableStateOf(false) }

    // Keyed on notificationId, so the refresh runs again only when the id changes, not on every
    // recomposition. The loading flag is cleared only by the callback given to refreshNewsItem.
    LaunchedEffect(notificationId) {
        setInProgress(true)
        subjectsViewModel.refreshNewsItem(notificationId) { setInProgress(false) }
    }

    ProgressWrapper(isLoading = inProgress) {
        noticeItem?.also { unwrapped ->
            InternalSubjectNotificationView(
                title = title,
                notification = unwrapped,
                onClose = onClose,
            )
        }
    }

    // Runs again each time the item changes. It returns early, keeping the current title, when the
    // item, its subjectId, the subject or the subject's name is null. firstOrNull reads only one
    // value, so later changes to the subject name do not update the title.
    LaunchedEffect(noticeItem) {
        val subjectItem = subjectsViewModel.getSubject(noticeItem?.subjectId ?: return@LaunchedEffect).firstOrNull()
        setTitle(subjectItem?.name ?: return@LaunchedEffect)
    }
}

@Composable
internal fun InternalSubjectNotificationView(
    title: String,
    onClose: () -> Unit,
    notification: SubjectNews,
) {
    ContextDialog(
        modifier = Modifier.padding(top = 30.dp),
        title = title,
        onClose = onClose,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState()),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                Text(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = notification.title,
                    color = MaterialTheme.colors.getTextHeading(),
                    fontSize = UDGTheme.dimens.sp17,
                    fontWeight = FontWeight.Bold,
                )
                Divider(color = MaterialTheme.colors.getUnselected())
                // The spacer and brief text are added only when the brief is non-null.
                notification.brief?.let {
                    Spacer(modifier = Modifier.size(20.dp))
                    Text(
                        modifier = Modifier.padding(bottom = 16.dp),
                        text = it,
                        color = MaterialTheme.colors.getTextHeading(),
                        fontSize = UDGTheme.dimens.sp18,
                    )
                }
            }

            Spacer(modifier = Modifier.size(20.dp))

            Surface(
                contentColor = MaterialTheme.colors.getTextPrimary(),
            ) {
                // A null body is passed as an empty string, so HtmlView always receives text.
                HtmlView(notification.text.orEmpty(), null)
            }

            Spacer(modifier = Modifier.size(30.dp))

            // The attachments come last, after a 30dp gap below the body.
            AttachmentsListView(files = notification.files)
        }
    }
}
