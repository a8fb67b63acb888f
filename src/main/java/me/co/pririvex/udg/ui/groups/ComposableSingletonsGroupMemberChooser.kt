/*
 * Collects composable lambdas for the group member chooser. One renders GroupMemberChooser with a
 * fixed sample group and callbacks that do nothing. The others supply content for the finish,
 * remove and add buttons. Lambdas with a RowScope receiver can only be invoked where a RowScope is
 * provided.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.ui.theme.UDGTheme

object GroupMemberChooserSingletons {
    /**
     * Both callbacks are empty, so back and finish actions have no effect. The Group fields are
     * passed by position, so their meaning follows the order of Group's constructor.
     */
    internal val lambda_1: @Composable () -> Unit = {
        GroupMemberChooser(
            onBack = {}, onFinish = {},
            group = Group(1, "Some name", GroupType.ExamPreparation, true, true)
        )
    }

    internal val finishButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "Završeno", fontSize = UDGTheme.dimens.sp20,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Padding comes after size, so the icon stays 26dp overall and the drawn check shrinks to 18dp
     * (26 minus 4 on each side).
     */
    internal val removeButtonIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_round_check_24),
            "remove", Modifier
                .size(26.dp)
                .padding(4.dp), tint = MaterialTheme.colors.background
        )
    }

    internal val addButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placed before the icon, so the label reads first and the plus icon follows it,
            // centred vertically in the row.
            Text("Dodaj", fontSize = UDGTheme.dimens.sp15,
                fontWeight = FontWeight.SemiBold
            )
            Icon(painterResource(R.drawable.ic_round_add_24),
                "add", Modifier.size(26.dp)
            )
        }
    }
}
