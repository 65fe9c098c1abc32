/*
 * Reads the NewsData extra and fills the picture-article layout from it. The layout is wrapped in
 * a ScrollView so a long body scrolls. The picture is fetched in the background by loadImg, so the
 * text shows first and the image appears once it arrives.
 */
package com.drasario.wyjh

import android.os.Bundle
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.drasario.wyjh.Bean.NewsData
import com.drasario.wyjh.Tools.loadImg
import com.drasario.wyjh.databinding.NewsItemsBinding

/** Detail of a picture article: the NewsData that Fragment2 puts under "data". */
class Xq2Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getSerializableExtra("data") as NewsData
        val binding = NewsItemsBinding.inflate(layoutInflater)
        binding.image.loadImg(data.url)
        binding.title.text = data.title
        binding.body.text = data.body
        binding.name.text = data.name
        binding.time.text = data.time
        setContentView(ScrollView(this).apply { addView(binding.root) })
    }
}
