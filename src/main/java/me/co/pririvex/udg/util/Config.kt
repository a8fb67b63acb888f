package me.co.pririvex.udg.util

object Config{
    /**
     * Base URL ends with a slash, so relative paths can be appended directly. The system property
     * udg.authHost (same form) points runs and tests at another host.
     */
    val authHost get() = System.getProperty("udg.authHost") ?: "https://www.university.example/"
}
