/*
 * Gives view models a main-thread coroutine scope whose single parent job is cancelled in
 * onCleared, stopping every coroutine launched in it.
 */
package me.co.pririvex.udg.view_model

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoroutineViewModel : ViewModel(), CoroutineScope {
    private val job = Job()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    override fun onCleared() {
        job.cancel()
    }
}
