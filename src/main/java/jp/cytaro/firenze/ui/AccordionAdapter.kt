/*
 * Base adapter for two-level expandable lists built on MultiTypeExpandableRecyclerViewAdapter:
 * subclasses provide group and child holders typed GroupViewHolderVM and ChildViewHolderVM and
 * implement setEnable, and the inflater is created once from the given context.
 */
package jp.cytaro.firenze.ui

import android.content.Context
import android.view.LayoutInflater
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter

/**
 * Expandable list of [ParentItemModel] groups with [ChildItemModel] rows. It starts empty; callers
 * set `groups`. Subclasses create and bind the rows with [inflater].
 */
abstract class AccordionAdapter(context: Context) :
    MultiTypeExpandableRecyclerViewAdapter<GroupViewHolderVM, ChildViewHolderVM>(emptyList()) {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Enables or disables the whole list.
     */
    abstract fun setEnable(enable: Boolean)
}
