/*
 * Exposes schedule terms to the UI as flows from ScheduleManager and starts refreshes on the IO
 * dispatcher. Both refresh paths report their outcome through handleWithSnack. refresh wraps the
 * whole block in runCatching, while refreshNext passes the manager's result straight through with
 * no callback.
 */
package me.co.pririvex.udg.view_model

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.ScheduleManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.util.rethrow

import org.joda.time.DateTime

class ScheduleViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val scheduleManager: ScheduleManager
) : BaseViewModel(userManager, preferenceManager) {

    fun getScheduleTerms(date: DateTime): Flow<List<ScheduleTerm>> {
        return scheduleManager.getTermsByDate(date)
    }

    fun getAllScheduleTerms(): Flow<List<ScheduleTerm>> {
        return scheduleManager.getAllTerms()
    }

    fun getNextTerm(): Flow<ScheduleTerm?> {
        return scheduleManager.getNextTerm()
    }

    fun refresh(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            // A failed refresh is rethrown so the callback is skipped and the error is shown
            runCatching {
                scheduleManager.refreshSchedule().rethrow()
                // The inner runCatching catches callback errors, so they never reach
                // handleWithSnack as a refresh failure.
                withContext(Dispatchers.Main) { runCatching { callback() } }
            }.also { handleWithSnack(it) }
        }
    }

    fun refreshNext() {
        launch(Dispatchers.IO) {
            // Unlike refresh, nothing is rethrown here, so the result goes to handleWithSnack
            // directly.
            scheduleManager.refreshNextSchedule().also { handleWithSnack(it) }
        }
    }
}
