package me.co.pririvex.udg.ui.home.component

import me.co.pririvex.udg.ui.article.component.FakeData

/**
 * Preview articles for the home sliders.
 */
internal val Articles = List(8) { FakeData.fakeNews().copy(uid = "UNI-$it", id = it.toLong()) }
