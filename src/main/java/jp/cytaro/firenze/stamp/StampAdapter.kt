/*
 * Feeds a list of StampModel into a grid-style view. setItem replaces the whole backing list and
 * triggers a redraw, after which getView binds each position's model into a reused or newly
 * inflated cell binding.
 */
package jp.cytaro.firenze.stamp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.cytaro.firenze.databinding.StampCellBinding

class StampAdapter(context: Context?) : BaseAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val itemList: MutableList<StampModel> = ArrayList()
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val binding: StampCellBinding
        // A recycled view carries its binding in its tag, so inflation happens only for new cells
        // and the tag cast below always finds a StampCellBinding.
        if (convertView == null) {
            binding = StampCellBinding.inflate(inflater, parent, false)
            binding.root.tag = binding
        } else {
            binding = convertView.tag as StampCellBinding
        }
        val model = getItem(position)
        binding.stamp = model
        return binding.root
    }

    override fun getItem(position: Int): StampModel {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they refer to different stamps after setItem replaces the
        // list.
        return position.toLong()
    }

    override fun getCount(): Int {
        return itemList.size
    }

    fun setItem(item: List<StampModel>) {
        itemList.clear()
        itemList.addAll(item)
        notifyDataSetChanged()
    }
}
