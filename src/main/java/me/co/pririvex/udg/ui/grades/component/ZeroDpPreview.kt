package me.co.pririvex.udg.ui.grades.component

import androidx.compose.ui.tooling.preview.Preview

// Preview sized to its content.
@Preview(widthDp = 0, heightDp = 0)
annotation class ZeroDpPreview
