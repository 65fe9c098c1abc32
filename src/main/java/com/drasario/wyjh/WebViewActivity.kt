/*
 * Fills the window with a WebView built in code and loads the url extra. The url extra must be
 * present, or the !! throws on start.
 */
package com.drasario.wyjh

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Shows the page at the extra "url" under the title in the extra "title". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }
}
