/*
 * A Compose screen for picking the students who belong to a group. GroupMemberChooser keeps three
 * pieces of remembered state: the search text, the loaded student results and the students picked
 * so far. It hands that state to small action and content factories for searching, clearing,
 * listing and finishing. Picked students show in an animated row above the search field, and the
 * finish button passes the picked list to onFinish. GroupMemberItem draws one result row, with an
 * add or a remove control depending on its selected flag.
 */
package me.co.pririvex.udg.ui.groups

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.StudentMember
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.SearchField
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.view_model.GroupsViewModel

/**
 * Shows the group's type title, the search field and the result list. The member callbacks default
 * to the named no-op handlers, so callers may leave them out.
 */
@Composable
fun GroupMemberChooser(
    model: GroupsViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onFinish: (students: List<StudentMember>) -> Unit,
    group: Group,
    onMemberAdded: (StudentMember) -> Unit = GroupMemberChooserNoOpMemberAdded,
    onMemberRemoved: (StudentMember) -> Unit = GroupMemberChooserNoOpMemberRemoved,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val manager = LocalFocusManager.current

    // Holds the current search text. It starts empty and is read back into SearchField on every
    // recomposition.
    val state = remember { mutableStateOf("") }
    // Holds the search results. Being a snapshot state list, any change to it recomposes the
    // LazyColumn that reads it.
    val students = remember { mutableStateListOf<StudentMember>() }
    // Holds the chosen students, separate from the results. The load action is given only the
    // results list, not this one.
    val selectedStudents = remember { mutableStateListOf<StudentMember>() }

    // The system back gesture calls the same onBack as the header, so both ways out act alike.
    BackHandler(onBack = onBack)

    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                NavHeader(title = "Nazad", onBack = onBack)
                // The finish action is given the live selectedStudents list and the onFinish
                // callback.
                TextButton(
                    onClick = GroupMemberChooserFinishAction(onFinish, selectedStudents),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colors.secondary,
                        disabledContentColor = UdgColor.disabled
                    ),
                    content = GroupMemberChooserSingletons.finishButtonText
                )
            }

            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = group.type.title,
                    color = MaterialTheme.colors.textHeading,
                    fontSize = UDGTheme.dimens.sp22,
                    fontWeight = FontWeight.Bold
                )

                // The chosen-students row appears only while at least one student is chosen. It
                // animates in on the first pick and out when the last one is removed.
                AnimatedVisibility(visible = !selectedStudents.isEmpty(), content = groupMemberChooserRowContent(selectedStudents))


                // Pressing go starts the load action, which gets the coroutine scope, view model,
                // filter text, results list and context. Clearing gets the focus manager along
                // with the text state.
                SearchField(
                    value = state.value,
                    onValueChange = GroupMemberChooserFilterChange(state),
                    hint = "Članovi grupe:",
                    onGo = GroupMemberChooserLoadAction(
                            scope = scope,
                            groupsViewModel = model,
                            filterState = state,
                            students = students,
                            context = context,
                        ),
                    onClear = GroupMemberChooserClearAction(manager, state)
                )

                Spacer(modifier = Modifier.size(10.dp))
                // With weight(1f) the list takes the height left below the title and the search
                // field, and scrolls inside that space.
                LazyColumn(modifier = Modifier.weight(1f), content = GroupMemberLazyContent(
                        students = students,
                        selectedStudents = selectedStudents,
                        onMemberAdded = onMemberAdded,
                        onMemberRemoved = onMemberRemoved,
                    ))
            }
        }
    }
}

@Preview
@Composable
private fun PreviewGroupMemberChooser() {
    // The preview draws only an empty PreviewSurface.
    PreviewSurface {

    }
}

/**
 * The opt-in is needed because a Surface with an onClick parameter is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun GroupMemberItem(
    member: StudentMember,
    selected: Boolean,
    onAdd: () -> Unit,
    onRemove: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Name and index number share one line. The 3f against 1f weights give the text three
        // quarters of the row width and the control one quarter.
        Text(
            text = "${member.name} ${member.indexNo}",
            modifier = Modifier.weight(3f),
            color = MaterialTheme.colors.textPrimary,
            fontSize = UDGTheme.dimens.sp17,
            fontWeight = FontWeight.Light
        )

        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For any value of selected, exactly one of the two controls is visible. This row
            // never changes selection itself, so the caller must flip selected from within onAdd
            // or onRemove for the controls to swap.
            AnimatedVisibility(visible = selected) {
                Surface(
                    onClick = onRemove,
                    shape = CircleShape,
                    color = MaterialTheme.colors.secondary,
                    content = GroupMemberChooserSingletons.removeButtonIcon
                )
            }

            AnimatedVisibility(visible = !selected) {
                TextButton(
                    onClick = onAdd,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colors.secondary
                    ),
                    content = GroupMemberChooserSingletons.addButtonContent
                )
            }
        }
    }
}
