package me.co.pririvex.udg

import javax.inject.Qualifier

/**
 * Qualifier; an unqualified request never matches a binding tagged with it.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UdgApi
