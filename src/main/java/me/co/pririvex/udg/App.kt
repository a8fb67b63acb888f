/*
 * Hosts the whole screen tree: it picks the colour scheme, waits for AppViewModel to name the
 * start route, then builds one NavHost that holds every screen route and the nested login graph.
 * The stored-user flow moves the back stack between the login pages and the root. The error
 * message flow wraps every screen in ErrorWrapper. The bottom bar is drawn from the tabs list, and
 * only on the root and tab routes. Setting the start destination back to null drops the nav
 * controller and runs app start again.
 */
package me.co.pririvex.udg

import androidx.compose.foundation.clickable
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.article.component.ArticleView
import me.co.pririvex.udg.ui.article.component.FacultyNewsView
import me.co.pririvex.udg.ui.article.component.UniversityNewsView
import androidx.navigation.navDeepLink
import me.co.pririvex.udg.model.GroupType
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import me.co.pririvex.udg.ui.calendar.CalendarScreen
import me.co.pririvex.udg.ui.car_sharing.CarSharingScreen
import me.co.pririvex.udg.ui.car_sharing.IDriveScreen
import me.co.pririvex.udg.ui.car_sharing.INeedRideConfirmationPage
import me.co.pririvex.udg.ui.car_sharing.NeedRideScreen
import me.co.pririvex.udg.ui.calendar.component.EventEditView
import me.co.pririvex.udg.ui.calendar.component.EventView
import me.co.pririvex.udg.ui.groups.GroupCreateScreen
import me.co.pririvex.udg.ui.groups.GroupInviteByNotificationRequestScreen
import me.co.pririvex.udg.ui.groups.GroupInviteRequestScreen
import me.co.pririvex.udg.ui.groups.GroupViewScreen
import me.co.pririvex.udg.ui.groups.GroupsListScreen
import me.co.pririvex.udg.ui.groups.GroupsScreen
import me.co.pririvex.udg.ui.error.component.CheckYourConnection
import me.co.pririvex.udg.ui.error.component.ErrorWrapper
import me.co.pririvex.udg.ui.home.component.HomeView
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.login.component.QrLoginView
import me.co.pririvex.udg.ui.login.component.QrScanExplainNextPage
import me.co.pririvex.udg.ui.login.component.QrScanExplainPage
import me.co.pririvex.udg.ui.login.component.StartRoute
import me.co.pririvex.udg.ui.login.component.UsernameLoginView
import me.co.pririvex.udg.ui.login.component.WelcomePage
import me.co.pririvex.udg.ui.menu.component.MenuView
import me.co.pririvex.udg.ui.schedule.component.ScheduleView
import me.co.pririvex.udg.ui.subjects.component.SubjectNotificationView
import me.co.pririvex.udg.ui.subjects.component.SubjectView
import me.co.pririvex.udg.ui.subjects.component.SubjectsView
import me.co.pririvex.udg.ui.attendance.AttendanceView
import me.co.pririvex.udg.ui.exam_registration.component.ExamRegistrationView
import me.co.pririvex.udg.ui.grades.component.GradesView
import me.co.pririvex.udg.ui.notes.component.NoteEditorView
import me.co.pririvex.udg.ui.notes.component.NoteReadOnlyView
import me.co.pririvex.udg.ui.notes.component.NotesView
import me.co.pririvex.udg.ui.notification.component.NotificationSettingsView
import me.co.pririvex.udg.ui.notification.component.NotificationsView
import me.co.pririvex.udg.ui.profile.component.ProfileView
import me.co.pririvex.udg.ui.sites.component.SitesView
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.AppViewModel

/**
 * The order here is the order of the bottom bar items. Apart from Root, this list alone decides on
 * which routes the bar shows.
 */
private val tabs = listOf(
    NavigationItem.Home,
    NavigationItem.Schedule,
    NavigationItem.Attendance,
    NavigationItem.Subjects,
    NavigationItem.Menu
)

/**
 * Root of the UI: the theme the user chose, the start screen AppViewModel picks once the config is
 * loaded, and the bottom tabs on the tab screens.
 */
