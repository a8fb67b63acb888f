/*
 * Keeps two composable lambdas for the state where no exams are registered. The first renders
 * ExamsNotRegisteredView with a newly remembered navigation controller. The second takes
 * PaddingValues and centers an illustration above a message.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.RemoteTranslations

@Suppress("ktlint:standard:function-naming")
public object ComposableSingletonsExamsNotRegisteredViewKt {
  internal var lambda_1: @Composable () -> Unit =
    @Composable {
      ExamsNotRegisteredView(
        navHostController = rememberNavController()
      )
    }

  /**
   * The incoming paddings are applied before fillMaxSize, so the box fills only the space inside
   * them and centers the column there.
   */
  internal var lambda_2: @Composable (PaddingValues) -> Unit =
    @Composable { paddings: PaddingValues ->
      Box(
        modifier = Modifier
          .padding(paddings)
          .fillMaxSize(),
        contentAlignment = Alignment.Center
      ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
          // A null contentDescription makes accessibility services treat the illustration as
          // decorative, and FillWidth scales it to the full width so its height follows the
          // image's aspect ratio.
          Image(
            painter = painterResource(R.drawable.il_exam_reg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
          )

          // The text comes from RemoteTranslations.get keyed by exam_registration_description,
          // with an inline message as the second argument, and 16 dp of side padding keeps it off
          // the edges.
          Text(
            text = RemoteTranslations.get(
              "exam_registration_description",
              "Još uvijek niste prijavili ispite za ovaj semestar, to možete uraditi preko studentskog panela ili preko aplikacije."
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = UDGTheme.dimens.sp22,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
          )
        }
      }
    }
}
