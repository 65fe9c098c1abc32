/*
 * Swaps the fragment in the content area when a tab view is tapped. Each tap creates a new
 * fragment, so going back to a tab starts it afresh. On a fresh start the first tab's fragment is
 * shown.
 */
package com.drasario.wyjh

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.drasario.wyjh.Fragment.Fragment1
import com.drasario.wyjh.Fragment.Fragment2
import com.drasario.wyjh.Fragment.Fragment3
import com.drasario.wyjh.databinding.ActivityMainBinding

/** The launcher: three tabs, each showing its fragment in the content area; opens on Fragment1. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tab1.setOnClickListener { show(Fragment1()) }
        binding.tab2.setOnClickListener { show(Fragment2()) }
        binding.tab3.setOnClickListener { show(Fragment3()) }
        // A recreated activity gets its shown fragment back from the fragment manager.
        if (savedInstanceState == null) show(Fragment1())
    }

    private fun show(fragment: Fragment) {
        // replace drops whatever R.id.content held. commit is asynchronous, so the switch happens
        // only when the main looper next runs.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
    }
}
