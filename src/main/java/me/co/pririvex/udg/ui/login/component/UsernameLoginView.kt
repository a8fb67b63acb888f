/*
 * Builds the username and password login screen in Compose. UsernameLoginView holds the form
 * state: username, password, a loading flag, an error message and the selected faculty. It passes
 * these values and their change callbacks down to the stateless InternalUsernameLoginView, which
 * draws the fields and a modal bottom sheet listing the faculties. Both the continue button and
 * the password field's Go key call the same onLogin callback. That callback checks the faculty and
 * the credentials, then asks AppViewModel to log in, and a failure message is shown through
 * LoginErrorDialog.
 */
package me.co.pririvex.udg.ui.login.component

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import me.co.pririvex.udg.R
import me.co.pririvex.udg.model.Faculty
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.ui.theme.udgDefault
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.readErrorMessage
import me.co.pririvex.udg.util.toast
import me.co.pririvex.udg.worker.UploadNotificationTokenWorker
import me.co.pririvex.udg.view_model.AppViewModel

/**
 * Renders the stateless view with all of its default arguments under two preview configurations;
 * only the second forces night mode off.
 */
@Preview("Login UserName Dark")
@Preview("Login UserName Light", uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun PreviewUsernameLoginView() {
  PreviewSurface { InternalUsernameLoginView() }
}

/**
 * Username/password login view
 *
 * @param loginNavController parent navigation controller
 * @param appViewModel the app viewmodel for this whole app
 */
@Composable
fun UsernameLoginView(loginNavController: NavHostController, appViewModel: AppViewModel = hiltViewModel()) {
  // The context is captured during composition because the login callbacks run later, outside
  // composition, and need it for toasts, string lookups and enqueueing the worker.
  val context = LocalContext.current
  // Username field
  val username = remember { mutableStateOf("") }
  // Password field
  val password = remember { mutableStateOf("") }
  // Is processing login
  val isLoading = remember { mutableStateOf(false) }
  // Error message if any while logging in
  val generalErrorMessage = remember { mutableStateOf<String?>(null) }
  // Available faculties for selection
  val faculties = appViewModel.faculties.lifecycleFlowToState(listOf())
  // Selected faculty
  val selectedFaculty = remember { mutableStateOf<Faculty?>(null) }
  // Set the selection to the first one if there are any faculties
  if (selectedFaculty.value == null && faculties.value.isNotEmpty()) {
    // Writing state during composition triggers another recomposition. The null check makes this
    // run only once, so when the faculty list re-emits, a faculty the user picked is not replaced
    // by the first entry. While the list is empty, the selection stays null and a login attempt
    // only shows the select-faculty toast.
    selectedFaculty.value = faculties.value.first()
  }
  // The whole form, dialog included, is wrapped so that the loading flag set in onLogin reaches
  // ProgressWrapper while a request is in flight.
  ProgressWrapper(isLoading = isLoading.value) {
    Box(modifier = Modifier.fillMaxSize()) {
      InternalUsernameLoginView(
          username = username.value,
          onUsernameChange = { username.value = it },
          password = password.value,
          onPasswordChange = { password.value = it },
          selectedFaculty = selectedFaculty.value,
          onFacultyHostChange = { selectedFaculty.value = it },
          faculties = faculties.value,
          // A) Back button handling
          onBack = {
            // Go back to login type select
            loginNavController.navigate(StartRoute.SELECT_LOGIN_MODE.name) {
              // The pop removes the existing login-mode screen before the new one is pushed, so
              // going back does not pile up repeated copies of it.
              popUpTo(StartRoute.SELECT_LOGIN_MODE.name) { inclusive = true }
            }
          },
          // A) Login button handling
          onLogin = {
            // Validate & initiate the login
            val input = UserCredentials(username.value, password.value)
            val fac = selectedFaculty.value
            when {
              // A missing faculty is checked before the credentials, so no request is sent without
              // one. When a faculty is chosen but input.isValid is false, no branch of this when
              // matches and the tap does nothing.
              fac == null -> {
                context.toast(context.getString(R.string.select_faculty_message))
              }
              input.isValid -> {
                // The flag is raised before the call and cleared at the start of the result
                // callback, so it is reset on success and on failure before the result is
                // examined.
                isLoading.value = true
                appViewModel.loginUsingCredentials(input.username, input.password, fac) { result ->
                  isLoading.value = false
                  result.onSuccess {
                    // The worker is enqueued only when the login succeeds; nothing on this screen
                    // navigates away afterwards.
                    UploadNotificationTokenWorker.enqueueUnique(context)
                  }
                  // The message comes from result.readErrorMessage(), or from
                  // genericErrorMessage() when that returns null. Setting a non-null value is what
                  // makes the error dialog appear.
                  result.onFailure { error ->
                    generalErrorMessage.value = result.readErrorMessage() ?: genericErrorMessage()
                  }
                }
              }
            }
          }
      )
      // Visibility follows whether the message is null. The empty string is passed only while the
      // dialog is hidden, and onRetry sets the message back to null to close it.
      LoginErrorDialog(message = generalErrorMessage.value ?: "", isVisible = generalErrorMessage.value != null, onRetry = { generalErrorMessage.value = null })
    }
  }
}

/**
 * Every parameter has a default, so the preview can call this view with no arguments; all state
 * lives in the caller. The opt-in is needed because the modal bottom sheet APIs used here are
 * experimental in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun InternalUsernameLoginView(
  username: String = "",
  onUsernameChange: (String) -> Unit = {},
  password: String = "",
  onPasswordChange: (String) -> Unit = {},
  selectedFaculty: Faculty? = null,
  onFacultyHostChange: (Faculty) -> Unit = {},
  faculties: List<Faculty> = listOf(),
  onBack: () -> Unit = {},
  onLogin: () -> Unit = {},
) {
  val focusManager = LocalFocusManager.current
  val (usernameRef, passwordRef) = FocusRequester.createRefs()
  // The sheet starts hidden. Showing and hiding it are suspending calls, which is why each click
  // launches them in coroutineScope.
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
  val coroutineScope = rememberCoroutineScope()
  val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
  ModalBottomSheetLayout(
      sheetContent = {
        FacultySelector(
            items = faculties,
            onSelected = {
              coroutineScope.launch {
                // hide() suspends until the sheet has closed, so the new faculty is reported to
                // the caller only after the sheet is gone.
                sheetState.hide()
                onFacultyHostChange(it)
              }
            }
        )
        Spacer(Modifier.size(2.dp))
      },
      sheetElevation = 8.dp,
      sheetShape = sheetShape,
      sheetState = sheetState
  ) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      // The header label is looked up through RemoteTranslations by key, with the bundled string
      // resource as the fallback; every other label on this screen is resolved the same way.
      NavHeader(
          title = RemoteTranslations.get("onboarding_qr_m_back_button", stringResource(R.string.back)),
          onBack = { onBack() }
      )
      Column(
          modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colors.surface)
            .padding(start = 30.dp, end = 30.dp, bottom = 30.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
      ) {
        // The extra 100dp end padding keeps the heading narrower than the fields below it, so long
        // titles wrap earlier.
        Text(
            text = RemoteTranslations.get("onboarding_login_title", stringResource(R.string.enter_your_data)),
            modifier = Modifier
              .padding(vertical = 30.dp)
              .padding(end = 100.dp),
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp36,
            fontWeight = FontWeight.Bold
        )
        // Faculty selection
        Box(modifier = Modifier) {
          // The faculty field is read-only and has no change handler; it only shows the selected
          // faculty's name, or an empty string when none is chosen. The transparent Box declared
          // after it is drawn on top and takes taps anywhere on the field, while the trailing icon
          // opens the same sheet.
          CommonTextField(
              value = selectedFaculty?.name ?: "",
              label = RemoteTranslations.get("onboarding_login_faculty", stringResource(R.string.select_faculty_label)),
              readOnly = true,
              trailingIcon = {
                IconButton(
                    onClick = {
                      coroutineScope.launch { showSheet(sheetState) }
                    }
                ) {
                  Icon(painter = painterResource(R.drawable.ic_faculty), contentDescription = stringResource(R.string.cd_select_faculty))
                }
              }
          )
          // Makes the whole read-only field open the faculty sheet
          Box(modifier = Modifier
            .matchParentSize()
            .clickable(onClick = {
              coroutineScope.launch { showSheet(sheetState) }
            })
          )
        }
        // A) Username field
        CommonTextField(
            modifier = Modifier.focusRequester(usernameRef),
            value = username,
            onValueChange = { onUsernameChange(it) },
            label = RemoteTranslations.get("onboarding_login_username", stringResource(R.string.user_name_label)),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                  focusManager.moveFocus(FocusDirection.Down)
                }
            )
        )
        // The password is masked with asterisks. The Go key clears focus, which dismisses the
        // keyboard, and then runs the same onLogin that the continue button uses, so both paths
        // apply the same faculty and credential checks.
        CommonTextField(
            modifier = Modifier.focusRequester(passwordRef),
            value = password,
            onValueChange = { onPasswordChange(it) },
            label = RemoteTranslations.get("onboarding_login_pass", stringResource(R.string.password_label)),
            visualTransformation = PasswordVisualTransformation('*'),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(
                onGo = {
                  focusManager.clearFocus()
                  onLogin()
                }
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        // The button passes onLogin straight through and does not clear focus first, unlike the Go
        // key on the password field.
        UdgButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onLogin,
            content = { Text(text = stringResource(R.string._continue)) }
        )
      }
    }
  }
}

/**
 * Gives every field on this screen the same look. The caller's modifier comes first, then full
 * width and 10dp of vertical padding are added, and the label is always shown in uppercase with
 * the theme's primary text color.
 */
@Composable
private fun CommonTextField(
  modifier: Modifier = Modifier,
  value: String,
  onValueChange: (String) -> Unit = {},
  label: String,
  readOnly: Boolean = false,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions(),
  trailingIcon: @Composable (() -> Unit)? = null
) {
  val mTextStyle = TextStyle(fontSize = UDGTheme.dimens.sp20, fontWeight = FontWeight.Bold)
  // readOnly keeps the field focusable and selectable but drops edits, which is why the faculty
  // field needs its clickable overlay to react to taps.
  TextField(
      readOnly = readOnly,
      value = value,
      onValueChange = { onValueChange(it) },
      trailingIcon = trailingIcon,
      visualTransformation = visualTransformation,
      modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 10.dp),
      label = {
        Text(
            text = label.uppercase(),
            color = MaterialTheme.colors.textPrimary,
            fontSize = UDGTheme.dimens.sp13,
            fontWeight = FontWeight.SemiBold
        )
      },
      textStyle = mTextStyle,
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      colors = TextFieldDefaults.udgDefault
  )
}

/**
 * Fills the bottom sheet with a scrollable list of faculties. The rows come from facultyItems,
 * which receives onSelected, so choosing a row hides the sheet and updates the selected faculty
 * through the caller's callback.
 */
@Composable
private fun FacultySelector(items: List<Faculty>, onSelected: (Faculty) -> Unit = {}) {
  Surface(
      color = MaterialTheme.colors.background,
      contentColor = MaterialTheme.colors.textPrimary
  ) {
    // The list state is remembered within the sheet content, so the scroll position is kept while
    // this content stays in composition.
    val state = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
          .padding(horizontal = 30.dp, vertical = 20.dp)
          .fillMaxSize(),
        state = state
    ) {
      facultyItems(items, onSelected)
    }
  }
}
