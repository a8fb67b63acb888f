/*
 * Keeps two private composable lambdas: one shows WelcomePage with a fresh navigation controller;
 * one is empty.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Suppress("unused")
private val lambda1 = @Composable {
    WelcomePage(rememberNavController())
}

@Suppress("unused")
private val lambda2 = @Composable {}
