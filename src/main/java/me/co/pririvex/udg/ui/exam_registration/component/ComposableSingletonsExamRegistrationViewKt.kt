/*
 * Keeps two composable lambdas for the exam registration screen in a singleton object. The first
 * renders InternalExamRegistrationView from a fixed model built on demo exams. The second draws a
 * registration label with a chevron inside a RowScope.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.exam_registration.model.ExamRegistrationModel
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.getDemoExams

@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsExamRegistrationViewKt {
  internal var lambda_1: @Composable () -> Unit =
    @Composable {
      // The model shows 10 registered against a limit of 32, with both the toggle and the exam
      // list enabled, and onContinueClick does nothing.
      InternalExamRegistrationView(
        model = ExamRegistrationModel(
          registered = 10,
          registrationLimit = 32,
          shouldShowToggle = true,
          showExams = true,
          exams = getDemoExams(),
        ),
        onContinueClick = {},
      )
    }

  internal var lambda_2: @Composable RowScope.() -> Unit =
    @Composable {
      Row(verticalAlignment = Alignment.CenterVertically) {
        // The weighted spacer takes all the leftover width of this Row, so the label and the 35 dp
        // chevron sit at its end edge.
        Spacer(modifier = Modifier.weight(1f))

        Text(
          text = "Prijava",
          fontWeight = FontWeight.ExtraBold,
          fontSize = UDGTheme.dimens.sp18
        )

        Icon(
          painter = painterResource(R.drawable.ic_round_chevron_right_24),
          contentDescription = "register",
          modifier = Modifier.size(35.dp)
        )
      }
    }
}
