/*
 * Shows a bottom sheet with a notification toggle, which starts from the fragment arguments, and
 * saves the choice through CouponSettingViewModel. When the save succeeds, couponNotifySetting
 * emits; the fragment then sets a fragment result under KEY_COUPON_SETTING_REQUEST and dismisses
 * itself. Failures are shown as a toast with the throwable's message. A screen-view analytics
 * event is sent from onCreate.
 */
package jp.cytaro.firenze.coupon.feature.list.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.cytaro.firenze.databinding.CouponSettingDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CouponSettingDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: CouponSettingViewModel by viewModel()

    private var _binding: CouponSettingDialogBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.sendScreenViewEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CouponSettingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, the switch starts off.
        binding.toggleSwitchNotify.isChecked = arguments?.getBoolean(KEY_COUPON_SETTING_NOTIFY) ?: false

        binding.buttonCouponSettingSave.setOnClickListener {
            // Sends the switch state at the moment of the click; the outcome comes back through
            // the observers below.
            viewModel.putCouponNotify(binding.toggleSwitchNotify.isChecked)
        }

        viewModel.onFailure.observe(viewLifecycleOwner) { throwable ->
            Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
        }

        viewModel.couponNotifySetting.observe(viewLifecycleOwner) {
            // The bundle holds only an empty string, so the receiver learns that a save succeeded
            // but not the new value.
            setFragmentResult(KEY_COUPON_SETTING_REQUEST, bundleOf(KEY_COUPON_SETTING_BUNDLE to ""))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view hierarchy from being held after the view
        // is gone.
        _binding = null
    }

    companion object {
        const val KEY_COUPON_SETTING_REQUEST = "key_coupon_setting_request"
        const val KEY_COUPON_SETTING_BUNDLE = "key_coupon_setting_bundle"
        const val KEY_COUPON_SETTING_NOTIFY = "key_coupon_setting_notify"
    }
}
