/*
 * Shows one coupon ticket in a dialog that cannot be cancelled, picking its layout from a
 * code-type integer in the arguments, which also carry the shop name, title and code string.
 * onCreate logs a coupon-use analytics event, onCreateView inflates the binding, and onViewCreated
 * fills the views for the chosen type. The close image posts an empty fragment result under
 * KEY_COUPON_TICKET_REQUEST and then dismisses.
 */
package jp.cytaro.firenze.coupon.feature.ticket

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.squareup.picasso.Picasso
import jp.cytaro.firenze.R
import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.analytics.event.CouponEvent
import jp.cytaro.firenze.databinding.CouponTicketDialogBinding
import jp.cytaro.firenze.ui.OKDialogFragment
import jp.cytaro.firenze.util.startActionViewActivity
import org.koin.android.ext.android.get

class CouponTicketDialogFragment : DialogFragment() {

    private var _binding: CouponTicketDialogBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so only
     * touch it while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including recreation from saved state, so one shown
        // ticket can log more than once.
        get<AnalyticsUseCase>().sendLogEvent(CouponEvent.Dialog.CouponUse)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CouponTicketDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With outside-touch cancel also turned off, back presses and taps outside do nothing, so
        // the close image is the only way out.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        binding.apply {
            shopNameText.text = arguments?.getString(KEY_COUPON_TICKET_SHOP_NAME)
            // getInt gives 0 for a missing key, so an absent type shows the title only; with no
            // arguments at all the result is null, no branch runs, and the layout keeps its
            // defaults.
            when (arguments?.getInt(KEY_COUPON_TICKET_CODE_TYPE)) {
                // タイトルのみ表示
                0, 4 -> {
                    tvCodeTitle.isVisible = false
                    tvTicketValue.isVisible = false
                    tvTicketTitle.text = arguments?.getString(
                        KEY_COUPON_TICKET_COUPON_TITLE
                    )
                    tvTicketTitle.isVisible = true
                    couponImageView.isGone = true
                    couponButton.isGone = true
                }
                // コード利用
                1 -> {
                    tvCodeTitle.isVisible = true
                    tvTicketValue.text = arguments?.getString(KEY_COUPON_TICKET_CODE)
                    tvTicketValue.textSize = 48F
                    tvTicketTitle.isGone = true
                    couponImageView.isGone = true
                    couponButton.isGone = true
                }
                // クーポンチケットイメージ利用
                2 -> {
                    tvCodeTitle.isVisible = false
                    tvTicketValue.isVisible = false
                    tvTicketTitle.text = arguments?.getString(KEY_COUPON_TICKET_COUPON_TITLE)
                    // In this type the code string is an image URL: Picasso fits it inside the
                    // image view and shows ic_alert if loading fails.
                    tvTicketTitle.isVisible = true
                    // クーポンイメージ利用
                    Picasso.get()
                        .load(arguments?.getString(KEY_COUPON_TICKET_CODE))
                        .fit()
                        .centerInside()
                        .error(R.drawable.ic_alert)
                        .into(couponImageView)
                    couponButton.isGone = true
                }
                // URL利用
                3 -> {
                    tvCodeTitle.isVisible = false
                    tvTicketValue.isVisible = false
                    // Here the coupon title goes into the code title view, and the image is only
                    // invisible, so it still takes up layout space.
                    tvCodeTitle.text = arguments?.getString(KEY_COUPON_TICKET_COUPON_TITLE)
                    tvCodeTitle.isVisible = true
                    couponImageView.isInvisible = true
                    // The code string is parsed as a URI on each tap; the trailing lambda passed
                    // to startActionViewActivity shows an OK dialog with the browser attention
                    // title and message.
                    couponButton.setOnClickListener {
                        startActionViewActivity(
                            requireContext(),
                            Uri.parse(arguments?.getString(KEY_COUPON_TICKET_CODE))) {
                            OKDialogFragment.show(
                                this@CouponTicketDialogFragment,
                                getString(R.string.browser_attention_dialog_title),
                                getString(R.string.browser_attention_dialog_message)
                            )
                        }
                    }
                }
            }

            ticketCloseImage.setOnClickListener {
                // The empty bundle only signals that the ticket was closed, and it is sent before
                // dismiss so the listener on this key receives it.
                setFragmentResult(
                    KEY_COUPON_TICKET_REQUEST,
                    bundleOf()
                )
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val KEY_COUPON_TICKET_REQUEST = "key_coupon_ticket_request"
        const val KEY_COUPON_TICKET_SHOP_NAME = "key_coupon_ticket_shop_name"
        const val KEY_COUPON_TICKET_CODE_TYPE = "key_coupon_ticket_code_type"
        const val KEY_COUPON_TICKET_CODE = "key_coupon_ticket_code"
        const val KEY_COUPON_TICKET_COUPON_TITLE = "key_coupon_ticket_coupon_title"
    }
}
