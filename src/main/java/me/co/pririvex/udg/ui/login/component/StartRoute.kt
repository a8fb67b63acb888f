/*
 * Holds the name of the login graph's starting route as an enum constant.
 */
package me.co.pririvex.udg.ui.login.component

/**
 * Routes of the login graph by name; SELECT_LOGIN_MODE is its first page, where the login begins.
 */
enum class StartRoute {
    SELECT_LOGIN_MODE
}
