package me.co.pririvex.udg.util

object Config{
    /**
     * Base URL ends with a slash, so relative paths can be appended directly.
     */
    val authHost  = "https://www.university.example/"
}
