/*
 * Binds each kind of row in a shift list RecyclerView. Every nested holder binds its generated
 * data-binding class once, when it is built. Each bind call passes the lifecycle owner, item, shop
 * and resource provider into the layout's variables. It then sets by hand what the layout doesn't:
 * click listeners, colors, visibility and state labels chosen from the item. Row taps go back
 * through ShiftListAdapter.ItemClickListener as onClick or onClickMemo. The two input holders host
 * an editing form driven by a view model: they set the starting toggle from its shiftRequest, then
 * launch collectors in the owner's lifecycleScope, keeping the Jobs so the next bind cancels them
 * first.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list.item

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Job

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftInputDialogFragmentBinding
import jp.cytaro.firenze.databinding.ShiftInputTimeOnlyFragmentBinding
import jp.cytaro.firenze.databinding.ShiftListItem0EmptyBinding
import jp.cytaro.firenze.databinding.ShiftListItem1RequestAcceptBinding
import jp.cytaro.firenze.databinding.ShiftListItem2UnsubmittedShiftBinding
import jp.cytaro.firenze.databinding.ShiftListItem3SubmittedShiftBinding
import jp.cytaro.firenze.databinding.ShiftListItem4CommittedShiftBinding
import jp.cytaro.firenze.databinding.ShiftListItem9LoadingBinding
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftPatternAdapter
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListAdapter
import jp.cytaro.firenze.shift.model.ShiftAssign
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest

import timber.log.Timber

/**
 * The sealed base adds no members to ViewHolder. It closes the set of holder kinds, so a when over
 * ShiftItemHolder can be exhaustive. Each subclass has its own bind signature, matched to its item
 * type.
 */
