/*
 * Callback for finished exam loading: it clears the shared progress flag, then publishes the
 * loaded model.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.ui.exam_registration.model.ExamRegistrationModel

internal class ExamsLoadedCallback(
    private val inProgress: MutableState<Boolean>,
    private val examsModel: MutableState<ExamRegistrationModel?>,
) : (ExamRegistrationModel?) -> Unit {
    override fun invoke(model: ExamRegistrationModel?) {
        inProgress.value = false
        // A null model is stored as given and replaces any earlier model.
        examsModel.value = model
    }
}
