/*
 * Gives each entity a mutable Long id that Room entities override.
 */
package me.co.pririvex.udg.data.entity

interface BaseEntity {
    var id: Long
}