sealed class ShiftItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Sets only binding variables and never sets listeners or view properties by hand, so a
     * recycled holder needs nothing reset.
     */
    class EmptyItemHolder(val view: View) : ShiftItemHolder(view) {
        private val binding = ShiftListItem0EmptyBinding.bind(view)

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: ShiftDate.Empty,
            provider: ShiftResourceProvider
        ) {
            binding.apply {
                // Giving the binding a lifecycle owner lets LiveData used in the layout's
                // expressions update the views while that owner is active.
                this.lifecycleOwner = lifecycleOwner
                this.item = item
                this.provider = provider
            }
        }
    }

    /**
     * Row for a day that still accepts a request. usesCheckBox switches the layout into selection
     * mode, and isChecked gives the mark the adapter wants shown.
     */
    class RequestAvailableItemHolder(val view: View) : ShiftItemHolder(view) {
        private val binding = ShiftListItem1RequestAcceptBinding.bind(view)

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: ShiftDate.RequestRequireDay.RequestAvailable,
            shop: Shop,
            provider: ShiftResourceProvider,
            itemClickListener: ShiftListAdapter.ItemClickListener,
            isChecked: Boolean = false,
            isUseCheckBox: Boolean = false
        ) {
            binding.apply {
                this.lifecycleOwner = lifecycleOwner
                this.item = item
                this.provider = provider
                this.shop = shop
                this.isChecked = isChecked
                this.usesCheckBox = isUseCheckBox
            }

            // The root and the check box share one listener, so a tap on either flips the mark the
            // same way. setOnClickListener replaces the listener from an earlier bind, so a
            // recycled row always reports its current item. The flip is local to the binding and
            // runs before the adapter hears of it. For example, isChecked false, then a tap, gives
            // true, then onClick(item); the isChecked argument of the next bind overrides it.
            listOf(binding.layoutContainerRoot, binding.ibCheckBox).forEach {
                it.setOnClickListener {
                    binding.isChecked = !binding.isChecked
                    itemClickListener.onClick(item)
                }
            }
        }
    }

    /**
     * Row for a request already submitted. Whether it can still be edited depends on
     * item.isAvailable.
     */
    class SubmittedItemHolder(val view: View) : ShiftItemHolder(view) {
        private val binding = ShiftListItem3SubmittedShiftBinding.bind(view)

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: ShiftDate.RequestRequireDay.Submitted,
            shop: Shop,
            provider: ShiftResourceProvider,
            itemClickListener: ShiftListAdapter.ItemClickListener,
            isChecked: Boolean = false,
            isUseCheckBox: Boolean = false
        ) {
            binding.apply {
                this.lifecycleOwner = lifecycleOwner
                this.item = item
                this.provider = provider
                this.shop = shop
                this.isChecked = isChecked
                this.usesCheckBox = isUseCheckBox
            }

            // isAvailable drives three views at once. For example, false disables the root, hides
            // the term border with GONE and shows shift_list_after_dead_line; true enables the
            // root, shows the border and shows shift_list_submitted_shift.
            binding.layoutContainerRoot.isEnabled = item.isAvailable
            binding.vShiftTermBorder.visibility = if (item.isAvailable) View.VISIBLE else View.GONE
            binding.tvShiftState.setText(
                if (item.isAvailable) {
                    R.string.shift_list_submitted_shift
                } else {
                    R.string.shift_list_after_dead_line
                }
            )

            // The guard repeats the isEnabled rule inside the listener, so a tap on an unavailable
            // item never reaches onClick.
            binding.layoutContainerRoot.setOnClickListener {
                if (item.isAvailable) {
                    itemClickListener.onClick(item)
                }
            }
        }
    }

    /**
     * Row for a day with no request sent yet. It warns when the proposed shift differs from the
     * regular one.
     */
    class UnSubmittedItemHolder(val view: View) : ShiftItemHolder(view) {

        private val binding = ShiftListItem2UnsubmittedShiftBinding.bind(view)

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: ShiftDate.RequestRequireDay.UnSubmitted,
            shop: Shop,
            provider: ShiftResourceProvider,
            itemClickListener: ShiftListAdapter.ItemClickListener,
            isChecked: Boolean = false,
            isUseCheckBox: Boolean = false
        ) {
            binding.apply {
                this.lifecycleOwner = lifecycleOwner
                this.item = item
                this.provider = provider
                this.shop = shop
                this.isChecked = isChecked
                this.usesCheckBox = isUseCheckBox
            }

            // Both the duration-or-rest text and the time-for-position text turn warningTextColor
            // when the item differs from the regular shift. The else branch restores textColor
            // because a recycled row may still carry the warning color of its previous item.
            if (item.hasDifferenceFromRegularShift) {
                binding.tvWorkDurationOrRest.setTextColor(
                    view.context.resources.getColor(
                        R.color.warningTextColor
                    )
                )
                binding.tvTimeForPosition.setTextColor(
                    view.context.resources.getColor(
                        R.color.warningTextColor
                    )
                )
            } else {
                binding.tvWorkDurationOrRest.setTextColor(
                    view.context.resources.getColor(
                        R.color.textColor
                    )
                )
                binding.tvTimeForPosition.setTextColor(
                    view.context.resources.getColor(
                        R.color.textColor
                    )
                )
            }

            // Same shared listener as the request row: flip the local mark, then report the item.
            // Each bind replaces the listener.
            listOf(binding.layoutContainerRoot, binding.ibCheckBox).forEach {
                it.setOnClickListener {
                    binding.isChecked = !binding.isChecked
                    itemClickListener.onClick(item)
                }
            }
        }
    }

    /**
     * Row for a shift that is already decided. It has no check box, and a tap can only open the
     * memo attached to the assignment.
     */
    class CommittedItemHolder(val view: View) : ShiftItemHolder(view) {
        private val binding = ShiftListItem4CommittedShiftBinding.bind(view)

        fun bind(
            lifecycleOwner: LifecycleOwner,
            item: ShiftDate.Committed,
            shop: Shop,
            provider: ShiftResourceProvider,
            itemClickListener: ShiftListAdapter.ItemClickListener
        ) {
            binding.apply {
                this.lifecycleOwner = lifecycleOwner
                this.item = item
                this.provider = provider
                this.shop = shop
            }

            // The first when chooses the tap action and the memo icon. A pattern or time
            // assignment with a memo gets a listener that passes the item and its memo to
            // onClickMemo, and shows ivWithMemo. Without a memo the listener is cleared to null,
            // so a recycled row can't open a stale memo, and the icon is hidden.
            when (item.shiftAssign) {
                is ShiftAssign.PatternAssign -> {
                    if (item.shiftAssign.memo.hasMemo) {
                        binding.layoutContainerRoot.setOnClickListener {
                            Timber.d("item.shiftAssign.memo = ${item.shiftAssign.memo.value}")
                            itemClickListener.onClickMemo(item, item.shiftAssign.memo)
                        }
                        binding.ivWithMemo.visibility = View.VISIBLE
                    } else {
                        binding.layoutContainerRoot.setOnClickListener(null)
                        binding.ivWithMemo.visibility = View.GONE
                    }
                }
                is ShiftAssign.TimeAssign -> {
                    if (item.shiftAssign.memo.hasMemo) {
                        binding.layoutContainerRoot.setOnClickListener {
                            itemClickListener.onClickMemo(item, item.shiftAssign.memo)
                        }
                        binding.ivWithMemo.visibility = View.VISIBLE
                    } else {
                        binding.layoutContainerRoot.setOnClickListener(null)
                        binding.ivWithMemo.visibility = View.GONE
                    }
                }
                // Empty and holiday assignments carry no memo, so these always clear the tap
                // action and hide the icon.
                ShiftAssign.Empty,
                ShiftAssign.PaidHoliday,
                ShiftAssign.DesiredHoliday,
                is ShiftAssign.PublicHoliday -> {
                    binding.layoutContainerRoot.setOnClickListener(null)
                    binding.ivWithMemo.visibility = View.GONE
                }
            }

            // Only pattern and time assignments carry a position. The other branches blank the
            // label so a recycled row drops the previous name.
            when (item.shiftAssign) {
                ShiftAssign.DesiredHoliday,
                ShiftAssign.Empty,
                ShiftAssign.PaidHoliday,
                ShiftAssign.PublicHoliday -> {
                    binding.tvPosition.text = ""
                }
                is ShiftAssign.PatternAssign -> {
                    binding.tvPosition.text = item.shiftAssign.position.name
                }
                is ShiftAssign.TimeAssign -> {
                    binding.tvPosition.text = item.shiftAssign.position.name
                }
            }
        }
    }

    /**
     * For selectable user.
     */
    class ShiftListItemSelectableInputViewHolder(val view: View) : ShiftItemHolder(view) {
        /**
         * Reuses the input dialog's layout as a list row, with the form driven by the selectable
         * view model.
         */
        private val binding = ShiftInputDialogFragmentBinding.bind(view)
        /**
         * Jobs launched by the latest bind of this holder. They are cancelled and cleared before
         * new ones start.
         */
        private val collectJobs = mutableListOf<Job>()

        fun bind(
            lifecycleOwner: LifecycleOwner,
            provider: ShiftResourceProvider,
            shiftInputSelectableWorkTypeViewModel: ShiftInputSelectableWorkTypeViewModel
        ) {
            binding.lifecycleOwner = lifecycleOwner
            binding.viewModel = shiftInputSelectableWorkTypeViewModel
            binding.provider = provider

            // Sets the starting mode from the request. Holiday requests check the rest toggle and
            // show the holiday section. Pattern and Time requests check the work toggle and post
            // the matching radio id, which the workTypeGroup collector turns into expand and
            // collapse. Empty checks work and leaves workTypeGroup as it is. These check calls run
            // before this bind adds its toggle listener, so each branch sets visibility directly.
            when (shiftInputSelectableWorkTypeViewModel.shiftRequest) {
                is ShiftRequest.DesiredHoliday,
                is ShiftRequest.PaidHoliday,
                is ShiftRequest.PublicHoliday -> {
                    binding.tgGroup.check(R.id.mbRestRequest)
                    binding.layoutHoliday.visibility = View.VISIBLE
                    binding.shiftInputLayout.shiftSelectableLayout.visibility = View.GONE
                }
                is ShiftRequest.Pattern -> {
                    binding.tgGroup.check(R.id.mbWorkRequest)
                    binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                    binding.layoutHoliday.visibility = View.GONE
                    // postValue hands the value to the main thread later, so a read of
                    // workTypeGroup.value later in this same bind may still give the old id.
                    shiftInputSelectableWorkTypeViewModel.workTypeGroup.postValue(R.id.radio_input_shift_pattern)
                }
                is ShiftRequest.Time -> {
                    binding.tgGroup.check(R.id.mbWorkRequest)
                    binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                    binding.layoutHoliday.visibility = View.GONE
                    shiftInputSelectableWorkTypeViewModel.workTypeGroup.postValue(R.id.radio_input_time)
                }
                is ShiftRequest.Empty -> {
                    binding.tgGroup.check(R.id.mbWorkRequest)
                    binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                    binding.layoutHoliday.visibility = View.GONE
                }
            }

            // Each bind() call starts new collectors in the owner's lifecycleScope; the collectors
            // started by an earlier bind of this holder are cancelled first.
            collectJobs.forEach { it.cancel() }
            collectJobs.clear()
            collectJobs += lifecycleOwner.lifecycleScope.launchWhenResumed {
                // Each emission rebuilds the pattern area. An empty list shows the empty state and
                // hides the list. Otherwise a new ShiftPatternAdapter replaces the previous one.
                // It preselects the request's own pattern when a Pattern request is being edited,
                // and the first entry in every other case. For example, a Time request with
                // patterns [A, B] preselects A.
                shiftInputSelectableWorkTypeViewModel.shiftPatternList.collect { shiftPatterns ->
                    if (shiftPatterns.isEmpty()) {
                        binding.shiftInputLayout.shiftPatternEmptyState.visibility = View.VISIBLE
                        binding.shiftInputLayout.shiftPatternList.visibility = View.GONE
                    } else {
                        binding.shiftInputLayout.shiftPatternEmptyState.visibility = View.GONE
                        binding.shiftInputLayout.shiftPatternList.visibility = View.VISIBLE

                        val defaultSelectedPattern =
                            when (val request = shiftInputSelectableWorkTypeViewModel.shiftRequest) {
                                is ShiftRequest.Pattern -> {
                                    request.shiftPattern
                                }
                                else -> {
                                    // Reached only in the non-empty branch above.
                                    shiftPatterns.value[0]
                                }
                            }

                        binding.shiftInputLayout.shiftPatternList.adapter =
                            ShiftPatternAdapter(
                                defaultSelectedPattern,
                                shiftPatterns.value,
                                shiftInputSelectableWorkTypeViewModel,
                                view.context
                            )
                    }
                }
            }

            Timber.d("shiftInputSelectableWorkTypeViewModel.shiftRequest ${shiftInputSelectableWorkTypeViewModel.shiftRequest}")

            // Reacts only when a button becomes checked; uncheck events fall through. Checking
            // work shows the selectable section and hides the holiday section. If workTypeGroup
            // still holds R.id.radioGroup, it posts the pattern radio id, so the collector below
            // expands the pattern list. Checking rest does the reverse on the two sections.
            binding.tgGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
                when (checkedId) {
                    R.id.mbRestRequest -> {
                        if (isChecked) {
                            binding.shiftInputLayout.shiftSelectableLayout.visibility = View.GONE
                            binding.layoutHoliday.visibility = View.VISIBLE
                        }
                    }
                    R.id.mbWorkRequest -> {
                        if (isChecked) {
                            binding.shiftInputLayout.shiftSelectableLayout.visibility = View.VISIBLE
                            binding.layoutHoliday.visibility = View.GONE
                            if (shiftInputSelectableWorkTypeViewModel.workTypeGroup.value == R.id.radioGroup) {
                                shiftInputSelectableWorkTypeViewModel.workTypeGroup.postValue(R.id.radio_input_shift_pattern)
                            }
                        }
                    }
                }
            }

            // The list-row form hides the date label and the public-holiday text that the dialog
            // layout contains.
            binding.tvLabelDate.visibility = View.GONE
            binding.tvPublicHoliday.visibility = View.GONE

            // On each validation result, the provider turns it into the work-duration error text.
            collectJobs += lifecycleOwner.lifecycleScope.launchWhenResumed {
                shiftInputSelectableWorkTypeViewModel.shiftInputValidation.collect { result ->
                    binding.shiftInputLayout.textView5.text =
                        provider.getWorkDurationErrorText(result)
                }
            }

            collectJobs += lifecycleOwner.lifecycleScope.launchWhenResumed {
                // Collecting workTypeGroup through asFlow also delivers the value it holds when
                // collection starts. The pattern radio expands the pattern layout and collapses
                // the time layout; the time radio does the opposite. Any other id, such as
                // R.id.radioGroup, leaves both as they are.
                shiftInputSelectableWorkTypeViewModel.workTypeGroup.asFlow().collect { groupId ->
                    when (groupId) {
                        R.id.radio_input_shift_pattern -> {
                            binding.shiftInputLayout.expandableLayout.expand()
                            binding.shiftInputLayout.expandableTimeLayout.collapse()
                        }
                        R.id.radio_input_time -> {
                            binding.shiftInputLayout.expandableLayout.collapse()
                            binding.shiftInputLayout.expandableTimeLayout.expand()
                        }
                    }
                }
            }

        }

    }

    /**
     * For non selectable user.
     */
    class ShiftListItemNotSelectableInputViewHolder(val view: View) : ShiftItemHolder(view) {
        /**
         * Time-only input layout for a user who can't choose a work type.
         */
        private val binding = ShiftInputTimeOnlyFragmentBinding.bind(view)
        /**
         * Jobs from the latest bind, cancelled in setViewAction before new collectors are
         * launched.
         */
        private val collectJobs = mutableListOf<Job>()

        fun bind(
            lifecycleOwner: LifecycleOwner,
            provider: ShiftResourceProvider,
            shiftInputViewModel: ShiftInputNotSelectableWorkTypeViewModel
        ) {
            binding.lifecycleOwner = lifecycleOwner
            binding.viewModel = shiftInputViewModel
            binding.provider = provider
            // Binds now, so the toggle listener is in place and the bound placeholder group id
            // doesn't clear the initial toggle set next. The initial toggle state is set before
            // the collectors start. The visibility of the work and holiday sections comes from
            // shiftTypeGroup, not from check() itself.
            binding.executePendingBindings()
            setInitialView(shiftInputViewModel)
            setViewAction(lifecycleOwner, provider, shiftInputViewModel)
        }

        /**
         * Hides the date and public-holiday labels and checks the starting toggle. It leaves the
         * visibility of the two sections to the shiftTypeGroup collector.
         */
        private fun setInitialView(shiftInputViewModel: ShiftInputNotSelectableWorkTypeViewModel) {
            binding.tvLabelDate.visibility = View.GONE
            binding.tvPublicHoliday.visibility = View.GONE

            // Holiday requests start on the rest toggle. Pattern, Time and Empty all start on
            // work, since this form only takes times.
            when (shiftInputViewModel.shiftRequest) {
                is ShiftRequest.DesiredHoliday,
                is ShiftRequest.PaidHoliday,
                is ShiftRequest.PublicHoliday -> {
                    binding.tgGroup.check(R.id.mbRestRequest)
                }
                is ShiftRequest.Pattern,
                is ShiftRequest.Time,
                is ShiftRequest.Empty -> {
                    binding.tgGroup.check(R.id.mbWorkRequest)
                }
            }
        }

        /**
         * Cancels the collectors of an earlier bind, then launches this bind's collectors, which
         * run only while the owner is resumed.
         */
        private fun setViewAction(
            lifecycleOwner: LifecycleOwner,
            provider: ShiftResourceProvider,
            shiftInputViewModel: ShiftInputNotSelectableWorkTypeViewModel
        ) {
            collectJobs.forEach { it.cancel() }
            collectJobs.clear()
            collectJobs += lifecycleOwner.lifecycleScope.launchWhenResumed {
                // shiftTypeGroup holds the id of the checked toggle button. Rest shows the holiday
                // section, work shows the work-duration section, and any other value leaves both
                // unchanged.
                shiftInputViewModel.shiftTypeGroup.asFlow().collect {
                    when (it) {
                        R.id.mbRestRequest -> {
                            binding.layoutWorkDuration.visibility = View.GONE
                            binding.layoutHoliday.visibility = View.VISIBLE
                        }
                        R.id.mbWorkRequest -> {
                            binding.layoutWorkDuration.visibility = View.VISIBLE
                            binding.layoutHoliday.visibility = View.GONE
                        }
                    }
                }
            }

            // Like the other collectors, this one is launched again on every bind and is scoped to
            // the owner; the one from an earlier bind of this holder has been cancelled above.
            collectJobs += lifecycleOwner.lifecycleScope.launchWhenResumed {
                shiftInputViewModel.shiftInputValidation.collect { result ->
                    binding.textView5.text = provider.getWorkDurationErrorText(result)
                }
            }
        }

    }

    /**
     * Row shown while more data loads. Its bind only passes the lifecycle owner to the layout.
     */
    class ShiftLoadingViewHolder(view: View) : ShiftItemHolder(view) {
        private val binding = ShiftListItem9LoadingBinding.bind(view)
        fun bind(
            lifecycleOwner: LifecycleOwner,
        ) {
            binding.lifecycleOwner = lifecycleOwner
        }
    }

}
