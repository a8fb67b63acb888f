/*
 * Shows an HTML article fragment in an Android WebView inside Compose. The Material theme's dark
 * or light setting picks the text and background colors, and a viewport tag plus a stylesheet
 * sized to the host view's width are placed before the text. The same updateWebView call loads the
 * page when the WebView is created and again from the update callback.
 */
package me.co.pririvex.udg.ui.component

import android.content.Context
import android.webkit.WebView
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import me.co.pririvex.udg.R
import me.co.pririvex.udg.util.toBaseUrl

@Composable
fun HtmlView(text: String, link: String?) {
    val context = LocalContext.current
    val isDark = !MaterialTheme.colors.isLight
    // The color names go straight into the CSS, and are recomputed only when the theme switches
    // between dark and light.
    val textColor = remember(isDark) { if (isDark) "white" else "black" }
    val backgroundColor = remember(isDark) {
        if (isDark) ContextCompat.getColor(
            context,
            R.color.articleBackgroundDark
        ) else ContextCompat.getColor(context, R.color.articleBackgroundLight)
    }
    val view = LocalView.current
    // Width of the host view in CSS pixels (dp), read at composition; it is 0 until that view has
    // been measured.
    val width = (view.measuredWidth / view.resources.displayMetrics.density).roundToInt()
    val style = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\"><style>" +
            "* {    touch-action: manipulation;}" +
            "body {    width: ${width}px !important;    font-family: 'Roboto Light', sans-serif;    font-size: 18px;    color: $textColor !important;}" +
            "figure {    width: 90% !important;    height: auto !important;}" +
            "img {    width: 100% !important;    height: auto !important;    padding: 10px !important;    margine: 10px !important;}" +
            "p iframe {    width: 100% !important;    height: ${(width * 9f / 16f).roundToInt()}px !important;}" +
            "p {    line-height: 28px;    padding-left: 10px;    padding-right: 10px;    letter-spacing: 0.8px;    color: $textColor !important;}" +
            "a { color: #E06934; word-wrap: break-word; } " +
            "table { table-layout: fixed; width:100%; } " +
            "td { word-wrap: break-word; } " +
            "</style>"
    // The article text is inserted as-is into the HTML, with no escaping.
    val articleTextHtml = style + "<div>" + text + "</div>"

    // Keying on the page, color and link gives a new lambda whenever any of them changes.
    val factory = remember(articleTextHtml, backgroundColor, link) {
        { context: Context ->
            WebView(context).apply {
                updateWebView(this, articleTextHtml, backgroundColor, link)
            }
        }
    }
    // A new update lambda makes AndroidView run it again, which reloads the page with the new
    // content.
    val update = remember(articleTextHtml, backgroundColor, link) {
        { view: WebView ->
            updateWebView(view, articleTextHtml, backgroundColor, link)
        }
    }

    AndroidView(
        factory = factory,
        update = update,
    )
}

// Relative URLs in the article resolve against the base of the article link
private fun updateWebView(webView: WebView, text: String, backgroundColor: Int, link: String?) {
    webView.setBackgroundColor(backgroundColor)
    // The link is also passed as the history URL.
    webView.loadDataWithBaseURL(
        link?.toBaseUrl(),
        text,
        "text/html",
        "UTF-8",
        link
    )
}
