/*
 * Builds the menu screen: three rows of two circular navigation buttons, then two wide secondary
 * buttons, then a version label at the bottom. Each button calls nav on the one shared
 * NavHostController with its NavigationItem's route, and shows that item's remoteTitle() as its
 * label. MenuView is the public entry point and passes straight to InternalMenuView, which puts
 * the content inside MainPageFrame under the menu title.
 */
package me.co.pririvex.udg.ui.menu.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.app.MainPageFrame
import me.co.pririvex.udg.ui.component.CircularIcon
import me.co.pririvex.udg.ui.component.CircularIconButton
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.nav

@Preview(name = "Menu Screen")
@Composable
private fun PreviewMenuView() = PreviewSurface {
	// The preview has no NavHost, so it builds its own controller from the preview context.
	MenuView(NavHostController(LocalContext.current))
}

@Composable
fun MenuView(navHostController: NavHostController) = InternalMenuView(navHostController)

@Composable
internal fun InternalMenuView(controller: NavHostController) {
	// The same controller goes to the frame and to every button, so all navigation from this
	// screen uses one back stack.
	MainPageFrame(navHostController = controller, title = stringResource(id = R.string.nav_title_menu)) {
		Column(
			modifier = Modifier.padding(16.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				// Both buttons in a row use weight(1f), so each takes half the row. Padding comes
				// after weight, which leaves a 3dp margin on every side and a 6dp gap between the
				// two buttons.
				NavigationCircleButton(
					item = NavigationItem.Grades,
					controller = controller,
					modifier = Modifier
						.weight(1f)
						.padding(3.dp),
					iconPadding = 8.dp
				)
				NavigationCircleButton(
					item = NavigationItem.Sites,
					controller = controller,
					modifier = Modifier
						.weight(1f)
						.padding(3.dp),
					iconPadding = 6.dp
				)
			}

			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				NavigationCircleButton(
					item = NavigationItem.Calendar,
					controller = controller,
					modifier = Modifier
						.weight(1f)
						.padding(3.dp),
					iconPadding = 10.dp
				)
				NavigationCircleButton(
					item = NavigationItem.Note,
					controller = controller,
					modifier = Modifier
						.weight(1f)
						.padding(3.dp),
					iconPadding = 10.dp
				)
			}

			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				NavigationCircleButton(
					item = NavigationItem.CarSharing,
					controller = controller,
					modifier = Modifier
						.weight(1f)
						.padding(3.dp),
					iconPadding = 10.dp
				)
				NavigationCircleButton(
					item = NavigationItem.Groups,
					controller = controller,
					modifier = Modifier
						.weight(1f)
						.padding(3.dp),
					iconPadding = 10.dp
				)
			}

			// This 24dp gap separates the circular grid from the secondary buttons.
			Spacer(modifier = Modifier.size(24.dp))

			// The secondary buttons pass the item's icon, title and route themselves, because
			// MenuSecondaryButton takes plain values, not a NavigationItem.
			MenuSecondaryButton(
				icon = NavigationItem.ExamRegistration.icon,
				text = NavigationItem.ExamRegistration.remoteTitle()
			) { controller.nav(NavigationItem.ExamRegistration.route) }

			MenuSecondaryButton(
				icon = NavigationItem.Profile.icon,
				text = NavigationItem.Profile.remoteTitle()
			) { controller.nav(NavigationItem.Profile.route) }

			// The weighted spacer fills the leftover column height and pushes the version text to
			// the bottom. This works only when the parent gives the column a bounded height.
			Spacer(modifier = Modifier.weight(1f))

			// The version is a literal string, not a string resource, so it must be edited here by
			// hand.
			Text(
				text = "Verzija 1.0.12",
				modifier = Modifier
					.fillMaxWidth()
					.padding(2.dp),
				textAlign = TextAlign.Center
			)
		}
	}
}

/**
 * The default textStyle reads MaterialTheme colors and UDGTheme dimens. Because it is a composable
 * parameter default, it is evaluated during composition.
 */
@Composable
private fun NavigationCircleButton(
	item: NavigationItem,
	controller: NavHostController,
	modifier: Modifier = Modifier,
	iconPadding: Dp = 5.dp,
	textStyle: TextStyle = TextStyle(
		color = MaterialTheme.colors.getTextHeading(),
		fontSize = UDGTheme.dimens.sp15,
		fontWeight = FontWeight.Bold
	)
) = CircularIconButton(
	icon = item.icon,
	onClick = { controller.nav(item.route) },
	modifier = modifier,
	size = 45.dp,
	iconPadding = iconPadding
) {
	// The label goes in the trailing content lambda of CircularIconButton, next to the 45dp icon.
	Text(text = item.remoteTitle(), style = textStyle)
}


/**
 * The opt-in is needed because the clickable Surface overload that takes onClick is experimental
 * in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MenuSecondaryButton(@DrawableRes icon: Int, text: String, onClick: () -> Unit) {
	// The whole Surface takes the click, so the icon, the text and the divider below them are all
	// one tap target.
	Surface(onClick = onClick, shape = RoundedCornerShape(5.dp)) {
		Column(
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Row(
				modifier = Modifier.padding(bottom = 10.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				CircularIcon(icon = icon, size = 36.dp, iconPadding = 8.dp)
				Text(
					text = text,
					fontSize = UDGTheme.dimens.sp15,
					fontWeight = FontWeight.Bold
				)
			}
			// The divider sits inside the clickable Surface, below the row's 10dp bottom padding.
			GradientDivider()
		}
	}
}
