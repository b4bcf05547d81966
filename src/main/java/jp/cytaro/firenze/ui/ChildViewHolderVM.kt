package jp.cytaro.firenze.ui

import android.view.View
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

/**
 * A child row of an [AccordionAdapter]; the pair of [GroupViewHolderVM].
 */
open class ChildViewHolderVM(view: View) : ChildViewHolder(view)
