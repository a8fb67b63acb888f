/*
 * Renders a design-time preview of the profile view by passing a fixed sample user and the system
 * theme to InternalProfileView.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.model.ActiveTheme
import org.joda.time.DateTime

@Preview(showBackground = true)
@Composable
fun ProfileViewSample() {
    // Every field is a literal and both tokens are null, so this user is built without any account
    // or network data.
    InternalProfileView(
        user = User(
            username = "sampleuser",
            email = "sample.user@mail.example",
            displayName = "Sample User",
            displayPhoto = "https://picsum.photos/200",
            loggedIn = DateTime(1512989244994),
            phoneNumber = "000000000",
            accessToken = null, refreshToken = null
        ),
        theme = ActiveTheme.System
    )
}
