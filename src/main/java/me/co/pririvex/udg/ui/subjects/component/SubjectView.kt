/*
 * Shows one subject's screen: a header with the subject name and an info button, a collapsible
 * list of activity scores, and a filterable, paged list of news items. SubjectView reads the
 * subject and its news from SubjectViewModel as state and keeps the page number and filter text in
 * state remembered per subjectId. It passes plain values and callbacks down to
 * InternalSubjectView, which holds no state of its own, so the preview can render it with sample
 * data. The info button opens a modal bottom sheet holding SubjectDetails, and choosing a news
 * item navigates to its message view.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.dto.subject.TeacherDto
import me.co.pririvex.udg.ui.component.ContextDialog
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextPrimary
import me.co.pririvex.udg.ui.theme.getUnselected
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.toScoreFormat
import me.co.pririvex.udg.util.toYesNo
import me.co.pririvex.udg.util.toast
import me.co.pririvex.udg.view_model.SubjectViewModel

/**
 * Renders InternalSubjectView with a sample subject that has five activities, no teachers and no
 * notifications, and with every callback left as a no-op.
 */
@Composable
private fun Preview() = PreviewSurface {
    val controller = rememberNavController()
    InternalSubjectView(
        navHostController = controller, subject = Subject(
            id = 7,
            name = "Uvod u programming",
            code = null,
        colorArgb = 0,
        order = 0,
        credits = 10,
            mandatory = true,
            teachers = emptyList(),
            activities = listOf(
                SubjectActivity(
                    title = "Integracija branch-a",
                    mark = 100.0,
                    score = 37.0
                ),
                SubjectActivity(
                    title = "Rabota balase pedro",
                    mark = 100.0,
                    score = 40.0
                ),
                SubjectActivity(
                    title = "1st seminarski zadatok",
                    mark = 10.0,
                    score = 8.0
                ),
                SubjectActivity(
                    title = "Rabota disk",
                    mark = 20.0,
                    score = 50.0
                ),
                SubjectActivity(
                    title = "Domasna rabota 1",
                    mark = 20.0,
                    score = 50.0
                )
            )
        ),
        onDetails = {},
        onNotification = {},
        onFilterUpdate = {},
        onLoadNextPage = {},
        notifications = emptyList()
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubjectView(
    navHostController: NavHostController,
    subjectsViewModel: SubjectViewModel = hiltViewModel(),
    subjectId: Long
) {
    val context = LocalContext.current
    // Both page and filter are remembered with subjectId as the key, so moving to another subject
    // resets page to 1 and filter to the empty string instead of carrying the old values over.
    val page = remember(subjectId) { mutableStateOf(1) }
    val filter = remember(subjectId) { mutableStateOf("") }
    // The effect restarts whenever subjectId, page or filter changes, and the running refresh is
    // cancelled when that happens; the empty trailing lambda means nothing is done once a refresh
    // completes.
    LaunchedEffect(subjectId, page.value, filter.value) {
        subjectsViewModel.refreshNews(subjectId, filter.value, page.value) {}
    }
    // The query uses the same subjectId, page and filter as the refresh effect above, so the news
    // shown follows the parameters that were last requested.
    val subjectNews = 
        subjectsViewModel.getSubjectNews(subjectId, page.value, filter.value).lifecycleFlowToState(listOf()
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // While the subject state is null nothing is drawn inside the Box; the sheet, its state
        // and the screen content appear only once a subject value arrives.
        val subject = subjectsViewModel.getSubject(subjectId).lifecycleFlowToState(null)
        subject.value?.let {
            // The sheet starts hidden and is only opened by the info button's onDetails callback
            // below.
            val detailsSheetState =
                rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val scope = rememberCoroutineScope()
            // This handler is enabled only while the sheet is visible, so a back press hides the
            // sheet instead of being handled elsewhere; when the sheet is hidden, back presses
            // pass through.
            BackHandler(detailsSheetState.isVisible) {
                scope.launch { detailsSheetState.hide() }
            }
            // The sheet holds the details for the same subject as the main content, and its close
            // button hides the sheet the same way back does. Messaging a teacher only shows a
            // toast built from R.string.not_implemented with the teacher's name filled in.
            ModalBottomSheetLayout(
                sheetContent = {
                    SubjectDetails(subject = it, onClose = {
                        scope.launch { detailsSheetState.hide() }
                    }, onMessage = { teacher ->
                        context.toast(context.getString(R.string.not_implemented, teacher.name))
                    })
                    Spacer(modifier = Modifier.size(2.dp))
                },
                sheetState = detailsSheetState,
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                sheetElevation = 8.dp
            ) {
                // Each callback turns a UI event into a state change or an action: onDetails shows
                // the sheet, and onNotification navigates by the news item's id. onFilterUpdate
                // replaces the filter text, and onLoadNextPage raises page by one, for example
                // from 1 to 2. Both of these restart the refresh effect and the news query above.
                InternalSubjectView(navHostController = navHostController,
                    subject = it,
                    notifications = subjectNews.value,
                    onDetails = { scope.launch { detailsSheetState.show() } },
                    onNotification = { notification ->
                        navHostController.navigate(SubjectComposition.MessageView(notification.id))
                    },
                    onFilterUpdate = { newFilter -> filter.value = newFilter },
                    onLoadNextPage = { page.value = page.value + 1 })
            }
        }
    }
}

/**
 * Holds no state and makes no view-model calls: everything it shows or does arrives through its
 * parameters, so the same code serves the real screen and the preview.
 */
@Composable
internal fun InternalSubjectView(
    navHostController: NavHostController,
    subject: Subject,
    onDetails: () -> Unit,
    onNotification: (SubjectNews) -> Unit,
    onFilterUpdate: (String) -> Unit,
    onLoadNextPage: () -> Unit,
    notifications: List<SubjectNews>
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Going back from the header pops this destination off the nav stack through navigateUp.
        NavHeader(
            title = stringResource(id = R.string.back),
            onBack = navHostController::navigateUp,
            modifier = Modifier.padding(top = 16.dp)
        )
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Giving the name a weight of 1f lets a long title take the space that is left
                // while the info button stays in view.
                Text(
                    text = subject.name, modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.getTextHeading(),
                    fontSize = UDGTheme.dimens.sp22, fontWeight = FontWeight.Bold
                )
                IconButton(onClick = onDetails) {
                    Icon(
                        Icons.Rounded.Info, "subject detail",
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colors.getTextPrimary()
                    )
                }
            }
            CollapsableSubjectActivities(activities = subject.activities)
        }
        // The notification callbacks are passed on unchanged, so filtering, paging and selection
        // are all decided by SubjectView.
        NotificationsFilterView(
            title = "Materijali i obaveštenja",
            onSelected = onNotification,
            onFilter = onFilterUpdate,
            onLoadNextPage = onLoadNextPage,
            notifications = notifications
        )
    }
}

