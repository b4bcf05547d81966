/*
 * Shows the shift request confirmation screen and sends the request. The layout is bound to
 * ShiftConfirmViewModel, and edits to the comment box are sent into its inputCommentFlow. Its text
 * flows are collected into the list, comment and length views while the screen is resumed. A tap
 * on the submit button collects the view model's result flow: success refreshes the shared
 * ShiftListViewModel and leaves the screen, and each error shows a toast. The canBack flag follows
 * progressRequestCounter, survives recreation through the saved state and decides whether a back
 * press is honoured.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.confirm

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShiftConfirmFragmentBinding
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import jp.cytaro.firenze.shift.feature.shiftlist.list.ShiftListViewModel
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.usecase.SubmitShiftRequestUseCase
import jp.cytaro.firenze.util.BackAction
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

///
/// シフト申請確認画面
///
class ShiftConfirmFragment : BaseShiftFragment() {

    /**
     * Shop id, user full name and request requirement come from navigation; both view model
     * factories read them lazily on first access.
     */
    private val arg: ShiftConfirmFragmentArgs by navArgs()

    internal val shiftConfirmViewModel by viewModel<ShiftConfirmViewModel> {
        // The three values are passed positionally in this order to the view model's Koin
        // definition.
        parametersOf(arg.firebaseShopId, arg.userFullName, arg.shiftRequestRequirement)
    }

    /**
     * sharedViewModel is scoped to the host activity, so updateShiftList after a successful submit
     * refreshes the instance that the list screen also uses.
     */
    internal val shiftListViewModel by sharedViewModel<ShiftListViewModel> { parametersOf(arg.firebaseShopId) }

    /**
     * True lets back navigation proceed; it is set to false while requests are in progress.
     */
    private var canBack = true

    companion object {
        private const val KEY_CAN_BACK = "KEY_CAN_BACK"
    }

    /**
     * With no saved state the flag defaults to true, so a fresh screen allows back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状態を復元
        canBack = savedInstanceState?.getBoolean(KEY_CAN_BACK, true) ?: true
    }

    // 状態を退避
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the flag keeps back blocked on a recreated fragment until the counter observer
        // runs again.
        outState.putBoolean(KEY_CAN_BACK, canBack)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the shared title shown above this screen for the current shop.
        shiftTypeSelectViewModel.updateBaseTitle(resources.getString(R.string.title_shift_confirm), arg.firebaseShopId)

        val binding = ShiftConfirmFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = shiftConfirmViewModel
        // The provider is resolved from Koin by the type the binding declares.
        binding.provider = get()
        binding.lifecycleOwner = viewLifecycleOwner

        // 入力されたコメントをViewModelに通知する
        binding.etComment.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Uses the fragment's scope, so an edit made while paused is emitted only after
                // resume.
                lifecycleScope.launchWhenResumed {
                    shiftConfirmViewModel.inputCommentFlow.emit(Comment(s.toString()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // コメント変更を反映させる
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The value is echoed into inputCommentFlow, and setText then fires the watcher above,
            // so the same comment is emitted again.
            shiftConfirmViewModel.commentFlow.collect {
                shiftConfirmViewModel.inputCommentFlow.emit(it)
                binding.etComment.setText(it.value)
            }
        }

        // 申請しようとしてるシフトの一覧を更新
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            shiftConfirmViewModel.submitAvailableRequestListText.collect {
                binding.tvList.text = it
            }
        }

        // コメント長文字数を表示
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Shows the already formatted length text from the view model.
            shiftConfirmViewModel.commentLength.collect {
                binding.tvCommentLength.text = it
            }
        }

        // 送信ボタン
        binding.btnConfirmSubmit.setOnClickListener {
            lifecycleScope.launchWhenResumed {

                // Disabled to block repeated taps; it is re-enabled on every result the flow
                // emits, whatever its kind.
                binding.btnConfirmSubmit.isEnabled = false

                // it is the clicked button view, passed through to the view model.
                shiftConfirmViewModel.onClickConfirmSubmit(it).collect {
                    binding.btnConfirmSubmit.isEnabled = true
                    when (it) {
                        SubmitShiftRequestUseCase.Result.Success -> {
                            // Refreshing before popping lets the list screen show the new request
                            // when it returns.
                            shiftListViewModel.updateShiftList()
                            findNavController().popBackStack()
                        }
                        is SubmitShiftRequestUseCase.Result.Error.CommentLengthError -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.shift_confirm_comment_is_over, it.length),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        SubmitShiftRequestUseCase.Result.Error.DuplicatedDateError -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.shift_confirm_request_failed_for_duplicated_date,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        SubmitShiftRequestUseCase.Result.Error.LackInputError -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.shift_confirm_request_failed_for_lack_date,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        SubmitShiftRequestUseCase.Result.Error.FailedDeleteUnSubmittedShift -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.shift_confirm_request_failed_for_delete_un_submitted,
                                Toast.LENGTH_LONG
                            ).show()

                            // Unlike the other errors, this case also leaves the screen instead of
                            // keeping the user there to correct input.
                            findNavController().popBackStack()
                        }
                        SubmitShiftRequestUseCase.Result.Error.NotDefineRequestRequirement -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.shift_confirm_request_failed_for_not_define,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        is SubmitShiftRequestUseCase.Result.Error.ServerError -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.shift_confirm_request_failed_for_server, it.errorPattern + it.errorCode),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        SubmitShiftRequestUseCase.Result.Error.Jurisdiction -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.shift_confirm_request_failed_for_jurisdiction),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * The observer is registered here because the view already exists, so viewLifecycleOwner is
     * valid.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        shiftConfirmViewModel.progressRequestCounter.observe(viewLifecycleOwner) {
            // Back is allowed only at exactly zero: a counter of 1 gives false, 0 gives true, and
            // null gives false.
            canBack = (it != null && it == 0) // 申請中は遷移させない
        }
    }

    // 画面非表示時にキーボードを隠す
    override fun onStop() {
        super.onStop()

        // The view can be null after teardown; otherwise the keyboard is hidden and focus is
        // cleared so it does not reappear on return.
        view?.let { v ->
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            v.clearFocus()
        }
    }

    /**
     * BA_NOTHING makes the back press do nothing while a request is in progress.
     */
    override fun onBackButtonOrBackKeyPressed(): BackAction {
        return if (canBack) {
            BackAction.BA_BACK
        } else {
            BackAction.BA_NOTHING
        }
    }
}
