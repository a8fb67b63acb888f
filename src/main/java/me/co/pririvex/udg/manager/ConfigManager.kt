/*
 * Contract for loading a ConfigDto and reading one that may be absent.
 */
package me.co.pririvex.udg.manager

import me.co.pririvex.udg.rest.dto.ConfigDto

interface ConfigManager {
    suspend fun loadConfig(): ConfigDto
    suspend fun getConfig(): ConfigDto?
}
