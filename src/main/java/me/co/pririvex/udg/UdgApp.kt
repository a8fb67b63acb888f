/*
 * Application class that starts Hilt injection and gives WorkManager a configuration built with
 * Hilt's worker factory, so workers can receive injected dependencies. It also initializes
 * Joda-Time at startup.
 */
package me.co.pririvex.udg

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.AppInitializer
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeInitializer

@HiltAndroidApp
class UdgApp : Hilt_UdgApp(), Configuration.Provider {
    /**
     * Set by Hilt during super.onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()

        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer::class.java)
    }
}