/**
 * Shows a header row that toggles the list of activities open and closed, starting closed. When
 * open, it lists each activity's title and score, or a centred message when the list is empty.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CollapsableSubjectActivities(activities: List<SubjectActivity>) {
    // The collapsed flag is remembered without a key, so it lasts across recompositions but starts
    // closed again whenever this component enters composition anew.
    val collapsed = remember { mutableStateOf(true) }
    val icon = if (collapsed.value) R.drawable.ic_round_expand_more_24
    else R.drawable.ic_round_expand_less_24
    // The header text colour fades between the primary text colour when closed and the secondary
    // colour when open, instead of switching at once.
    val textColor = animateColorAsState(
        targetValue = if (collapsed.value) {
            MaterialTheme.colors.getTextPrimary()
        } else MaterialTheme.colors.secondary
    )
    // The handler is enabled only while the list is open, so a back press closes the list first
    // and is otherwise left to other handlers.
    BackHandler(collapsed.value.not()) {
        collapsed.value = true
    }
    Box(contentAlignment = Alignment.BottomCenter) {
        Column {
            // The whole header row is clickable, and each click flips the collapsed flag.
            Surface(onClick = { collapsed.value = !collapsed.value }) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Predmetne aktivnosti",
                        modifier = Modifier.weight(1f),
                        color = textColor.value,
                        fontSize = UDGTheme.dimens.sp16,
                        fontWeight = FontWeight.SemiBold
                    )
                    Icon(
                        painter = painterResource(id = icon), "expand or collapse",
                        modifier = Modifier.padding(5.dp),
                        tint = MaterialTheme.colors.secondary
                    )
                }
            }
            // The content below is laid out only while the list is open and animates in and out as
            // the flag changes.
            AnimatedVisibility(visible = !collapsed.value) {
                if (activities.isEmpty()) {
                    Text(
                        "Nema aktivnosti",
                        modifier = Modifier
                            .padding(30.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colors.getTextHeading(),
                        fontSize = UDGTheme.dimens.sp16,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                } else {
                    Column(modifier = Modifier.padding(5.dp)) {
                        activities.onEachIndexed { index, activity ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 8.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = activity.title,
                                    modifier = Modifier.weight(1f),
                                    color = MaterialTheme.colors.getTextPrimary(),
                                    fontSize = UDGTheme.dimens.sp15,
                                    fontWeight = FontWeight.Light
                                )
                                // An activity with a null score shows an empty string in place of
                                // a formatted number.
                                val score =
                                    activity.score?.toScoreFormat().orEmpty()
                                Text(
                                    text = score,
                                    color = MaterialTheme.colors.getTextPrimary(),
                                    fontSize = UDGTheme.dimens.sp15,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                            // Dividers go only between rows, never after the last one; five
                            // activities give four dividers, and a single activity gives none.
                            if (index != activities.size - 1) {
                                GradientDivider()
                            }
                        }
                    }
                }
            }
            // This bottom divider is drawn whether the list is open or closed.
            Divider(
                color = MaterialTheme.colors.getUnselected()
            )
        }
    }
}

/**
 * Previews the details panel with two teachers, only one of whom has a rating, and no activities.
 */
