/*
 * A generic RecyclerView adapter over a list that the adapter itself never changes.
 * onCreateViewHolder inflates one binding per row and wraps it in Holder. onBindViewHolder then
 * passes that binding, the item at the position and the position to the subclass's setData.
 */
package com.drasario.wyjh.Tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** One row per item of [list]; each row's views are made by [inflate] and filled by [setData]. */
abstract class BaseReAdapter<VB : ViewBinding, T>(
    private val list: List<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseReAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun setData(holder: VB, data: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        setData(holder.binding, list[position], position)
    }

    override fun getItemCount() = list.size
}
