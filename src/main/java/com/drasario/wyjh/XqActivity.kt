/*
 * Like the picture detail, but with the text-only layout. It casts the data extra to NewsData,
 * copies its four text fields into the views and puts the layout in a ScrollView. A missing or
 * differently typed extra makes the cast throw.
 */
package com.drasario.wyjh

import android.os.Bundle
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.drasario.wyjh.Bean.NewsData
import com.drasario.wyjh.databinding.NewsItemBinding

/** Detail of a text article: the NewsData that Fragment1 puts under "data". */
class XqActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getSerializableExtra("data") as NewsData
        val binding = NewsItemBinding.inflate(layoutInflater)
        binding.title.text = data.title
        binding.body.text = data.body
        binding.name.text = data.name
        binding.time.text = data.time
        setContentView(ScrollView(this).apply { addView(binding.root) })
    }
}
