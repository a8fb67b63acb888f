/*
 * Qualifier annotation; binary retention keeps it in class files for Dagger.
 */
package me.co.pririvex.udg

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthInterceptor
