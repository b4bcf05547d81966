/*
 * Any non-null bound value, true or false, makes the adapter redraw its whole data set.
 */
package jp.cytaro.firenze.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("updateDataSet")
fun RecyclerView.onDataSetChanged(arg: Boolean?) {
    // 通知するだけ
    arg?.let { adapter?.notifyDataSetChanged() }
}
