/*
 * Backs an autocomplete dropdown of company keys. allItemList holds every known key, and the
 * filter copies the matching subset into suggestionList, which getCount, getItem and getView read.
 * Filtering matches substrings on a worker thread, hides a lone exact match, and publishes on the
 * UI thread. returnEmpty makes a set number of upcoming passes return nothing. replaceAllItem and
 * addItem change only allItemList, so visible suggestions change on the next filter pass, while
 * removeItem drops the item from both lists.
 */
package jp.cytaro.firenze.signin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import jp.cytaro.firenze.R

class CompanySuggestionAdapter(context: Context)
    : ArrayAdapter<String>(context, R.layout.company_key_suggestion_item, R.id.tvText) {

    interface Callback {
        fun onSelect(v: View, item: String)
        fun onDeleteClick(v: View, item: String):Boolean
    }
    var callback: Callback? = null
    /**
     * Number of filter passes still to skip; returnEmpty sets it and performFiltering decrements
     * it.
     */
    private var count = 0
    private val layoutInflater = LayoutInflater.from(context)
    private val allItemList: MutableList<String> = mutableListOf()
    private val suggestionList: MutableList<String> = mutableListOf()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // If the base adapter's view creation throws, the row layout is inflated or reused here,
        // with the item text or an empty string.
        val vv = try {
            super.getView(position, convertView, parent)
        } catch (e: Throwable) {
            val convertView2 =
                convertView ?: layoutInflater.inflate(R.layout.company_key_suggestion_item, parent, false)
            val textView = convertView2.findViewById<TextView>(R.id.tvText)
            textView.text = try {
                getItem(position).orEmpty()
            } catch (e: Throwable) {
                ""
            }
            convertView2
        }
        // Reads suggestionList directly, so position must be below getCount; the listeners capture
        // this string rather than the position.
        val item = suggestionList[position]
        vv.setOnClickListener { v -> callback?.onSelect(v, item)}
        vv.findViewById<ImageView>(R.id.ivDelete).setOnClickListener { v -> callback?.onDeleteClick(v, item)}
        return vv
    }

    override fun getCount() = suggestionList.size
    override fun getItem(position: Int): String? = if (position in 0 until suggestionList.size) suggestionList[position] else null

    fun replaceAllItem(items: List<String>) {
        allItemList.clear()
        allItemList.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(item: String) {
        if (item !in allItemList){
            allItemList.add(item)
            // Re-sorting after each insert keeps allItemList in natural string order, and an item
            // already present is ignored.
            allItemList.sort()
            notifyDataSetChanged()
        }
    }
    fun removeItem(item: String) {
        allItemList.remove(item)
        if (suggestionList.remove(item)) {
            notifyDataSetChanged()
        }
    }
    private lateinit var localFilter : Filter
    override fun getFilter(): Filter {
        if (!::localFilter.isInitialized) {
            localFilter = object : Filter(){
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    // While passes remain to skip, it returns a FilterResults with count 0 and
                    // null values, so publishResults keeps suggestionList as it is and invalidates
                    // the data set.
                    if (count > 0) {
                        count--
                        return FilterResults()
                    }
                    // Filtering runs on a worker thread; suggestionList is rebuilt in
                    // publishResults on the UI thread, right before it notifies.
                    var values = allItemList.filter {
                        // Case-sensitive substring match, so constraint "ab" keeps "abc" and "xab"
                        // but not "AB".
                        it.contains(constraint.toString())
                    }
                    // When the only match equals the typed text, for example allItemList ["abc"]
                    // with constraint "abc", no suggestion is shown.
                    if (values.size == 1 && values[0] == constraint.toString()) {
                        values = listOf()
                    }
                    return FilterResults().also {
                        it.values = values.toTypedArray()
                        it.count = values.size
                    }
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    if (results == null) {
                        return
                    }
                    (results.values as? Array<*>)?.let { arr ->
                        suggestionList.clear()
                        suggestionList.addAll(arr.filterIsInstance<String>())
                    }
                    if (results.count > 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }

            }
        }
        return localFilter
    }

    // The next `count` filter passes return empty results without touching the suggestions.
    fun returnEmpty(count: Int) {
        this.count = count
    }

}
