/*
 * Renders a list of subjects as a horizontally scrolling row of fixed-size, rounded, colored
 * cards, and reports which subject the user taps. SubjectPager walks the list and emits one
 * SubjectItemView per subject, each followed by a gap; the card fills with the subject's stored
 * color and shows its name in white. The caller owns both the list and the tap handler, and the
 * pager only forwards the tapped Subject. A light/dark preview feeds it eight sample subjects to
 * check contrast across colors.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme

@Composable
fun SubjectPager(
    modifier: Modifier = Modifier,
    subjects: List<Subject>,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onSubjectSelect: (Subject) -> Unit
) {
    // The scroll state is created here rather than taken as a parameter, so it survives
    // recomposition, but callers can neither set nor read the scroll position.
    LazyRow(
        modifier = modifier,
        state = rememberLazyListState(),
        contentPadding = contentPadding
    ) {
        // No key is passed, so each item is identified by its list position; subjects with equal
        // ids, as in the preview, do not clash.
        items(subjects) { subject ->
            SubjectItemView(subject = subject, onClick = { onSubjectSelect(subject) })
            // The 10dp gap is emitted after every card, including the last one, so the trailing
            // edge shows this gap plus any end padding from contentPadding.
            Spacer(
                Modifier.size(10.dp)
            )
        }
    }
}

@Composable
private fun SubjectItemView(modifier: Modifier = Modifier, subject: Subject, onClick: () -> Unit = {}) {
    // The clip comes before clickable so the press ripple stays inside the 10dp rounded corners;
    // shape repeats the same radius for the Surface's own background and elevation.
    Surface(
        modifier = modifier
            .width(120.dp)
            .height(80.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable { onClick() },
        shape = RoundedCornerShape(10.dp),
        color = Color(subject.colorArgb),
        contentColor = Color.White,
        elevation = 5.dp,
    ){
        // The padding leaves a text area of 104dp by 64dp, from the 120dp by 80dp card minus 8dp
        // on each side.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
        ){
            // The name wraps to at most three lines and is cut off without an ellipsis past that.
            // The small dark shadow keeps the white text readable on light card colors.
            Text(
                text = subject.name,
                overflow = TextOverflow.Clip,
                maxLines = 3,
                style = TextStyle(
                    fontSize = UDGTheme.dimens.sp14,
                    fontWeight = FontWeight.ExtraBold,
                    shadow = Shadow(
                        color = Color.DarkGray,
                        offset = Offset(
                            0.5f,
                            0.5f
                        ),
                        blurRadius = 1f
                    )
                )
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun Preview() {
    PreviewSurface {
        // The color literals exceed Int's range, so Kotlin types them as Long. toInt() keeps their
        // low 32 bits, which is the packed value Color(Int) expects.
        SubjectPager(
            subjects = listOf(
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFF009099.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFFCB0099.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFF0000CC.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xff1DA681.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFF44EA00L.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFFEA0080.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFFFF0000.toInt(),
                    activities = listOf()
                ),
                Subject(
                    code = "IF257",
                    name = "Automatización programable",
                    credits = 5,
                    id = 0,
                    order = 0,
                    colorArgb = 0xFFEA4300.toInt(),
                    activities = listOf()
                )
            ),
            onSubjectSelect = {}
        )
    }
}
