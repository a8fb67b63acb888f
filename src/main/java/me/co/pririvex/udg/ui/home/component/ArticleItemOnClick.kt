/*
 * Stateless no-op click callback, shared wherever an article click is needed.
 */
package me.co.pririvex.udg.ui.home.component

object ArticleItemOnClick : () -> Unit {
    override fun invoke() {}
}
