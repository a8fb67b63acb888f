/*
 * Declares an empty class with no members or behavior.
 */
package me.co.pririvex.udg.data.entity

class `Attendance$$ExternalSyntheticBackport0`
