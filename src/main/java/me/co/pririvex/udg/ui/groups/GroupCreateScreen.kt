/*
 * Runs a two-step flow for creating a group. GroupCreateScreen owns the typed name and a page
 * flag. It shows GroupNameForm first, then animates GroupMemberChooser over it once the user
 * continues. On finish, the screen passes a new Group and the chosen members' student ids to the
 * view model, and navigates up only if the result reports success. The name travels down as a
 * value plus an update callback, so both steps read the same text.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.ui.theme.udgDefault
import me.co.pririvex.udg.view_model.GroupsViewModel

@Preview(showBackground = true)
@Composable
private fun PreviewGroupIdeaCreateScreen() = PreviewSurface {
}

@Composable
fun GroupCreateScreen(
    navHostController: NavHostController,
    groupsViewModel: GroupsViewModel = hiltViewModel(),
    type: GroupType
) {
    // The name is held here rather than in the form, so it is kept while the chooser is shown and
    // is read again when the group is built on finish.
    var name by remember { mutableStateOf("") }
    // False shows only the name form. True adds the chooser on top. The chooser's onBack sets it
    // back to false, which returns to the form with the typed name still present.
    var isNextPage by remember { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        GroupNameForm(
            name = name,
            onNameUpdate = { name = it },
            type = type,
            onNext = { isNextPage = true },
            onBack = { navHostController.navigateUp() }
        )
        // Box stacks its children, so the chooser is drawn above the form. The form stays composed
        // underneath while the chooser is visible.
        AnimatedVisibility(visible = isNextPage) {
            GroupMemberChooser(
                onBack = { isNextPage = false },
                onFinish = { members ->
                    groupsViewModel.addGroup(
                        Group(0L, name, type, true, true),
                        members.mapNotNull { it.studentId }
                    ) {
                        // The callback receives a result. On failure nothing happens here, so the
                        // user stays on the chooser and can try again.
                        if (it.isSuccess) navHostController.navigateUp()
                    }
                },
                group = Group(0L, name, type, true, true)
            )
        }
    }
}

@Composable
private fun GroupNameForm(
    name: String,
    onNameUpdate: (String) -> Unit,
    type: GroupType,
    onNext: () -> Unit,
    onBack: () -> Unit
) {
    // Used in the submit path so the text field loses focus before the chooser is shown.
    val focusManager = LocalFocusManager.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavHeader("Nazad", onBack)
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading is the chosen group type's title, so one form serves every GroupType.
            Text(
                type.title,
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp22,
                fontWeight = FontWeight.Bold
            )
            // The submit callback first clears focus and then calls onNext. Both the Go key and
            // the button reach this callback.
            GroupNameInputFields(
                name = name,
                onNameUpdate = onNameUpdate,
                onSubmit = {
                    focusManager.clearFocus()
                    onNext()
                }
            )
            Spacer(Modifier.weight(1f))
            Image(
                painterResource(R.drawable.il_coming_soon_groups),
                null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * Renders a single-line text field with a submit button aligned to the right. The label and button
 * text have defaults. The caller owns the text through name and onNameUpdate, and decides what
 * submitting does.
 */
@Composable
fun GroupNameInputFields(
    name :String,
    onNameUpdate: (String) -> Unit,
    fieldLabel: String = "Naziv grupe:".uppercase(),
    buttonText: String = "Nastavite",
    onSubmit: () -> Unit
) {
    Column {
        // ImeAction.Go together with onGo lets the keyboard's action key call onSubmit directly,
        // without touching the button.
        TextField(
            value = name,
            onValueChange = onNameUpdate,
            label = {
                Text(
                    fieldLabel,
                    color = MaterialTheme.colors.textSecondary
                )
            },
            colors = TextFieldDefaults.udgDefault,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(onGo = { onSubmit() }),
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
        )
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            UdgButton(
                modifier = Modifier.padding(vertical = 10.dp),
                onClick = onSubmit,
                text = buttonText,
                enabled = name.isNotBlank(),
                contentPadding = PaddingValues(horizontal = 15.dp)
            )
        }
    }
}
