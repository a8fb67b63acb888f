/*
 * Supplies the app config from two sources: loadConfig fetches it from the remote service, and
 * getConfig reads the copy held by the preference manager.
 */
package me.co.pririvex.udg.manager.impl

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

import me.co.pririvex.udg.manager.ConfigManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.rest.dto.ConfigDto
import me.co.pririvex.udg.rest.service.ConfigService

class ConfigManagerImpl @Inject constructor(
    private val configService: ConfigService,
    private val preferenceManager: PreferenceManager
) : ConfigManager {

    override suspend fun loadConfig(): ConfigDto = configService.getConfig()

    /**
     * Takes only the flow's first emission, or null if the flow completes without one.
     */
    override suspend fun getConfig(): ConfigDto? = preferenceManager.config.firstOrNull()
}
