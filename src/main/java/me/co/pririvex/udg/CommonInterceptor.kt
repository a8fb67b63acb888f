/*
 * Dagger qualifier; injection sites must carry it to get the tagged binding.
 */
package me.co.pririvex.udg

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CommonInterceptor
