/*
 * An Application subclass with no behaviour of its own, kept as the holder of the URL constant.
 */
package com.drasario.wyjh.Tools

import android.app.Application

class App : Application() {
    companion object {
        /** The privacy page, shipped in the app's assets. */
        const val URL = "file:///android_asset/privacy.html"
    }
}
