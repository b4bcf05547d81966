/*
 * Hosts three tabbed shift lists (regular, committed, vacancy) in a ViewPager2 and turns
 * view-model requests into navigation, dialogs and activity launches. onCreate registers back
 * handling and the auto-input result listener, starts the open sequence and collects view events.
 * onViewCreated builds the pager and tab titles, and onActivityCreated selects the starting tab
 * and observes one-shot requests. Most screen changes go through navigate, which defers an action
 * by re-posting it through nextDirection until this fragment is the current destination. The
 * binding exists only between onCreateView and onDestroyView.
 */
package jp.cytaro.firenze.shift.feature.shiftlist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Locale

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftTypeSelectFragmentBinding
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailActivity
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayDate
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftByAutoInputUseCase
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.MutableLiveDataEvent
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.transition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

import org.threeten.bp.format.TextStyle

import timber.log.Timber

class ShiftTypeSelectFragment : BaseShiftFragment() {

    /**
     * Backing field for the view binding, non-null only while the view exists; reading binding
     * outside that window fails in checkNotNull with IllegalStateException.
     */
    private var _binding: ShiftTypeSelectFragmentBinding? = null
    private val binding: ShiftTypeSelectFragmentBinding
        get() = checkNotNull(_binding)

    /**
     * Navigation arguments: firebaseShopId and userFullName are passed on to the pager, dialogs
     * and view model, and type picks the tab selected first.
     */
    private val args: ShiftTypeSelectFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated and detached in onDestroyView, so it must not be touched before
     * the view is created.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Carries directions that navigate could not run yet; its observer calls navigate again, so a
     * deferred action is retried until this fragment is the current destination.
     */
    private val nextDirection = MutableLiveDataEvent<NavDirections>()

    /**
     * Registered with this fragment as lifecycle owner, so the dispatcher drops it when the
     * fragment is destroyed.
     */
    private var callback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        callback = requireActivity()
            .onBackPressedDispatcher
            .addCallback(this) {
                findNavController()
                // Asks this fragment which BackAction to take (always BA_FINISH here) and lets
                // transition apply it with the nav controller and activity.
                onBackButtonOrBackKeyPressed().transition(
                    findNavController(),
                    requireActivity()
                )
            }

