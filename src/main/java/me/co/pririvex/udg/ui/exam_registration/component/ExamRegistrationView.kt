/*
 * Shows the exam registration screen. It loads a registration model through the view model, then
 * shows one of two inactive notices or a list of selectable exam cards under a header that tracks
 * the credit total. ExamRegistrationView owns the loading state: inProgress and examsModel are
 * shared by the first load, the swipe-to-refresh and the submit handler.
 * InternalExamRegistrationView holds the selection map, sums its credits and builds the list given
 * to onRegister. Header enables registering only while the total lies within the bounds, and
 * ExamItem and CheckIndicator draw each exam from its selected and editable flags.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel
import me.co.pririvex.udg.ui.exam_registration.model.ExamRegistrationModel
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.ui.theme.getUnselected
import me.co.pririvex.udg.util.toYesNo
import me.co.pririvex.udg.view_model.GradesViewModel

/**
 * Design-time preview on a dark surface with sample data: one mandatory exam that cannot be
 * edited, one exam preselected, and an onRegister that does nothing.
 */
@Composable
@Preview
private fun Preview() {
    PreviewSurface(darkTheme = true) {
        InternalExamRegistrationView(
            model = ExamRegistrationModel(
                minCredits = 20,
                maxCredits = 60,
                exams = listOf(
                    ExamModel(
                        gradeId = null, subjectId = 1, attend = 0,
                        subjectName = "Programiranje i programski jezici",
                        selected = false,
                        editable = false,
                        credits = 8,
                        note = "Povezano učenje: Programiranje i programski jezici II",
                        mandatory = true
                    ),
                    ExamModel(
                        gradeId = null, subjectId = 2, attend = 0,
                        subjectName = "Programski Jezici i Strukture Podataka",
                        selected = true,
                        editable = true,
                        credits = 5,
                        note = null,
                        mandatory = false
                    ),
                    ExamModel(
                        gradeId = null, subjectId = 3, attend = 0,
                        subjectName = "Paradigma programiranja",
                        selected = false,
                        editable = true,
                        credits = 6,
                        note = null,
                        mandatory = false
                    ),
                    ExamModel(
                        gradeId = null, subjectId = 5, attend = 0,
                        subjectName = "Grane računarstva 2",
                        selected = false,
                        editable = true,
                        credits = 5,
                        note = null,
                        mandatory = false
                    )
                ),
                termOpen = true,
                payedTuition = true
            ),
            onRegister = {

            }
        )
   }
}

/**
 * Screen entry point. The view model comes from Hilt unless a caller supplies one.
 */
@Composable
fun ExamRegistrationView(
    navHostController: NavHostController,
    model: GradesViewModel = hiltViewModel()
) {
    // Drives the refresh indicator. It is set true before every load and false again once results
    // arrive.
    val inProgress = remember { mutableStateOf(false) }
    // Stays null until the first load delivers a model. While it is null the Box below draws
    // nothing.
    val examsModel = remember { mutableStateOf<ExamRegistrationModel?>(null) }
    // The key never changes, so the first load runs once when the screen enters composition and
    // not on recomposition.
    LaunchedEffect(null) {
        inProgress.value = true
        // The first load hands both state holders to ExamsLoadedCallback, while the refresh path
        // below updates them inline.
        model.getExamsForRegistration(ExamsLoadedCallback(inProgress, examsModel))
    }

    UdgSwipeRefresh(
        onRefresh = {
            inProgress.value = true
            model.getExamsForRegistration { exams ->
                inProgress.value = false
                // A new model that is not equal to the previous one restarts
                // InternalExamRegistrationView's LaunchedEffect(model), which rebuilds the
                // selection.
                examsModel.value = exams
            }
        },
        refreshing = inProgress.value
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            examsModel.value?.let { registrationModel ->
                if (!registrationModel.termOpen) {
                    ExamRegistrationInactiveView(navHostController, "Prijava ispita trenutno nije aktivna.")
                } else if (!registrationModel.payedTuition) {
                    ExamRegistrationInactiveView(navHostController, "Niste izmirili svoje obaveze.")
                } else {
                    InternalExamRegistrationView(
                        model = examsModel.value ?: ExamRegistrationModel(),
                        onRegister = ExamsSubmitHandler(model, inProgress, navHostController)
                    )
                }
            }
        }
    }
}

/**
 * Stateless with respect to loading: it takes a ready model and a callback, which lets the preview
 * render it without a view model.
 */
