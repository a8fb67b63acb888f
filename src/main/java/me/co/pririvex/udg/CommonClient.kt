/*
 * Marks which of several same-typed bindings an injection point should receive.
 */
package me.co.pririvex.udg

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CommonClient
