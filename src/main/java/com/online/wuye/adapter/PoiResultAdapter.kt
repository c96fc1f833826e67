/*
 * Shows Baidu map places in a RecyclerView, each row giving the place's name above its address,
 * and hands the tapped row's PoiInfo to the listener passed in. Callers replace the whole list
 * through setData, which then redraws every row.
 */
package com.online.wuye.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.search.core.PoiInfo
import com.online.wuye.databinding.LayoutPoiResultBinding

/**
 * Lists places by name and address; a tap hands the place to the listener.
 */
class PoiResultAdapter(
    private val context: Context,
    private val listener: OnAddressChooseListener
) : RecyclerView.Adapter<PoiResultAdapter.Holder>() {
    /**
     * The adapter's own copy of the rows; setData refills it rather than keeping the caller's
     * list.
     */
    private val data = mutableListOf<PoiInfo>()

    fun setData(list: List<PoiInfo>?) {
        data.clear()
        // A null list leaves the adapter empty, the same as an empty list.
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutPoiResultBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val poiInfo = data[position]
        holder.binding.tvAddress.text = poiInfo.name
        holder.binding.tvAddressDetail.text = poiInfo.address
        // The click lambda captures the PoiInfo bound at this position, so a recycled holder
        // reports whatever it was last bound to.
        holder.binding.root.setOnClickListener { listener.onAddressChoose(poiInfo) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(val binding: LayoutPoiResultBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnAddressChooseListener {
        fun onAddressChoose(poiInfo: PoiInfo?)
    }
}
