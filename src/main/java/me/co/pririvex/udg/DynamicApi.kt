/*
 * Qualifier telling Dagger which same-typed binding to inject at annotated points.
 */
package me.co.pririvex.udg

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DynamicApi
