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
		InternalGroupViewScreen(
			rememberNavController(),
			hiltViewModel(),
			Group(name = "Telekomunikacije"),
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

	val group by model.getGroup(groupId)
		.lifecycleFlowToState(null)

	var inProgress by remember {
		mutableStateOf(false)
	}

	var addNewMembersOpened by remember {
		mutableStateOf(false)
	}

	var memberToDelete: GroupMember? by remember {
		mutableStateOf(null)
	}

	Surface(
		Modifier.fillMaxSize(),
		color = MaterialTheme.colors.background,
	) {
		ProgressWrapper(isProgressActive = inProgress) {
			// Nothing inside the wrapper is drawn until the group flow emits a non-null value.
			group?.let {
				InternalGroupViewScreen(
					navHostController,
					model,
					it,
					{ inProgress = true },
					{ addNewMembersOpened = true },
					{ member -> memberToDelete = member },
				)
			}
		}
	}
}

@Composable
private fun InternalGroupViewScreen(
	navHostController: NavHostController,
	model: GroupsViewModel,
	group: Group,
	onUpdateGroup: (Group) -> Unit,
	onAddMoreMembers: () -> Unit,
	onDeleteMember: (GroupMember) -> Unit,
) {
	val context = LocalContext.current

	// Keyed on group, so each new Group from the flow resets the draft name and leaves edit mode.
	var groupName by remember(group) {
		mutableStateOf(group.name)
	}
	var isEditMode by remember(group) {
		mutableStateOf(false)
	}

	// Starts as an empty list until the flow emits, so isEditable is false at first and no delete
	// buttons show.
	val groupMembers by model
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
				// This block and the one below use opposite conditions, so exactly one of the
				// editor and the title is visible.
				AnimatedVisibility(visible = isEditMode) {
					Row(verticalAlignment = Alignment.CenterVertically) {
						TextField(
							value = groupName,
							onValueChange = { groupName = it },
							modifier = Modifier.weight(1f),
						)
						// copy keeps the id and other fields and replaces only the name.
						IconButton(onClick = {
							onUpdateGroup(group.copy(name = groupName))
							isEditMode = false
						}) {
							FaIcon(
								faIcon = FaIcons.Check,
								size = UDGTheme.dimens.dp20,
								tint = MaterialTheme.colors.getTextPrimary(),
							)
						}
					}
				}
				AnimatedVisibility(visible = !isEditMode) {
					Row(verticalAlignment = Alignment.CenterVertically) {
						Text(
							group.name,
							modifier = Modifier.weight(1f),
							color = MaterialTheme.colors.getTextPrimary(),
							fontWeight = FontWeight.Bold,
						)
						// Start the draft from the current name, so text left from a cancelled
						// edit is not shown again.
						IconButton(onClick = {
							groupName = group.name
							isEditMode = true
						}) {
							FaIcon(
								faIcon = FaIcons.Edit,
								size = UDGTheme.dimens.dp20,
								tint = MaterialTheme.colors.getTextPrimary(),
							)
						}
					}
				}

				Text(
					"Aktivni članovi:",
					color = MaterialTheme.colors.getTextHeading(),
					fontSize = UDGTheme.dimens.sp20,
					fontWeight = FontWeight.SemiBold,
				)

				LazyColumn(modifier = Modifier.fillMaxSize()) {
					// only the group lead may remove members
					val isEditable = groupMembers.any { it.me && it.role == GroupMemberRole.LEAD }
					items(groupMembers) { member ->
						GroupMemberItem(
							member = member,
							isEditable = isEditable,
							onAddToContact = {
								val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
									// With this type, the insert intent opens a new contact
									// prefilled with the member's name and number.
									type = ContactsContract.RawContacts.CONTENT_TYPE
									putExtra(ContactsContract.Intents.Insert.NAME, member.name)
									putExtra(ContactsContract.Intents.Insert.PHONE, member.phoneNumber)
								}
								context.startActivity(intent)
							},
							onDelete = { onDeleteMember(member) },
						)
					}
					// The add button is always the last list item and shows whether or not the
					// viewer is the lead.
					item {
						IconButton(onClick = onAddMoreMembers) {
							FaIcon(
								faIcon = FaIcons.UserPlus,
								size = UDGTheme.dimens.dp20,
								tint = MaterialTheme.colors.getTextPrimary(),
							)
						}
					}
				}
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
				name = "Ana Marić",
				indexNo = "124",
				phoneNumber = "+387000000000",
				role = GroupMemberRole.MEMBER,
				state = GroupMemberState.ACTIVE,
				me = false,
			),
			true,
			{},
			{},
		)
	}
}

@Composable
private fun GroupMemberItem(
	modifier: Modifier = Modifier,
	member: GroupMember,
	isEditable: Boolean,
	onAddToContact: () -> Unit,
	onDelete: () -> Unit,
) {
	// Order matters: a lead always shows "Lider grupe" even with a phone number, and "Poslat
	// zahtjev" appears only for a pending member with a null phone number.
	val subText = when {
		member.role == GroupMemberRole.LEAD -> "Lider grupe"
		// A blank but non-null number is still shown here as is, while the contact button below
		// needs a non-blank number.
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
				null,
				initials(member.name),
			)
			Column(
				modifier = Modifier
					.weight(1f)
					.padding(horizontal = 10.dp),
			) {
				// The index number follows the name after a single space, as in "Ana Marić 124".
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
			// The viewer's own row never gets the contact or delete action.
			if (!member.me) {
				if (member.phoneNumber?.isNotBlank() == true) {
					IconButton(onClick = onAddToContact) {
						FaIcon(
							faIcon = FaIcons.AddressBook,
							size = UDGTheme.dimens.dp20,
							tint = MaterialTheme.colors.getTextPrimary(),
						)
					}
				}
				// Lead rows never get a delete button, whatever isEditable says.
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
		GradientDivider()
	}
}