@Preview
@Composable
private fun PreviewSubjectDetails() = PreviewSurface {
    SubjectDetails(subject = Subject(
        id = 7,
        name = "Uvod u programming",
        code = null,
        colorArgb = 0,
        order = 0,
        credits = 10,
        mandatory = true,
        teachers = listOf(
            TeacherDto(
                id = 1, name = "Marko Marković",
                rating = 4.7000003f
            ), TeacherDto(id = 2, name = "Jovan Jovanović")
        ),
        activities = emptyList()
    ), onClose = {}, onMessage = {})
}

/**
 * Wraps the subject's info in a ContextDialog titled with the subject name, with onClose passed to
 * it. The body scrolls vertically and shows credits, whether the course is mandatory, and one row
 * per teacher.
 */
@Composable
internal fun SubjectDetails(
    modifier: Modifier = Modifier,
    subject: Subject,
    onClose: () -> Unit, onMessage: (TeacherDto) -> Unit
) {
    ContextDialog(
        title = subject.name,
        onClose = onClose
    ) {
        // The caller's modifier comes first in the chain, so any size or padding it carries is
        // applied outside the scroll, background and inner padding added here.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colors.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Informacije o predmetu", modifier = Modifier.padding(bottom = 10.dp),
                color = MaterialTheme.colors.getTextHeading(),
                fontSize = UDGTheme.dimens.sp17, fontWeight = FontWeight.Bold
            )
            Divider(
                color = MaterialTheme.colors.getUnselected()
            )
            Image(
                painter = painterResource(id = R.drawable.il_classroom),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
            )
            // Null credits show as an empty value and not as the text "null".
            InfoRow(name = "Broj ETCS kredita", value = subject.credits?.toString().orEmpty())
            Spacer(modifier = Modifier.size(15.dp))
            // A null mandatory flag is shown as if it were false before being turned into its
            // yes/no label.
            InfoRow(name = "Obavezan", value = (subject.mandatory ?: false).toYesNo())
            Spacer(modifier = Modifier.size(15.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = "Predavači",
                    color = MaterialTheme.colors.getTextHeading(),
                    fontSize = UDGTheme.dimens.sp18,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.size(5.dp))
                // Each row's callback captures its own teacher, so the message action reports the
                // teacher whose button was pressed. With an empty teacher list, only the heading
                // is shown.
                subject.teachers.forEach { teacher ->
                    TeacherRow(
                        teacher = teacher,
                        onMessage = {
                            onMessage(teacher)
                        })
                }
            }
        }
    }
}

/**
 * Stacks a bold label over its value in the secondary colour, with a divider underneath, 5dp
 * apart.
 */
@Composable
private fun InfoRow(name: String, value: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        Text(
            text = name, color = MaterialTheme.colors.getTextHeading(),
            fontSize = UDGTheme.dimens.sp18, fontWeight = FontWeight.Bold
        )
        Text(
            text = value, color = MaterialTheme.colors.secondary,
            fontSize = UDGTheme.dimens.sp17, fontWeight = FontWeight.SemiBold
        )
        GradientDivider()
    }
}

/**
 * Shows the teacher's name on the left and a chat button on the right. The callback takes no
 * arguments, so the caller must bind which teacher it refers to.
 */
@Composable
fun TeacherRow(teacher: TeacherDto, onMessage: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = teacher.name, color = MaterialTheme.colors.getTextPrimary(),
            fontSize = UDGTheme.dimens.sp15,
            fontWeight = FontWeight.Medium
        )
        IconButton(onClick = onMessage) {
            Icon(
                Icons.Rounded.ChatBubble, "message teacher",
                tint = MaterialTheme.colors.getTextPrimary()
            )
        }
    }
}
