/*
 * Shows a non-cancellable dialog that collects a sex choice, a postcode and agreement to the
 * terms, then asks the view model to register the coupon user. The click and text listeners update
 * the selection state and call checkValidate, which enables the submit button only when the form
 * is complete. Submitting calls the view model, and its two LiveData streams drive the outcome. On
 * success the dialog sets a true result under KEY_COUPON_TERMS_RESULT and dismisses itself, while
 * a failure shows an alert and leaves the dialog open. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package jp.cytaro.firenze.coupon.feature.list.term

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.CouponTermsDialogFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponTermsFragment : DialogFragment() {

    companion object {
        /**
         * The parent listens on this request key and reads a Boolean under
         * KEY_BUNDLE_TERMS_IS_AGREE: false from the cancel button, true after a successful
         * registration.
         */
        const val KEY_COUPON_TERMS_RESULT = "key_coupon_terms_result"
        const val KEY_BUNDLE_TERMS_IS_AGREE = "key_bundle_terms_is_agree"
    }

    private var _binding: CouponTermsDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle callbacks
     * may use it.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<CouponTermsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate rather than onViewCreated, so recreating the view alone does not log
        // the event again.
        viewModel.sendScreenViewEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CouponTermsDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets only the inflated layout show, without the default
        // dialog frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back press and outside taps are both blocked, so in this code the dialog closes only
        // through cancel or a successful registration, and each sets a result first.
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        with(binding) {
            tvTermLink.paintFlags = tvTermLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // These values are raw pixels, not dp.
            cbAgree.setPadding(32, 0, 0, 0)

            tvTermLink.setOnClickListener {
                CouponTermsWebViewFragment().show(childFragmentManager, "CouponTermsWebViewFragment")
            }

            btnTermShowCoupon.setOnClickListener {
                viewModel.postCouponUserRegistration(
                    getSelectedSex(),
                    edPostCode.text.toString(),
                )
            }

            btnTermCancel.setOnClickListener {
                setFragmentResult(
                    KEY_COUPON_TERMS_RESULT,
                    bundleOf(
                        KEY_BUNDLE_TERMS_IS_AGREE to false, // 規約に非同意
                    )
                )
                dismiss()
            }

            cbAgree.setOnClickListener { checkValidate() }
            // The three sex views act as a radio group: selecting one clears the other two, then
            // the form is revalidated.
            tvSexSelectMale.setOnClickListener {
                it.isSelected = true
                tvSexSelectFemale.isSelected = false
                tvSexNotSelect.isSelected = false
                checkValidate()
            }
            tvSexSelectFemale.setOnClickListener {
                it.isSelected = true
                tvSexSelectMale.isSelected = false
                tvSexNotSelect.isSelected = false
                checkValidate()
            }
            tvSexNotSelect.setOnClickListener {
                it.isSelected = true
                tvSexSelectMale.isSelected = false
                tvSexSelectFemale.isSelected = false
                checkValidate()
            }
            edPostCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Revalidates on every edit, so the button state follows the postcode length
                    // as the user types.
                    checkValidate()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        // Receives a value only when the view model's registration call succeeds.
        viewModel.couponUserRegistration.observe(viewLifecycleOwner) {
            setFragmentResult(
                KEY_COUPON_TERMS_RESULT,
                bundleOf(
                    KEY_BUNDLE_TERMS_IS_AGREE to true, // 規約同意
                )
            )
            dismiss()
        }

        // A failure leaves the dialog open, so the user can press submit again.
        viewModel.onFailure.observe(viewLifecycleOwner) {
            AlertDialog.Builder(activity).apply {
                setMessage(R.string.coupon_terms_alert)
                setNegativeButton(R.string.coupon_terms_alert_dismiss, null)
                show()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment no longer refers to the destroyed views.
        _binding = null
    }

    /**
     * The button is enabled only when a sex option is selected, the box is checked, and the
     * postcode has exactly 7 characters. For example, "1234567" with Female checked enables it,
     * but "123-4567" (8 characters) does not; only the length is checked, not digits.
     */
    private fun checkValidate() {
        val isSex = binding.tvSexSelectMale.isSelected ||
                binding.tvSexSelectFemale.isSelected ||
                binding.tvSexNotSelect.isSelected
        if (!isSex) {
            binding.btnTermShowCoupon.isEnabled = false
            return
        } else {
            binding.btnTermShowCoupon.isEnabled =
                binding.cbAgree.isChecked && binding.edPostCode.text.length == 7
        }
    }

    /**
     * Falls back to NOT_SELECT's index when neither Male nor Female is selected, which includes
     * the explicit "not select" view.
     */
    private fun getSelectedSex() = when{
        binding.tvSexSelectMale.isSelected -> TermsSex.MALE.index
        binding.tvSexSelectFemale.isSelected -> TermsSex.FEMALE.index
        else -> TermsSex.NOT_SELECT.index
    }

    /**
     * The index, not the enum, is what gets passed to the registration call.
     */
    enum class TermsSex(val index: Int) {
        NOT_SELECT(0),
        MALE(1),
        FEMALE(2),
    }
}
