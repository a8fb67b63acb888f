package me.co.pririvex.udg.ui.profile.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.model.ActiveTheme

/**
 * Preview-only composable: the IDE renders it with a white background so the profile layout can be
 * checked without a running app or real user data.
 */
@Preview(showBackground = true)
@Composable
fun ProfileViewSample() {
    // Calls the internal view directly with a fixed User and the System theme.
    InternalProfileView(
        user = User(
            userName = "sampleuser",
            email = "sample.user@mail.example",
            fullName = "Sample User",
            avatar = "https://picsum.photos/200",
            lastSeen = "1512989244994",
            phoneNumber = "000000000",
            gender = "FIST"
        ),
        activeTheme = ActiveTheme.System
    )
}
