/*
 * Shows the subjects screen: a raised header with a pager of subjects, and below it a filterable,
 * paged list of subject news, all inside swipe-to-refresh. SubjectsView keeps the page, filter and
 * refreshing state, collects both lists from SubjectViewModel and passes callbacks down.
 * InternalSubjectsView picks between ExamsNotRegisteredView and SubjectsFrame, and SubjectsFrame
 * places the header above the news content. The filter and next-page callbacks update their state
 * first and then call refresh.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.ui.component.PageHeader
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.exam_registration.component.ExamsNotRegisteredView
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.SubjectViewModel

@Composable
fun SubjectsView(
    navHostController: NavHostController,
    model: SubjectViewModel = hiltViewModel()
) {
    // Starts at 1 and is only increased here, by the load-next-page callback.
    var page by remember { mutableStateOf(1) }
    var filter by remember { mutableStateOf("") }
    // The list is empty until the flow emits, so the empty-subjects view shows at first.
    val subjects by model.activeSubjects.lifecycleFlowToState(listOf())
    var isRefreshing by remember { mutableStateOf(false) }

    // The news flow is requested again on each recomposition with the current page and filter, so
    // changing either one switches to a new flow.
    val subjectNews by model.getSubjectNews(null, page, filter).lifecycleFlowToState(listOf())
    // Sets isRefreshing before the call and clears it only in the completion callback, which
    // drives the swipe indicator. refreshSubjects takes filter before page, while getSubjectNews
    // takes page before filter.
    val refresh = {
        isRefreshing = true
        model.refreshSubjects(null, filter, page) {
            isRefreshing = false
        }
    }
    UdgSwipeRefresh(onRefresh = refresh, refreshing = isRefreshing) {
        InternalSubjectsView(
            navHostController,
            subjects,
            subjectNews,
            { navHostController.navigate("/subject-notification/$it") },
            {
                // The filter is set before refresh runs, because refresh reads the filter state
                // when it is called.
                filter = it
                refresh()
            },
            {
                // For example, page goes from 1 to 2, and refresh then asks for page 2 with the
                // current filter.
                page++
                refresh()
            }
        )
    }
}

@Composable
private fun InternalSubjectsView(
    controller: NavHostController,
    subjects: List<Subject>,
    notifications: List<SubjectNews>,
    onSelectedNotification: (Long) -> Unit,
    onFilter: (String) -> Unit,
    onLoadNextPage: () -> Unit
) {
    // BottomCenter alignment applies to whichever child view is shown.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // An empty subject list shows ExamsNotRegisteredView instead, even while the news list has
        // items.
        if (subjects.isEmpty()) {
            ExamsNotRegisteredView(controller)
        } else {
            SubjectsFrame(controller, subjects) {
                NotificationsFilterView(
                    title = "Poslednja predmetna obavještenja",
                    notifications = notifications,
                    onSelected = { onSelectedNotification(it.id) },
                    onFilter = onFilter,
                    onLoadNextPage = onLoadNextPage
                )
            }
        }
    }
}

@Composable
private fun SubjectsFrame(
    controller: NavHostController,
    subjects: List<Subject>,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The elevated primaryVariant surface sets the header apart from the news content below
        // it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.primaryVariant,
            contentColor = MaterialTheme.colors.getTextHeading(),
            elevation = 4.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is looked up by key, with the localized string resource passed as the
                // second argument.
                PageHeader(controller, RemoteTranslations.get("subjects_tab_title", stringResource(R.string.nav_title_subjects)), false)
                SubjectPager(
                    Modifier.padding(top = 20.dp, bottom = 20.dp),
                    subjects,
                    PaddingValues(horizontal = 16.dp)
                ) {
                    // The subject id replaces the {id} placeholder in the details route. For
                    // example, id 42 puts 42 where {id} was.
                    controller.nav(
                        NavigationItem.SubjectDetails.route.replace(
                            "{id}", "${it.id}"
                        )
                    )
                }
            }
        }
        // The caller's content, here the notifications filter view, fills the column below the
        // header surface.
        content()
    }
}
