/*
 * Stores one composable lambda that shows ExamRegistrationInactiveView with a newly remembered
 * navigation controller and a fixed reason message.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsExamRegistrationInactiveViewKt {
  internal var lambda_1: @Composable () -> Unit =
    @Composable {
      // The navigation controller is remembered only within this composition.
      ExamRegistrationInactiveView(
        navHostController = rememberNavController(),
        reasonMessage = "Prijava ispita trenutno nije aktivna."
      )
    }
}
