package me.co.pririvex.udg.ui.home.component

import androidx.compose.ui.tooling.preview.Preview

// Previews on a white and on a black background.
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(showBackground = true, backgroundColor = 0xFF000000)
annotation class MultiColorPreview
