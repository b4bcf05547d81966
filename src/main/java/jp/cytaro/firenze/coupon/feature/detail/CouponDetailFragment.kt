/*
 * Fetches one coupon through CouponDetailViewModel, using couponID and isGroupCoupon from the nav
 * arguments, and redraws it in showDetail each time the LiveData changes. Using the coupon is a
 * chain of calls. The registration check answers through isUserInfoRegistered. A registered user,
 * or an agreement in the terms dialog, leads to onUseCouponClick. The viewEvent flow then brings
 * UseCoupon back to onUseCoupon, and a posted use result opens the ticket from the detail already
 * loaded. Both dialogs belong to childFragmentManager, and their results return through listeners
 * set in onCreate on the fragment's own lifecycle, so they survive the view being recreated.
 */
package jp.cytaro.firenze.coupon.feature.detail

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Locale
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.CouponColor
import jp.cytaro.firenze.coupon.feature.CouponTypeForDisplay
import jp.cytaro.firenze.coupon.feature.list.term.CouponTermsFragment
import jp.cytaro.firenze.coupon.feature.question.CouponQuestionnaireParameter
import jp.cytaro.firenze.coupon.feature.ticket.CouponTicketDialogFragment
import jp.cytaro.firenze.databinding.CouponDetailFragmentBinding
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse.CouponDetail
import jp.cytaro.firenze.util.observeEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows one coupon (own company or group company) and lets the user favour it and use it.
 *
 * Using a coupon goes: registration check (the terms dialog first when the user has not registered
 * yet), a fresh look at the coupon when its stock is limited, the use request, and the ticket. When
 * the ticket closes the coupon is fetched again, and a questionnaire coupon opens its
 * questionnaire.
 */
class CouponDetailFragment : Fragment() {

    /**
     * Implemented by the hosting activity, which hands the new favourite state back to the list.
     */
    interface Listener {
        /**
         * Called each time couponFavorite emits, always with the coupon ID from the nav arguments.
         */
        fun updateFavorite(couponId: Int, isFavorite: Boolean)
    }

    /**
     * These tags let the registration observer and showTicket find a dialog that is already
     * attached, so a second copy is not stacked on top.
     */
    companion object {
        private const val TAG_TERMS = "CouponTermsFragment"
        private const val TAG_TICKET = "CouponTicketDialogFragment"
    }

    private var _binding: CouponDetailFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val args: CouponDetailFragmentArgs by navArgs()

    /**
     * Koin's delegate scopes the view model to this fragment, so couponDetail survives a
     * configuration change but not the fragment itself.
     */
    private val viewModel: CouponDetailViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so a view recreated from the back stack alone does not send a second
        // screen view.
        viewModel.sendScreenViewEvent()

        // The terms dialog is shown with childFragmentManager, so its result arrives there.
        childFragmentManager.setFragmentResultListener(
            CouponTermsFragment.KEY_COUPON_TERMS_RESULT,
            this,
        ) { _, result ->
            if (result.getBoolean(CouponTermsFragment.KEY_BUNDLE_TERMS_IS_AGREE)) {
                // An agreement goes straight on to the use step without asking for registration
                // again. A refusal leaves the screen unchanged.
                viewModel.onUseCouponClick(args.couponID, args.isGroupCoupon)
            }
        }

        // The ticket dialog's result bundle is never read; any result under this key only means
        // the ticket was closed.
        childFragmentManager.setFragmentResultListener(
            CouponTicketDialogFragment.KEY_COUPON_TICKET_REQUEST,
            this,
        ) { _, _ -> onTicketClosed() }

        // The detail survives a configuration change in the ViewModel, so it is fetched only once.
        if (viewModel.couponDetail.value == null) {
            viewModel.fetchCouponDetail(args.couponID, args.isGroupCoupon)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CouponDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dismissButton.setOnClickListener { requireActivity().finish() }
        // The new favourite state is not set here. It comes back through couponFavorite, so the
        // icon shows the server's answer.
        binding.favoriteImage.setOnClickListener { viewModel.postCouponFavorite(args.couponID) }
        // Group coupons cannot be favoured.
        binding.favoriteImage.isVisible = !args.isGroupCoupon
        // Starts the use chain with the registration check. The button is disabled while
        // isFetching is true, so a tap cannot start a second check during a request.
        binding.btnCouponUse.setOnClickListener { viewModel.getCouponUserInfoIsRegistered() }

        // Every new detail redraws the whole card. A refetch after the ticket closes therefore
        // also refreshes the usage count and the favourite icon.
        viewModel.couponDetail.observe(viewLifecycleOwner) { showDetail(it) }

        viewModel.isFetching.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
            binding.btnCouponUse.isEnabled = !it
        }

        // Besides updating the icon, the state is passed to the host activity if it implements
        // Listener. Any other host is passed over by the safe cast.
        viewModel.couponFavorite.observe(viewLifecycleOwner) { isFavorite ->
            binding.favoriteImage.isSelected = isFavorite
            (activity as? Listener)?.updateFavorite(args.couponID, isFavorite)
        }

        // A user who is not registered gets the terms dialog only when none with TAG_TERMS is
        // attached yet. The agreement comes back through the result listener set in onCreate.
        viewModel.isUserInfoRegistered.observeEvent(viewLifecycleOwner) { isRegistered ->
            if (isRegistered) {
                viewModel.onUseCouponClick(args.couponID, args.isGroupCoupon)
            } else if (childFragmentManager.findFragmentByTag(TAG_TERMS) == null) {
                CouponTermsFragment().show(childFragmentManager, TAG_TERMS)
            }
        }

        // The posted value is not read. The ticket is built from the detail already loaded, and
        // nothing opens while that detail is null.
        viewModel.useCoupon.observe(viewLifecycleOwner) {
            viewModel.couponDetail.value?.let { showTicket(it) }
        }

