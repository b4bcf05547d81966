/*
 * Lists the shops of the company whose companyId comes from the navigation arguments, with a
 * search field that refilters the list. On view creation it observes couponShops, requests an
 * initial list, and wires the search field. Each emitted list rebuilds the adapter, and a tapped
 * shop opens the shop screen with its id, name and the same companyId. Typing is debounced by
 * 500ms before the view model is queried again. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package jp.cytaro.firenze.coupon.feature.list.shopsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import jp.cytaro.firenze.R
import jp.cytaro.firenze.coupon.feature.list.shop.ShopAdapter
import jp.cytaro.firenze.databinding.CouponAllShopFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CouponAllShopFragment : Fragment() {

    private var _binding: CouponAllShopFragmentBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null
     * then.
     */
    private val binding get() = _binding!!
    /**
     * Created lazily, so args.companyId is read on first access, after the fragment's arguments
     * are set.
     */
    private val viewModel: CouponAllShopViewModel by viewModel {
        parametersOf(args.companyId)
    }
    private val args: CouponAllShopFragmentArgs by navArgs()

    /**
     * This scope is not tied to the fragment lifecycle. Only searchJob is cancelled, in
     * onDestroyView.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, not in the view callbacks, so recreating the view does not resend
        // the event.
        viewModel.sendScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CouponAllShopFragmentBinding.inflate(inflater, container, false)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(R.string.coupon_shop_list_page_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.setNavigationOnClickListener {
            // If the activity is not an AppCompatActivity, or no NavHostFragment has that id, the
            // chain yields null and nothing happens.
            val navHostFragment =
                (activity as AppCompatActivity?)?.supportFragmentManager?.findFragmentById(R.id.coupon_nav_host_fragment) as? NavHostFragment
            navHostFragment?.navController?.navigateUp()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Each emission replaces the whole adapter. Null data sets the adapter to null, which
        // empties the list.
        viewModel.couponShops.observe(viewLifecycleOwner) { data ->
            binding.recyclerView.adapter = data?.let {
                ShopAdapter(it) { shop ->
                    findNavController().navigate(
                        CouponAllShopFragmentDirections.actionCouponAllShopFragmentToCouponShopFragment(
                            shop.shopId,
                            shop.name,
                            args.companyId
                        )
                    )
                }
            }
        }
        // Runs after the observer is attached, so the initial request's result is delivered to it.
        viewModel.getCouponShops(null)
        setupSearchField()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        searchJob?.cancel()
        searchJob = null
        _binding = null
    }

    private fun setupSearchField() {
        // Remembers the last text handled, so a callback with unchanged text starts no new search.
        var preText = ""
        binding.searchEditText.doOnTextChanged { text, _, _, _ ->
            if (preText != text.toString()) {
                preText = text.toString()
                // Cancelling the pending job keeps only the latest text. Typing "a" then "ab"
                // within 500ms cancels the "a" job during its delay, so only "ab" is sent.
                searchJob?.cancel()
                // Debounce: only search once typing has paused
                searchJob = coroutineScope.launch {
                    if (text != null) {
                        delay(500)
                        viewModel.getCouponShops(text.toString())
                    }
                }
            }
        }
        binding.textInputLayout.setEndIconOnClickListener {
            // Clearing fires the text listener with "", so after the delay an empty string, not
            // null, is searched.
            binding.searchEditText.text?.clear()
        }
    }

}