        // Receives results from the auto-input setting screen and the auto-input confirm dialog
        // under one request key; RESULT_KEY holds a ResultBackRoute telling which screen sent it.
        setFragmentResultListener(RESULT_AUTO_INPUT) { requestKey, result ->
            if (Timber.treeCount() > 0) {
                Timber.d("RESULT_AUTO_INPUT_CONFIRM: setFragmentResultListener $requestKey, $result")
            }
            val resultCode = result.getParcelable<ResultBackRoute>(RESULT_KEY)
            when (resultCode) {
                // A bundle without RESULT_KEY yields null and is only logged.
                null -> {
                    if (Timber.treeCount() > 0) {
                        Timber.d("RESULT_AUTO_INPUT_CONFIRM: null RESULT_KEY")
                    }
                }
                ResultBackRoute.FROM_SETTING -> {
                    // getBoolean returns false when the key is missing, so only an explicit true
                    // reloads the configuration.
                    val isUpdate = result.getBoolean(IS_UPDATE_CONFIG)
                    if (isUpdate) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("RESULT_AUTO_INPUT_CONFIRM: FROM_SETTING ")
                        }
                        // The reload is deferred until the fragment is resumed.
                        lifecycleScope.launchWhenResumed {
                            shiftTypeSelectViewModel.onBackAutoInputSetting(args.firebaseShopId)
                        }
                    }
                }
                ResultBackRoute.FROM_CONFIRM -> {
                    // The use case result travels as a Parcelable under RESULT_UPDATE; a missing
                    // value lands in the null branch below.
                    val useCaseResult =
                        result.getParcelable<RegisterUnSubmittedShiftByAutoInputUseCase.Result>(
                            RESULT_UPDATE
                        )
                    when (useCaseResult) {
                        RegisterUnSubmittedShiftByAutoInputUseCase.Result.NotRegistered -> {
                            if (Timber.treeCount() > 0) {
                                Timber.d("RESULT_AUTO_INPUT_CONFIRM: NotRegistered ")
                            }
                        }
                        is RegisterUnSubmittedShiftByAutoInputUseCase.Result.NotRegisteredHasError -> {
                            // Both NotRegisteredHasError and Registered may carry match errors,
                            // and the error dialog is shown only when that list is non-empty.
                            if (useCaseResult.errorList.isNotEmpty()) {
                                shiftTypeSelectViewModel.showShiftAutoInputError(useCaseResult.errorList)
                            }

                            if (Timber.treeCount() > 0) {
                                Timber.d("RESULT_AUTO_INPUT_CONFIRM: NotRegisteredHasError ")
                            }
                        }
                        is RegisterUnSubmittedShiftByAutoInputUseCase.Result.Registered -> {
                            if (useCaseResult.errorList.isNotEmpty()) {
                                shiftTypeSelectViewModel.showShiftAutoInputError(useCaseResult.errorList)
                            }

                            if (Timber.treeCount() > 0) {
                                Timber.d("RESULT_AUTO_INPUT_CONFIRM: Registered ")
                            }
                        }
                        null -> {
                            if (Timber.treeCount() > 0) {
                                Timber.d("RESULT_AUTO_INPUT_CONFIRM: null ")
                            }
                        }
                    }
                }
            }
        }

        // Starts the view model's opening sequence with the shop and user name once the fragment
        // is resumed.
        lifecycleScope.launchWhenResumed {
            shiftTypeSelectViewModel.runOpenShiftSequence(
                args.firebaseShopId,
                args.userFullName
            )
        }

        lifecycleScope.launchWhenResumed {
            // Collection runs only while the fragment is resumed; launchWhenResumed suspends the
            // coroutine in other states.
            shiftTypeSelectViewModel.event.collect {
                when (it) {
                    is ShiftTypeSelectViewModel.ViewEvent.ShowAutoInputConfirmDialog -> {
                        // Navigates straight through the nav controller rather than through
                        // navigate, so no deferral applies to this dialog.
                        findNavController().navigate(
                            ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftUpdateConfirmDialogFragment(
                                it.updateTargetShiftList,
                                it.shiftRequestRequirement
                            )
                        )
                    }
                    is ShiftTypeSelectViewModel.ViewEvent.ShowAutoInputSettingUnMatchError -> {
                        // Each match error becomes one line, for example two errors give two lines
                        // of the form "day: message" joined with a newline and inserted into the
                        // warning template.
                        val unMatchErrorMessageList = it.errorList.map { error ->
                            getErrorMessageList(error)
                        }
                        val message =
                            requireContext().getString(
                                R.string.shift_param_unmatch_warning_message,
                                unMatchErrorMessageList.joinToString("\n")
                            )
                        val title =
                            requireContext().getString(R.string.shift_param_unmatch_warning_title)
                        OKDialogFragment.show(this@ShiftTypeSelectFragment, title, message, false)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (Timber.treeCount() > 0) Timber.d("onCreateView")
        _binding = ShiftTypeSelectFragmentBinding.inflate(inflater, container, false)
        // Ties data-binding observation to the view lifecycle so bound LiveData stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Timber.treeCount() > 0) Timber.d("onViewCreated")

        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        // Three pages on each side exceeds the three tabs, so once created every tab page stays
        // alive while switching tabs.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = ShiftTypeAdapter(args.firebaseShopId, args.userFullName, this)
        // Titles come from ShiftType.from(position); the when is exhaustive, so a new ShiftType
        // value also needs a title here.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, viewPager
        ) { tab, position ->
            tab.text = when (ShiftType.from(position)) {
                ShiftType.REGULAR -> resources.getString(R.string.shift_type_tab_name_regular)
                ShiftType.COMMITTED -> resources.getString(R.string.shift_type_tab_name_committed)
                ShiftType.VACANCY -> resources.getString(R.string.shift_type_tab_name_vacancy)
            }
        }
        tabLayoutMediator.attach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Uses the enum ordinal as tab index, relying on ShiftType order matching pager positions;
        // an index without a tab returns null and nothing is selected.
        binding.tabLayout.getTabAt(args.type.ordinal)?.select()

        // Each request is an event observed with the view lifecycle, so it is delivered to the
        // current view only.
        shiftTypeSelectViewModel.shiftVacancyRequest.observeEvent(viewLifecycleOwner) {
            openShiftVacancy()
        }
        shiftTypeSelectViewModel.shiftVacancyDetailRequest.observeEvent(viewLifecycleOwner) {
            openShiftVacancyDetail(it)
        }
        shiftTypeSelectViewModel.dateJumpDialogOpenRequest.observeEvent(viewLifecycleOwner) {
            openDateJumpDialog()
        }

        shiftTypeSelectViewModel.shiftAutoInputConfigRequest.observeEvent(viewLifecycleOwner) {
            openShiftAutoInputConfigScreen()
        }

        shiftTypeSelectViewModel.openNotifyUnSubmittedShiftDelete.observeEvent(viewLifecycleOwner) {
            openNotifyUnSubmittedShiftDeleteDialog(it)
        }
        shiftTypeSelectViewModel.vacancyShopFilterRequest.observeEvent(viewLifecycleOwner) {
            openVacancyShopSelectDialog()
        }

        shiftTypeSelectViewModel.helpRecruitmentDetailRequest.observeEvent(viewLifecycleOwner) {
            openHelpRecruitmentDetailScreen(it)
        }

        // Replays directions deferred by navigate; this call may defer again if the destination
        // has still not returned to this fragment.
        nextDirection.observeEvent(viewLifecycleOwner) {
            navigate(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Timber.treeCount() > 0) Timber.d("onDestroyView")
        // Detaches before the binding is cleared so the mediator releases the tab layout and pager
        // of the destroyed view.
        tabLayoutMediator.detach()
        _binding = null
    }

    private fun openShiftVacancy() {
        // Switches to the vacancy tab in place instead of navigating.
        binding.tabLayout.getTabAt(ShiftType.VACANCY.ordinal)?.select()
    }

    private fun openShiftVacancyDetail(id: Long) {
        navigate(
            ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftVacancyDetailFragment(
                id
            )
        )
    }

    private fun openDateJumpDialog() {
        navigate(
            ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftDateJumpDialogFragment(
                args.firebaseShopId
            )
        )
    }

    private fun openShiftAutoInputConfigScreen() {
        navigate(
            ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftAutoInputConfigFragment(
                args.firebaseShopId
            )
        )
    }

    /**
     * Lists every unsubmitted shift date on its own line; the OK button has no listener and only
     * dismisses the dialog.
     */
    private fun openNotifyUnSubmittedShiftDeleteDialog(unSubmittedList: UnSubmittedShiftList) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(
                getString(
                    R.string.shift_delete_unmatch_unsubmitted_shift,
                    unSubmittedList.shiftDateList.joinToString("\n") {
                        it.displayDate(requireContext())
                    }
                )
            )
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
            .show()

    }

    private fun openVacancyShopSelectDialog() {
        navigate(
            ShiftTypeSelectFragmentDirections.actionShiftTypeSelectFragmentToShiftVacancyFilterFragment(
                arrayOf(args.firebaseShopId.value)
            )
        )
    }

    /**
     * Opens the help recruitment detail as a separate activity, passing only the recruitment id.
     */
    private fun openHelpRecruitmentDetailScreen(helpRecruitment: HelpRecruitment) {
        val intent = HelpRecruitmentDetailActivity.createIntent(
            requireContext(),
            helpRecruitment.helpRecruitmentId
        )
        startActivity(intent)
    }

    /**
     * Navigates only when the current destination is this fragment, since an action defined on it
     * is not valid from another destination such as an open dialog. Otherwise the action is posted
     * to nextDirection after a 100 ms delay, and its observer calls this method again, so the
     * check repeats about every 100 ms until it passes.
     */
    private fun navigate(action: NavDirections) {
        val nc = findNavController()
        if (Timber.treeCount() > 0) Timber.d("navigate: nc.currentDestination=${nc.currentDestination}")
        val action1 = nc.currentDestination
        if (action1 == null || action1.id != R.id.shiftTypeSelectFragment) {
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    if (Timber.treeCount() > 0) Timber.d("navigate: delay and post.")
                    delay(100)
                    nextDirection.postRawValue(action)
                }
            }
        } else {
            nc.navigate(action)
        }
    }

    /**
     * Back always finishes the screen; the back callback in onCreate delegates here.
     */
    override fun onBackButtonOrBackKeyPressed(): BackAction {
        return BackAction.BA_FINISH
    }

    /**
     * Builds one error line as the short Japanese day name, a colon, then a message for the error
     * kind: allowed work start and end times, the required time unit, or an unavailable shift
     * pattern.
     */
    private fun getErrorMessageList(
        e: ShiftRequestRequirement.MatchResult.MatchError
    ): String {
        val errorMessage = StringBuilder()
        errorMessage.append(e.dayOfWeek.value.getDisplayName(
            TextStyle.SHORT,
            Locale.JAPAN
        ) + ": ").append(
            when (e) {
                is ShiftRequestRequirement.MatchResult.MatchError.NotMatchDuration -> {
                    resources.getString(
                        R.string.param_match_error_work_duration,
                        e.shiftDuration.start.hourMinute,
                        e.shiftDuration.end.hourMinute
                    )
                }
                is ShiftRequestRequirement.MatchResult.MatchError.NotMatchTimeUnit -> {
                    resources.getString(
                        R.string.param_match_error_time_unit_type,
                        resources.getString(e.timeUnitType.resourceID)
                    )
                }
                is ShiftRequestRequirement.MatchResult.MatchError.NotAvailableShiftPattern -> {
                    resources.getString(R.string.param_match_not_available_shift_pattern)
                }
            }
        )
        return errorMessage.toString()
    }

    companion object {
        /**
         * Request key that the result-sending screens and the listener in onCreate share.
         */
        const val RESULT_AUTO_INPUT = "RESULT_AUTO_INPUT"

        /**
         * Bundle keys: RESULT_KEY holds the ResultBackRoute, RESULT_UPDATE the use case result,
         * IS_UPDATE_CONFIG the settings-changed flag.
         */
        const val RESULT_KEY = "RESULT_KEY"
        const val RESULT_UPDATE = "SHIFT_UPDATE_CONFIRM"
        const val IS_UPDATE_CONFIG = "IS_UPDATE_CONFIG"

        /**
         * Parcelable so it can be stored in the result bundle and read back with getParcelable.
         */
        @Parcelize
        enum class ResultBackRoute : Parcelable { FROM_SETTING, FROM_CONFIRM }
    }
}
