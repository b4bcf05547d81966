/*
 * Shows a bottom sheet where the user edits a group coupon company's favourite and notify
 * settings, prefilled from the fragment arguments. Save sends the switch states and company id to
 * GroupCouponSettingViewModel. A failure shows a toast. Each groupCompanySettings emission
 * refreshes the shared CouponViewModel's company list and closes the sheet.
 */
package jp.cytaro.firenze.coupon.feature.list.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.cytaro.firenze.coupon.feature.list.CouponViewModel
import jp.cytaro.firenze.coupon.model.GroupCouponSettings
import jp.cytaro.firenze.databinding.CouponGroupSettingDialogBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** グループクーポンの企業ごとの設定（お気に入り・通知）ダイアログ */
class GroupCouponSettingDialogFragment : BottomSheetDialogFragment() {
    private val viewModel: GroupCouponSettingViewModel by viewModel()
    /**
     * Shared with the host, so the refresh reaches the list behind this sheet.
     */
    private val parentViewModel: CouponViewModel by sharedViewModel()

    private var _binding: CouponGroupSettingDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent in onCreate so it fires once per fragment instance, not on every view recreation.
        viewModel.sendScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CouponGroupSettingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both arguments are required; a missing one throws IllegalArgumentException here.
        val targetCompanyId = requireNotNull(
            arguments?.getString(KEY_COUPON_SETTING_TARGET_COMPANY),
        )
        val couponSetting = requireNotNull(
            arguments?.getParcelable<GroupCouponSettings>(KEY_COUPON_SETTING),
        )

        binding.toggleSwitchFavorite.isChecked = couponSetting.showAbove

        binding.toggleSwitchNotify.isChecked = couponSetting.notifyEnabled

        // The switches are read at click time, so the saved values are whatever the user last
        // toggled.
        binding.buttonCouponSettingSave.setOnClickListener {
            viewModel.putCouponCompanySetting(
                targetCompanyId = targetCompanyId,
                showAbove = binding.toggleSwitchFavorite.isChecked,
                notifyEnabled = binding.toggleSwitchNotify.isChecked,
            )
        }

        viewModel.onFailure.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }

        // Bound to the view lifecycle, so collection stops when the view is destroyed and no
        // dismiss runs on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupCompanySettings.collectLatest {
                parentViewModel.updateGroupCouponCompanyList()

                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no view reference after the view is destroyed.
        _binding = null
    }

    companion object {
        const val KEY_COUPON_SETTING_REQUEST = "key_coupon_setting_request"
        const val KEY_COUPON_SETTING_BUNDLE = "key_coupon_setting_bundle"
        const val KEY_COUPON_SETTING_TARGET_COMPANY = "key_coupon_setting_target_company"
        const val KEY_COUPON_SETTING = "key_coupon_setting_"
    }
}
