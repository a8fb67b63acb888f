/*
 * Dagger qualifier that separates one binding of a shared type from others.
 */
package me.co.pririvex.udg

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthClient
