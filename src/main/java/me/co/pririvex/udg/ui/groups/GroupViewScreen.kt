/*
 * Renders the screen for one group: its name, which can be edited in place, and a scrollable list
 * of its members. GroupViewScreen collects the group from GroupsViewModel as state and keeps three
 * UI flags: a loading flag, an add-members flag and a member pending deletion. It hands all of
 * these to the GroupViewScreenContent builder inside a ProgressWrapper. InternalGroupViewScreen
 * holds the editable name and edit-mode flag, collects the member list, and switches between the
 * name editor and the title row. GroupMemberItem draws one member row and picks its subtitle and
 * action buttons from the member's role, state, phone number and whether the member is the current
 * user.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Intent
import android.provider.ContactsContract
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.guru.fontawesomecomposelib.FaIcon
import com.guru.fontawesomecomposelib.FaIcons
import kotlin.collections.emptyList
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.groups.component.GroupMemberHead
import me.co.pririvex.udg.ui.theme.getTextPrimary
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.initials
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.GroupsViewModel

@Composable
@Preview
fun PreviewGroupViewScreen() {
	PreviewSurface {
		// The preview supplies a fixed Group and no-op callbacks, so only the layout is exercised.
		InternalGroupViewScreen(
			rememberNavController(),
			hiltViewModel(),
			Group(0, "Telekomunikacije", GroupType.IdeasAndCharacter, true, true),
			{},
			{},
			{},
		)
	}
}

@Composable
fun GroupViewScreen(
	navHostController: NavHostController,
	model: GroupsViewModel = hiltViewModel(),
	groupId: Long,
) {
	val context = LocalContext.current

	// The group flow starts from null, so the content builder receives null until the first
	// emission.
	val group = model.getGroup(groupId)
		.lifecycleFlowToState(null)

	// Drives ProgressWrapper's isLoading and is also passed to the content builder, which can
	// switch the spinner on and off.
	val inProgress = remember {
		mutableStateOf(false)
	}

	val addNewMembersOpened = remember {
		mutableStateOf(false)
	}

	// Starts as null, meaning no member is selected; the content builder receives the holder
	// itself and can set or clear it.
	val memberToDelete = remember {
		mutableStateOf<GroupMember?>(null)
	}

	Surface(
		Modifier.fillMaxSize(),
		color = MaterialTheme.colors.background,
	) {
		// GroupViewScreenContent returns a composable lambda, and the trailing () invokes it
		// inside the wrapper's content slot.
		ProgressWrapper(isLoading = inProgress.value, content = { GroupViewScreenContent(
			group, navHostController, model, addNewMembersOpened, memberToDelete, inProgress, context, groupId,
		)() })
	}
}

@Composable
internal fun InternalGroupViewScreen(
	navHostController: NavHostController,
	model: GroupsViewModel,
	group: Group,
	onUpdateGroup: (Group) -> Unit,
	onAddMoreMembers: () -> Unit,
	onDeleteMember: (GroupMember) -> Unit,
) {
	val context = LocalContext.current

	// Keying remember on group resets the typed name and edit flag whenever a different Group
	// value arrives, so unsaved edits are dropped on each update.
	val groupName = remember(group) {
		mutableStateOf(group.name)
	}
	val isEditMode = remember(group) {
		mutableStateOf(false)
	}

	// Starts as an empty list until the flow emits.
	val groupMembers = model
		.getGroupMembers(group.id)
		.lifecycleFlowToState(emptyList())

	Surface(
		color = MaterialTheme.colors.background,
	) {
		Column {
			NavHeader("Nazad", { navHostController.popBackStack() })
			Column(
				Modifier.padding(16.dp),
			) {
				// Both blocks read the same isEditMode flag, so exactly one of editor or title is
				// visible at a time. Each builder returns a lambda that is invoked with the
				// AnimatedVisibilityScope as this.
				AnimatedVisibility(visible = isEditMode.value, content = { GroupNameEditContent(groupName, onUpdateGroup, group, isEditMode)(this) })
				AnimatedVisibility(visible = !isEditMode.value, content = { GroupTitleRowContent(group, isEditMode, groupName)(this) })

				Text(
					"Aktivni članovi:",
					color = MaterialTheme.colors.getTextHeading(),
					fontSize = UDGTheme.dimens.sp20,
					fontWeight = FontWeight.SemiBold,
				)

				// MembersLazyListContent builds the LazyListScope content from the collected
				// members and the add and delete callbacks.
				LazyColumn(modifier = Modifier.fillMaxSize(), content = MembersLazyListContent(
					groupMembers, group, context, onDeleteMember, onAddMoreMembers,
				))
			}
		}
	}
}

@Preview(backgroundColor = 0xAAAAA)
@Composable
private fun PreviewGroupMemberItem() {
	PreviewSurface {
		GroupMemberItem(
			Modifier,
			GroupMember(
				id = 0,
				groupId = 0,
				name = "Ana Marić",
				indexNo = "124",
				phoneNumber = "+387000000000",
				role = GroupMemberRole.MEMBER,
				state = GroupMemberState.JOINED,
				me = false,
			),
			true,
			{},
			{},
		)
	}
}

@Composable
internal fun GroupMemberItem(
	modifier: Modifier = Modifier,
	member: GroupMember,
	isEditable: Boolean,
	onAddToContact: () -> Unit,
	onDelete: () -> Unit,
) {
	// Branch order decides precedence. A lead always shows "Lider grupe" even with a phone number,
	// and a PENDING member with a number shows the number rather than "Poslat zahtjev".
	val subText = when {
		member.role == GroupMemberRole.LEAD -> "Lider grupe"
		member.phoneNumber != null -> member.phoneNumber
		member.state == GroupMemberState.PENDING -> "Poslat zahtjev"
		else -> "Nema broja telefona"
	}

	Column(modifier = modifier) {
		Row(
			Modifier
				.fillMaxWidth()
				.padding(top = 10.dp, bottom = 8.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			GroupMemberHead(
				Modifier,
				member.name.initials(),
			)
			Column(
				modifier = Modifier
					.weight(1f)
					.padding(horizontal = 10.dp),
			) {
				// Name and index number are joined with a space, for example "Ana Marić 124".
				Text(
					member.name + " " + member.indexNo,
					color = MaterialTheme.colors.getTextPrimary(),
					fontSize = UDGTheme.dimens.sp17,
					fontWeight = FontWeight.Bold,
				)

				Text(
					subText,
					color = MaterialTheme.colors.getTextSecondary(),
					fontSize = UDGTheme.dimens.sp15,
					fontWeight = FontWeight.W400,
				)
			}
			// The current user's own row never shows action buttons.
			if (!member.me) {
				// The contact button needs a non-blank number, which is stricter than the
				// subtitle's null check. A member whose number is an empty string gets that empty
				// subtitle but no button.
				if (member.phoneNumber?.isNotBlank() == true) {
					IconButton(onClick = onAddToContact) {
						FaIcon(
							faIcon = FaIcons.AddressBook,
							size = UDGTheme.dimens.dp20,
							tint = MaterialTheme.colors.getTextPrimary(),
						)
					}
				}
				// A lead can never be removed; the delete button appears only for non-leads, and
				// only when isEditable is true.
				if (member.role != GroupMemberRole.LEAD) {
					if (isEditable) {
						IconButton(onClick = onDelete) {
							FaIcon(
								faIcon = FaIcons.Close,
								contentDescription = "Obriši",
								size = UDGTheme.dimens.dp20,
								tint = MaterialTheme.colors.getTextPrimary(),
							)
						}
					}
				}
			}
		}
		// Every row ends with a divider, including the last one.
		GradientDivider()
	}
}
