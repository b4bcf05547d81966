/*
 * Inflates the web view layout as the content of a dialog and keeps its binding only while that
 * view exists. Nothing else is configured here, so the WebView's settings and content come only
 * from the layout.
 */
package jp.cytaro.firenze.coupon.feature.list.term

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import jp.cytaro.firenze.databinding.CouponWebViewBinding

/**
 * Shows the coupon terms of use in a WebView, over the terms dialog. The dialog closes with back
 * or a touch outside.
 *
 * The address of the terms page is nowhere in the code, so no page is loaded yet; the WebView is
 * where it goes once the address is known.
 */
class CouponTermsWebViewFragment : DialogFragment() {

    private var _binding: CouponWebViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because a DialogFragment puts the returned view into its own
        // dialog.
        _binding = CouponWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained.
        _binding = null
    }
}