@Composable
fun App(appViewModel: AppViewModel = hiltViewModel()) {
    val systemDark = isSystemInDarkTheme()
    // Keyed on systemDark, so when the system theme flips, isDarkMode is asked again with the new
    // value. Without an initial value, collectAsState reads the flow's current value at once.
    val darkTheme by remember(systemDark) { appViewModel.isDarkMode(systemDark) }.collectAsState()
    UDGTheme(darkTheme = darkTheme) {
        // Runs before the start destination is known, so the loading wait below does not hold it
        // back.
        NotificationPermissionCheck()

        var startDestination by remember { mutableStateOf<String?>(null) }
        // Keyed on startDestination. The first run fills it from the view model, and each later
        // reset to null runs the effect again, so app start is repeated instead of the old route
        // being reused.
        LaunchedEffect(startDestination) { if (startDestination == null) startDestination = appViewModel.initAppAndGetStartDestination() }
        // Until a start route exists, nothing is composed inside the theme. The nav controller and
        // the states below are created only once it does, and they are dropped whenever it returns
        // to null.
        val start = startDestination ?: return@UDGTheme

        val navController = rememberNavController()
        // Null before the graph has a current entry, which hides the bottom bar.
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        // A login (by username or QR code) stores the user; the login pages then give way to Home. When the stored
        // user is gone (a logout, a refused token refresh), the app returns to the login pages.
        val loggedIn = appViewModel.loggedUserFlow.collectAsState(null).value != null
        // Records whether a user was seen before in this composition. Without it, the early false
        // above, or a first launch with no user, would push to the login pages. Example: a stored
        // user gives false, then true, which never meets the logout branch.
        var hadUser by remember { mutableStateOf(false) }
        LaunchedEffect(loggedIn) {
            // True only on pages of the nested login graph, whose parent route is Login.route.
            val onLogin = navController.currentDestination?.parent?.route == NavigationItem.Login.route
            // Example: on the username page a login stores the user, so loggedIn and onLogin are
            // both true, and the app goes to Root with clearBackStack set.
            if (loggedIn && onLogin) navController.nav(NavigationItem.Root.route, clearBackStack = true)
            // Example: on Schedule the stored user is removed, giving loggedIn false, hadUser true
            // and onLogin false, so the login graph opens at its welcome page.
            if (!loggedIn && hadUser && !onLogin) navController.nav(NavigationItem.Login.route, clearBackStack = true)
            // Written after both checks, so on the next change each check compares against the
            // previous value.
            hadUser = loggedIn
        }
        Scaffold(
            bottomBar = {
                if (route == NavigationItem.Root.route || tabs.any { it.route == route }) {
                    BottomNavigation(backgroundColor = MaterialTheme.colors.background) {
                        tabs.forEach { item ->
                            BottomNavigationItem(
                                selected = item.route == route || item == NavigationItem.Home && route == NavigationItem.Root.route,
                                onClick = { navController.nav(item.route) },
                                icon = { Icon(painterResource(item.icon), contentDescription = null) },
                                label = { Text(item.remoteTitle()) }
                            )
                        }
                    }
                }
            }
        ) { padding ->
            val errorMessage by appViewModel.errorMessage.collectAsState(null)
            // ErrorWrapper shows the current error message over the content. Dismissing it clears
            // the message in the view model until another error sets one.
            ErrorWrapper(Modifier.padding(padding), errorMessage, onDismiss = { appViewModel.clearMessage() }) {
                NavHost(navController, startDestination = start, modifier = Modifier.padding(padding)) {
                    // A tap on the no-connection screen starts again: the start destination is decided anew.
                    composable(NavigationItem.ErrorNoConnection.route) {
                        // Setting null makes the early return above drop the NavHost, the nav
                        // controller and hadUser. The effect then runs again, picks a start route
                        // anew, and a fresh controller starts with an empty back stack.
                        Box(Modifier.clickable { startDestination = null }) { CheckYourConnection() }
                    }
                    // Navigating to Login.route enters this graph at its welcome page. Every page
                    // here has Login.route as its parent, which the login check above relies on.
                    navigation(startDestination = StartRoute.SELECT_LOGIN_MODE.name, route = NavigationItem.Login.route) {
                        composable(StartRoute.SELECT_LOGIN_MODE.name) { WelcomePage(navController) }
                        composable("/login/qr_explain") { QrScanExplainPage(navController) }
                        composable("/login/qr_next") { QrScanExplainNextPage(navController) }
                        composable("/login/username") { UsernameLoginView(navController) }
                        composable("/login/qr") { QrLoginView(navController) }
                    }
                    composable(NavigationItem.Menu.route) { MenuView(navController) }
                    // Root and Home both render HomeView; Root is where a login lands.
                    composable(NavigationItem.Root.route) { HomeView(navController) }
                    composable(NavigationItem.Home.route) { HomeView(navController) }
                    composable("/news") { @OptIn(androidx.compose.animation.ExperimentalAnimationApi::class, androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class) UniversityNewsView(navController) }
                    composable("/events") { @OptIn(androidx.compose.animation.ExperimentalAnimationApi::class, androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class) FacultyNewsView(navController) }
                    // A missing uid becomes an empty string instead of a crash.
                    composable("/article/{uid}") { ArticleView(articleUid = it.arguments?.getString("uid").orEmpty(), onBack = { navController.navigateUp() }) }
                    composable(NavigationItem.Schedule.route) { ScheduleView(navController) }
                    composable(NavigationItem.Subjects.route) { SubjectsView(navController) }
                    // The id argument must be present and numeric. A missing one throws
                    // NullPointerException at !!, and a value such as abc throws
                    // NumberFormatException.
                    composable(NavigationItem.SubjectDetails.route) { SubjectView(navController, subjectId = it.arguments?.getString("id")!!.toLong()) }
                    composable("/subject-notification/{id}") { SubjectNotificationView(it.arguments?.getString("id")!!.toLong(), onClose = { navController.navigateUp() }) }
                    composable(NavigationItem.Grades.route) @OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class) { GradesView(navController) }
                    composable(NavigationItem.ExamRegistration.route) { ExamRegistrationView(navController) }
                    composable(NavigationItem.Attendance.route) { AttendanceView(navController) }
                    composable(NavigationItem.Note.route) { NotesView(navController) }
                    composable(NavigationItem.NoteViewer.route) { NoteReadOnlyView(navHostController = navController, noteId = it.arguments?.getString("id")!!.toLong()) }
                    composable(NavigationItem.NoteEditor.route) { NoteEditorView(navController, noteId = it.arguments?.getString("id")!!.toLong()) }
                    // Can also be opened from outside the app through the calendar deep link
                    // pattern.
                    composable(NavigationItem.Calendar.route, deepLinks = listOf(navDeepLink { uriPattern = "udg://app.example/calendar" })) {
                        CalendarScreen(navController)
                    }
                    // The Reminder route shows the same calendar screen.
                    composable(NavigationItem.Reminder.route) { CalendarScreen(navController) }
                    // Adding and editing share EventEditView; the add route passes no id.
                    composable(NavigationItem.CalendarAddEvent.route) { EventEditView(navController) }
                    // Uses ?. so a missing id reaches EventEditView as null, the same as adding,
                    // instead of throwing.
                    composable(NavigationItem.CalendarEditEvent.route) { EventEditView(navController, eventId = it.arguments?.getString("id")?.toLong()) }
                    composable(NavigationItem.CalendarViewEvent.route) { EventView(navController, eventId = it.arguments!!.getString("id")!!.toLong()) }
                    composable(NavigationItem.Groups.route) { GroupsScreen(navController) }
                    // These two list routes fix the group type in the path instead of reading it
                    // from an argument.
                    composable("/groups/ideas") { GroupsListScreen(navController, type = GroupType.IdeasAndCharacter) }
                    composable("/groups/exam_prep") { GroupsListScreen(navController, type = GroupType.ExamPreparation) }
                    // Here the type comes from the {type} path segment, mapped by
                    // GroupType.findByKey.
                    composable("/groups/{type}/create") { GroupCreateScreen(navController, type = GroupType.findByKey(it.arguments!!.getString("type")!!)) }
                    composable("/groups/view/{id}") { GroupViewScreen(navController, groupId = it.arguments!!.getString("id")!!.toLong()) }
                    composable("/groups/invite/{id}") { GroupInviteRequestScreen(navHostController = navController, groupId = it.arguments!!.getString("id")!!.toLong()) }
                    // The invite arrives as a JSON string in a single path segment, the same way
                    // from inside the app or from the deep link.
                    composable("/groups/notification-invite/{json}", deepLinks = listOf(navDeepLink { uriPattern = "udg://app.example/groups/notification-invite/{json}" })) {
                        GroupInviteByNotificationRequestScreen(navHostController = navController, groupJson = it.arguments!!.getString("json")!!)
                    }
                    composable(NavigationItem.Notifications.route) { NotificationsView(navController) }
                    composable(NavigationItem.NotificationSettings.route) { NotificationSettingsView(navController) }
                    composable(NavigationItem.Profile.route) { ProfileView(navController) }
                    composable(NavigationItem.Sites.route) { SitesView(navHostController = navController) }
                    composable(NavigationItem.CarSharing.route) { CarSharingScreen(navController) }
                    composable("/car-sharing/drive") { IDriveScreen() }
                    composable("/car-sharing/need-ride") @OptIn(ExperimentalPermissionsApi::class) { NeedRideScreen(navController) }
                    // The ride offer arrives as a JSON path segment, like the group invite above.
                    composable("/car-sharing/offer/{json}", deepLinks = listOf(navDeepLink { uriPattern = "udg://app.example/car-sharing/offer/{json}" })) {
                        INeedRideConfirmationPage(navHostController = navController, jsonData = it.arguments!!.getString("json")!!)
                    }
                }
            }
        }
    }
}
