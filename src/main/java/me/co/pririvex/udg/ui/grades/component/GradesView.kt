/*
 * Renders the grades screen for one semester at a time. GradesView holds the selected semester and
 * the opened grade as local state, and it collects the grades, average and semester flows from the
 * view model. It passes that data to the stateless InternalGradesView, which splits the grades
 * into two lists drawn by GradesList. Tapping a grade stores it, which opens a slide-up detail
 * dialog; dismissing the dialog or pressing back clears it. Pull-to-refresh keeps the spinner on
 * until the view model's refresh callback runs.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.SlideUpDialog
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.accentGradient
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.GradesViewModel

/**
 * The preview renders only an empty preview surface, with no grades content.
 */
@Preview
@Composable
fun PreviewGradesView() {
    PreviewSurface {
    }
}

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
fun GradesView(
    navHostController: NavHostController,
    model: GradesViewModel = hiltViewModel()
) {
    // Starts at semester 1; the LaunchedEffect at the end replaces it with whatever semester the
    // view model reports as current.
    var selectedSemester by remember { mutableStateOf(1) }
    // A non-null value means the detail dialog is open for that grade; setting it back to null
    // closes the dialog.
    var selectedGrade: Grade? by remember {
        mutableStateOf(null)
    }
    // Because selectedSemester is read here, changing it recomposes this function and calls
    // getGrades with the new semester; the list is empty until the flow emits.
    val grades by model.getGrades(selectedSemester).lifecycleFlowToState(emptyList())
    val averageGrade by model.getAverageGrade().lifecycleFlowToState("")
    var isRefreshing by remember { mutableStateOf(false) }
    // Semesters are held in a Set, and its iteration order decides both the tab order and the
    // index given to the tab row.
    val semesters by model.getActiveSemesters().lifecycleFlowToState(emptySet())

    // The handler is enabled only while a grade is shown, so back first closes the dialog and
    // otherwise falls through to normal navigation.
    BackHandler(selectedGrade != null) {
        selectedGrade = null
    }
    UdgSwipeRefresh(
        refreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            model.refreshGrades { isRefreshing = false }
        },
    ) {
        // BottomStart alignment anchors the dialog to the bottom edge, over the scrolling content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart,
        ) {
            InternalGradesView(
                averageGrade = averageGrade.orEmpty(),
                selectedSemester = selectedSemester,
                grades = grades,
                semesters = semesters,
                onSemesterSelected = { selectedSemester = it },
                onBack = { navHostController.popBackStack() },
                onSubjectGrade = { selectedGrade = it }
            )

            // Dialog content is built only when selectedGrade is non-null. Inside run the grade is
            // the receiver, so subjectName and grade are read from it, and this is passed to
            // SubjectActivitiesView.
            SlideUpDialog(
                visible = selectedGrade != null,
                onDismiss = { selectedGrade = null }) {
                selectedGrade?.run {
                    // The professor and assessment type are passed as fixed text rather than read
                    // from the grade.
                    FullGradeDetail(
                        className = subjectName,
                        professor = "izv. prof. dr. Ana Anić",
                        type = "Kontinuirano ocjenjivanje",
                        grade = grade
                    )
                    SubjectActivitiesView(grade = this, onClose = { selectedGrade = null })
                }
            }
        }
    }

    // The constant key starts this effect once, when GradesView enters composition, and it keeps
    // collecting. Each emitted current semester overwrites selectedSemester, so a later emission
    // replaces a tab the user picked.
    LaunchedEffect(null) {
        model.getCurrentSemester().collect {
            selectedSemester = it
        }
    }
}

/**
 * Holds no state of its own: everything arrives as parameters, and semester selection, back
 * navigation and grade taps are reported through callbacks.
 */
@Composable
fun InternalGradesView(
    modifier: Modifier = Modifier,
    averageGrade: String,
    selectedSemester: Int,
    grades: List<Grade>,
    semesters: Set<Int>,
    onSemesterSelected: (Int) -> Unit,
    onBack: () -> Unit = {},
    onSubjectGrade: (Grade) -> Unit = {},
) {
    // Extra grades are listed separately and don't count toward the average
    val extraGrades = grades.filter { it.extra }
    // Each grade goes into exactly one of the two lists, so the regular and extra lists together
    // cover every item in grades.
    val regularGrades = grades.filter { !it.extra }
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MainNavHeader(
            title = "Ocjene",
            modifier = Modifier.fillMaxWidth(),
            onBack = { onBack() }
        )
        // This is the position of the selected semester in the set's iteration order; for example,
        // semesters {1, 2, 3} with selectedSemester 2 gives index 1.
        val selectedIndex = semesters.indexOf(selectedSemester)
        // The indicator and divider are empty lambdas, so the tab row draws neither, and
        // highlighting the selection is left to GradesTab.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.padding(vertical = 16.dp),
            edgePadding = 10.dp,
            indicator = { },
            divider = { },
        ) {
            // The Tab's own onClick does nothing; the selection reaches the caller through
            // GradesTab's onSelected callback instead.
            semesters.forEach { semester ->
                Tab(
                    selected = semester == selectedSemester,
                    onClick = { },
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
                ) {
                    GradesTab(
                        semester = semester,
                        selectedSemester = selectedSemester,
                        onSelected = onSemesterSelected
                    )
                }
            }
        }

        // The average is shown in a circle between two gradient dividers, which split the
        // remaining width equally through weight(1f).
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GradientDivider(
                Modifier.weight(1f),
                brush = MaterialTheme.colors.accentGradient
            )
            Surface(
                shape = CircleShape,
                border = BorderStroke(1.dp, MaterialTheme.colors.secondary)
            ) {
                // The circle is a fixed 66dp. With wrapping off, one line allowed and visible
                // overflow, a long average string draws past the circle instead of wrapping.
                Box(
                    modifier = Modifier
                        .size(66.dp)
                        .aspectRatio(1f)
                        .padding(5.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier,
                        text = averageGrade,
                        color = MaterialTheme.colors.textHeading,
                        fontSize = UDGTheme.dimens.sp16,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Visible,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
            GradientDivider(
                Modifier.weight(1f),
                brush = MaterialTheme.colors.accentGradient
            )
        }
        // Each list always shows its heading, even when it holds no grades.
        GradesList("Ocjene koje ulaze u prosjek", regularGrades, onSubjectGrade)
        Spacer(Modifier.size(20.dp))
        GradesList("Ocjene koje ne ulaze u prosjek", extraGrades, onSubjectGrade)
        Spacer(Modifier.size(20.dp))
    }

}

/**
 * Shows a heading, then one GradeItem per grade, or a placeholder text when the list is empty;
 * tapping an item forwards that grade to onSubjectGrade.
 */
@Composable
private fun GradesList(
    title: String,
    grades: List<Grade>,
    onSubjectGrade: (Grade) -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 15.dp),
            text = title,
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp24,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )

        if (grades.isNotEmpty())
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each item's lambda captures its own grade, so the callback receives the entry
                // that was tapped.
                grades.forEach { grade ->
                    GradeItem(grade = grade, onShowActivities = { onSubjectGrade(grade) })
                }
            }
        else
            Text(
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 5.dp),
                text = "Nema ocjena",
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp16,
                fontWeight = FontWeight.SemiBold
            )
    }
}
