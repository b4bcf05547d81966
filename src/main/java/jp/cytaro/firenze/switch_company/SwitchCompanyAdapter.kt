/*
 * Shows switchable companies in a RecyclerView, backed by a list the adapter owns. Each row is
 * filled through data binding. Taps are passed to onClick along with the current delete-mode flag,
 * and rows marked as the current user get no tap handler. addAll appends and delete removes, and
 * each announces only the rows it changed.
 */
package jp.cytaro.firenze.switch_company

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.cytaro.firenze.databinding.SwitchCompanyItemBinding

class SwitchCompanyAdapter(
        var isDeleteMode: Boolean = false,
        val onClick: (Boolean, SwitchableCompany) -> Unit
): RecyclerView.Adapter<SwitchCompanyAdapter.SwitchCompanyItemViewHolder>() {

    private var states = mutableListOf<SwitchableCompany>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchCompanyItemViewHolder {
        val binding = SwitchCompanyItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SwitchCompanyItemViewHolder(binding)
    }

    override fun onBindViewHolder(holderSwitch: SwitchCompanyItemViewHolder, position: Int) {
        val company = states[position]
        holderSwitch.bind(company)

        if (!company.isCurrentUser) {
            holderSwitch.binding.root.setOnClickListener {
                onClick(isDeleteMode, company)
            }
        } else {
            // Drop a listener left over from a recycled row
            holderSwitch.binding.root.setOnClickListener(null)
        }
    }

    override fun getItemCount() = states.size

    fun addAll(companies: List<SwitchableCompany>) {
        // Worked example: with 3 rows and 2 new companies, positions 3 and 4 are announced as
        // inserted.
        val start = this.states.size
        this.states.addAll(companies)
        notifyItemRangeInserted(start, companies.size)
    }

    fun delete(switchableCompany: SwitchableCompany) {
        // The index is taken before removal, because afterwards the item is no longer in the list.
        // remove drops only the first equal entry.
        val index = this.states.indexOf(switchableCompany)
        this.states.remove(switchableCompany)
        notifyItemRemoved(index)
    }

    inner class SwitchCompanyItemViewHolder(val binding: SwitchCompanyItemBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(company: SwitchableCompany) {
            binding.company = company
            binding.isDeleteMode = this@SwitchCompanyAdapter.isDeleteMode
        }
    }

}
