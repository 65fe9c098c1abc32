/*
 * Helpers shared by the screens: a main-looper handler, a fragment toast and loadImg. loadImg
 * downloads on a new thread and posts the bitmap through handler, because views change only on the
 * main thread.
 */
package com.drasario.wyjh.Tools

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.net.URL
import kotlin.concurrent.thread

/** Runs posted work on the main thread. */
val handler = Handler(Looper.getMainLooper())

fun Fragment.toast(text: CharSequence) {
    Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show()
}

/**
 * Loads the picture at [url] off the main thread; a failed load leaves the view as it was. A
 * recycled row shows only the picture of the url it was bound with last.
 */
fun ImageView.loadImg(url: String) {
    tag = url
    thread {
        // Any thrown error gives null, and decodeStream also gives null for data it cannot decode.
        val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        // qualified: a bare handler would be the view's own, which is null while it is detached
        if (bitmap != null) com.drasario.wyjh.Tools.handler.post { if (tag == url) setImageBitmap(bitmap) }
    }
}