        viewModel.onFailure.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again on the next start. onUseCoupon therefore runs only while the screen is at least
        // started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewEvent.collect { event ->
                    when (event) {
                        CouponDetailViewModel.ViewEvent.UseCoupon -> onUseCoupon()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }

    /**
     * A coupon that was used already and may be shown again opens its ticket without a new use;
     * every other coupon is sent to the server, which refuses one that can no longer be used.
     */
    private fun onUseCoupon() {
        // Nothing happens while no detail has been loaded.
        val detail = viewModel.couponDetail.value ?: return
        // Example: with canUseCoupon false and canCouponRedisplay true, the earlier ticket is
        // shown again with no request. With canUseCoupon true, or with both flags false, the use
        // request goes to the server.
        if (!detail.canUseCoupon && detail.canCouponRedisplay) {
            viewModel.clearLoading()
            showTicket(detail)
        } else {
            viewModel.useCouponRequest(args.couponID, args.isGroupCoupon)
        }
    }

    private fun showTicket(detail: CouponDetail) {
        // A restored ticket dialog is already on screen after a configuration change.
        if (childFragmentManager.findFragmentByTag(TAG_TICKET) != null) return
        // The ticket receives only the shop name, code type, code and title, so anything it shows
        // has to come through these four keys.
        CouponTicketDialogFragment().apply {
            arguments = bundleOf(
                CouponTicketDialogFragment.KEY_COUPON_TICKET_SHOP_NAME to detail.shopName,
                CouponTicketDialogFragment.KEY_COUPON_TICKET_CODE_TYPE to detail.couponCodeType,
                CouponTicketDialogFragment.KEY_COUPON_TICKET_CODE to detail.couponCode,
                CouponTicketDialogFragment.KEY_COUPON_TICKET_COUPON_TITLE to detail.ticketTitle,
            )
        }.show(childFragmentManager, TAG_TICKET)
    }

    /**
     * Fetches the coupon again so usage and limits are current, and opens the questionnaire when
     * the coupon asks for one that has not been answered yet.
     */
    private fun onTicketClosed() {
        // The detail is read before the refetch begins, so the questionnaire check uses the coupon
        // as it stood when the ticket was open. A null detail skips the questionnaire.
        val detail = viewModel.couponDetail.value
        viewModel.fetchCouponDetail(args.couponID, args.isGroupCoupon)
        if (detail?.hasQuestionnaireButton == true) {
            findNavController().navigate(
                CouponDetailFragmentDirections.couponDetailFragmentToCouponQuestionnaireFragment(
                    CouponQuestionnaireParameter.Coupon(couponID = detail.id.toString())
                )
            )
        }
    }

    private fun showDetail(detail: CouponDetail) {
        // Example: the remainder picks one of ten backgrounds, so id 123 gives 3 and shares its
        // colour with id 13.
        binding.couponDetailFrame.setBackgroundResource(
            CouponColor.setBackgroundCouponColor(detail.id % 10)
        )

        // クーポン画像
        if (detail.midImageUrl.isNullOrEmpty()) {
            binding.ivCouponDetailHead.setImageResource(R.mipmap.ic_launcher)
        } else {
            // fit() sizes the image to the view's measured size, so Picasso waits until the view
            // has been laid out before loading.
            Picasso.get().load(detail.midImageUrl).fit().centerCrop()
                .into(binding.ivCouponDetailHead)
        }

        // 店舗アイコン
        if (detail.thumbShopImageUrl.isNullOrEmpty()) {
            binding.ivCouponDetailShopIcon.setImageResource(R.drawable.coupon_default_shop_icon)
        } else {
            Picasso.get().load(detail.thumbShopImageUrl).into(binding.ivCouponDetailShopIcon)
        }

        binding.tvCouponDetailTitle.text = detail.title
        binding.tvCouponDetailShopName.text = detail.shopName
        // A coupon with no value passes an empty string, and the coupon type decides what the text
        // shows.
        binding.tvCouponDetailValue.text =
            CouponTypeForDisplay.setValueText(detail.couponType, detail.couponValue.orEmpty())
        binding.tvCouponDetailTypeName.text = CouponTypeForDisplay.setTypeText(detail.couponType)
        binding.tvCouponDetailExplanation.text = detail.explanation

        // The server date starts with yyyy-MM-dd and is shown as yyyy.MM.dd, as in the list.
        val availableEndText = detail.availableEnd
            ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(it) }
            ?.let { DateFormat.format("yyyy.MM.dd", it) as String }
            .orEmpty()
        // SimpleDateFormat.parse reads only the leading yyyy-MM-dd part, so any time text after it
        // is ignored. A string that does not start with such a date makes parse throw
        // ParseException, which nothing here catches. A null end date leaves the date part empty,
        // and the line is hidden anyway when isNoDeadline is true.
        binding.tvCouponDetailAvailableEnd.text =
            getString(R.string.coupon_until_text, availableEndText)
        binding.tvCouponDetailAvailableEnd.isVisible = !detail.isNoDeadline

        // Uses so far against the per-person limit; a limit of 0 means unlimited.
        binding.useLimitFrame.isVisible = detail.personLimit > 0
        binding.tvCouponDetailUseLimit.isVisible = detail.personLimit > 0
        // Example: personUsage 2 with personLimit 5 shows "2/5". With a limit of 0 the text is
        // still set, but both it and its frame are hidden.
        binding.tvCouponDetailUseLimit.text = "${detail.personUsage}/${detail.personLimit}"

        // Set again here so that a refetched detail replaces whatever state couponFavorite set
        // last.
        binding.favoriteImage.isSelected = detail.isFavorite
    }
}
