/*
 * Base for fragments whose view comes from a generated binding. onCreateView builds and stores the
 * binding, and onViewCreated then calls the subclass's init, so init can use binding right away.
 * It also owns at most one progress dialog: showLoadingMsg replaces it and dismiss closes it.
 */
package com.drasario.wyjh.Tools

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Builds [binding] with the given inflate function when the view is created, then calls [init]. */
abstract class BaseFragment<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: VB
    private var loading: ProgressDialog? = null

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init()
    }

    /** Shows the loading indicator with [msg] until [dismiss]. */
    fun showLoadingMsg(msg: String = "加载中...") {
        dismiss()
        loading = ProgressDialog.show(requireActivity(), null, msg)
    }

    fun dismiss() {
        loading?.dismiss()
        loading = null
    }
}