@Composable
internal fun InternalExamRegistrationView(model: ExamRegistrationModel, onRegister: (List<ExamModel>) -> Unit) {
    // Maps each exam's index to its selected flag. It is remembered without a key, so it is empty
    // on the first frame (zero credits) until the LaunchedEffect below fills it.
    val selectedExams = remember { mutableStateMapOf<Int, Boolean>() }
    // Selection is keyed by the exam's position in model.exams, not by its id, so the indexes are
    // valid only for the current list. A stale key counts no credits until the LaunchedEffect
    // below clears the map for the new model. Example: with exams of 8, 5, 6
    // and 5 credits and indexes 1 and 3 marked true, the sum is 5 + 5 = 10.
    val selectedCredits = selectedExams
        .filter { it.value }
        .keys
        .fold(0) { acc, i -> acc + (model.exams.getOrNull(i)?.credits ?: 0) }

    // The header gets this animated value, so the count and the progress bar slide toward the new
    // total instead of jumping.
    val selectedCreditsAnimation by animateIntAsState(selectedCredits)

    Column {
        // Header tests the bounds against the animated total, so the register button changes state
        // only when the animation crosses a bound, not at the moment of the click.
        Header(selectedCreditsAnimation, model.minCredits, model.maxCredits) {
            // Every key in the map is sent, including false ones, and after a reset that means
            // every exam. Each ExamModel has its selected field overwritten in place. Example:
            // with four exams and only index 1 turned on, all four are passed, and only the second
            // has selected = true.
            onRegister(selectedExams.keys.map {
                val i = model.exams[it]
                i.selected = selectedExams[it] ?: false
                i
            })
        }

        LazyColumn(
            modifier = Modifier.padding(16.dp),
            state = rememberLazyListState(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The index supplied here is the same key the selection map and the credit sum use.
            itemsIndexed(
                model.exams,
                itemContent = { idx, item ->
                    ExamItem(
                        exam = item,
                        selected = selectedExams[idx] ?: false
                    ) {
                        // Writing to the state map recomposes this view, which recomputes
                        // selectedCredits and updates the card and the header.
                        selectedExams[idx] = it
                    }
                }
            )
        }


    }

    // Reset the selection from the exams' own state whenever a new model arrives
    LaunchedEffect(model) {
        // Clearing first stops indexes beyond the end of a shorter new list from surviving into
        // it.
        selectedExams.clear()
        // The initial selection comes from each exam's own selected field, so exams the server
        // already marks as selected start checked.
        selectedExams.putAll(model.exams.mapIndexed { idx, exam -> idx to exam.selected }.toMap())
    }
}

/**
 * Registration header: a register button, the title, a progress bar toward maxCredits and the
 * current credit count.
 */
@Composable
private fun Header(selectedCredits: Int, minCredits: Int, maxCredits: Int, onRegister: () -> Unit) {
    // Both bounds are inclusive. With minCredits 20 and maxCredits 60, totals of 20 and 60 enable
    // the button, while 19 and 61 disable it.
    val requirementsMeet = minCredits <= selectedCredits && selectedCredits <= maxCredits
    // Progress is the fraction of maxCredits. Example: 30 selected with a maximum of 60 gives 0.5,
    // and the change is animated again on top of the already animated total.
    val animatedProgress by animateFloatAsState(
        targetValue = selectedCredits.toFloat() / maxCredits,
    )

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.primaryVariant,
        contentColor = getTextHeading(colors = MaterialTheme.colors),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.primaryVariant)
        ) {
            // onRegister runs only while requirementsMeet is true; otherwise the label is drawn in
            // the disabled color.
            TextButton(
                onClick = onRegister,
                modifier = Modifier.fillMaxWidth(),
                enabled = requirementsMeet,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.secondary,
                    disabledContentColor = UdgColor.disabled
                ),
                content = {
                    Text(text = "Prijavi ispite")
                }
            )
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "Prijava Ispita",
                    color = getTextHeading(colors = MaterialTheme.colors),
                    fontSize = UDGTheme.dimens.sp22,
                    fontWeight = FontWeight.ExtraBold
                )
                Spacer(modifier = Modifier.size(20.dp))
                LinearProgressIndicator(
                    progress = animatedProgress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(CircleShape),
                    color = MaterialTheme.colors.secondary,
                    backgroundColor = UdgColor.disabled
                )

                // The number is bold at 16sp and the " Kredita" suffix is normal weight at 14sp,
                // joined in one Text.
                val annotatedString = buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = UDGTheme.dimens.sp16, fontWeight = FontWeight.Bold)) {
                        append("$selectedCredits")
                    }
                    withStyle(SpanStyle(fontSize = UDGTheme.dimens.sp14, fontWeight = FontWeight.Normal)) {
                        append(" Kredita")
                    }
                }
                // Right-aligned under the progress bar so the count sits at the bar's end.
                Text(
                    text = annotatedString,
                    modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
                    color = getTextHeading(colors = MaterialTheme.colors),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * One exam card. The caller owns the selection state; the card only reports the toggled value
 * through onSelected.
 */
@Composable
fun ExamItem(
    exam: ExamModel,
    selected: Boolean,
    onSelected: (Boolean) -> Unit,
) {
    // The card border follows selection, switching to the secondary color when selected.
    val borderColor = animateColorAsState(
        targetValue = if (selected) MaterialTheme.colors.secondary else getUnselected(MaterialTheme.colors)
    )
    // editable sets the colors of the text and whether the item can be clicked.
    val animatePrimaryTextColor = animateColorAsState(
        targetValue = if (exam.editable) getTextHeading(colors = MaterialTheme.colors)
        else getUnselected(colors = MaterialTheme.colors)
    )
    val animateSecondaryTextColor = animateColorAsState(
        targetValue = if (exam.editable) getTextSecondary(colors = MaterialTheme.colors)
        else getUnselected(colors = MaterialTheme.colors)
    )

    // Clipping before clickable keeps the ripple inside the rounded corners. The lambda is
    // remembered per onSelected and selected so that each click sends the negation of the current
    // value. Non-editable cards ignore clicks but still show their selection.
    val clickableModifier = Modifier
        .clip(RoundedCornerShape(10.dp))
        .clickable(enabled = exam.editable, onClick = remember(onSelected, selected) { { onSelected(!selected) } })

    Surface(
        modifier = clickableModifier,
        shape = RoundedCornerShape(10.dp),
        contentColor = animatePrimaryTextColor.value,
        border = BorderStroke(1.dp, borderColor.value),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                Text(
                    text = exam.subjectName,
                    color = animatePrimaryTextColor.value,
                    fontSize = UDGTheme.dimens.sp16,
                    fontWeight = FontWeight.SemiBold
                )
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = animateSecondaryTextColor.value,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("ECTS: ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = animatePrimaryTextColor.value,
                            fontWeight = FontWeight.ExtraBold
                        )
                    ) {
                        // The trailing spaces separate the credit value from the "Obavezan" label
                        // on the same line.
                        append("${exam.credits}     ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = animateSecondaryTextColor.value,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("Obavezan: ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = animatePrimaryTextColor.value,
                            fontWeight = FontWeight.ExtraBold
                        )
                    ) {
                        // The mandatory flag is shown as its toYesNo text in upper case.
                        append(exam.mandatory.toYesNo().uppercase())
                    }
                }
                Text(
                    text = annotatedString,
                    fontSize = UDGTheme.dimens.sp14,
                )
                // The note appears only when it is non-null. It always uses the heading color, so
                // it is not dimmed on non-editable cards.
                exam.note?.let {
                    Text(
                        text = it,
                        color = getTextHeading(MaterialTheme.colors),
                        fontSize = UDGTheme.dimens.sp12,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            // The check circle mirrors the same selected value as the border.
            CheckIndicator(selected = selected)
        }
    }
}

/**
 * Round 24dp check mark whose ring color and tick visibility animate with selection.
 */
@Composable
private fun CheckIndicator(modifier: Modifier = Modifier, selected: Boolean) {
    val colors = MaterialTheme.colors
    // A single animated color is shared by the ring and the tick, so both fade between colors
    // together.
    val borderColor by animateColorAsState(
        if (selected) colors.secondary else getUnselected(colors = colors)
    )

    val boxModifier = modifier
        .size(24.dp)
        .clip(CircleShape)
        .border(width = 1.dp, color = borderColor, shape = CircleShape)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // The tick fades in and out over 300 ms as selected flips, while the ring stays visible.
        androidx.compose.animation.AnimatedVisibility(
            visible = selected,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // The icon fills the circle minus 4dp of padding and is tinted with the ring's current
            // color.
            Icon(
                painter = painterResource(R.drawable.ic_round_check_24),
                contentDescription = "selected",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                tint = borderColor
            )
        }
    }
}
