/*
 * Shows a searchable list of shops backed by ShopFilterSharedViewModel, which is shared through
 * Koin. onCreateView builds the adapter and onActivityCreated feeds it from
 * modifiedShopFilterList. The toolbar search box narrows the rows through the adapter's filter.
 * The apply menu item calls the view model's apply and pops the screen. Destroying the view always
 * calls rollback.
 */
package jp.cytaro.firenze.shift.feature.vacancy.filter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import java.lang.reflect.Field
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.ShopFilterFragmentBinding
import jp.cytaro.firenze.log.ed
import jp.cytaro.firenze.shift.feature.shiftlist.common.BaseShiftFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ShopFilterFragment : BaseShiftFragment() {
    private val viewModel by sharedViewModel<ShopFilterSharedViewModel>()

    /**
     * This is assigned in onCreateView. The search listeners read it only when the query text
     * changes or the box closes, not when they are registered.
     */
    lateinit var filterAdapter: ShiftVacancyFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked, so neither the search box nor
        // the apply item would appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.shift_vacancy_filter_menu, menu)

        val searchViewItem = menu.findItem(R.id.shop_search)
        val searchView = searchViewItem.actionView as SearchView
        searchView.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning true marks the submit as handled. Filtering has already happened as
                // the text changed, so submit only drops focus.
                override fun onQueryTextSubmit(s: String): Boolean {
                    clearFocus()
                    return true
                }

                // Every keystroke filters the list again. Returning false keeps the SearchView's
                // default handling.
                override fun onQueryTextChange(s: String): Boolean {
                    filterAdapter.filter(s)
                    return false
                }
            })
            // Closing restores the full list. Returning false still lets the SearchView clear its
            // text and collapse.
            setOnCloseListener {
                filterAdapter.clearFilter()
                false
            }
        }

        val searchTextView: TextView = searchView.findViewById(R.id.search_src_text)
        // setTextCursorDrawable exists only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            searchTextView.setTextCursorDrawable(R.drawable.searchview_cursor)
        } else {
            // Older platforms have no public API for the cursor drawable, so it is set via reflection.
            Timber.d("searchTextView: dirty hack.")
            try {
                val cursorRef: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                cursorRef.isAccessible = true
                cursorRef.set(searchTextView, R.drawable.searchview_cursor)
            } catch (e: Throwable) {
                ed(e) { "searchTextView setting failure." }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true consumes the item. Every other item returns false, so other handlers
            // can take it.
            R.id.apply -> {
                viewModel.apply()
                findNavController().popBackStack()
                true
            }
            else -> false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        shiftTypeSelectViewModel.updateBaseTitle(resources.getString(R.string.shop_filter_title), null)

        val binding = ShopFilterFragmentBinding.inflate(inflater, container, false)

        binding.apply {
            this.filterViewModel = viewModel
            this.lifecycleOwner = viewLifecycleOwner
            list.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                filterAdapter = ShiftVacancyFilterAdapter(viewModel, viewLifecycleOwner)
                adapter = filterAdapter
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.apply {
            // Observing with viewLifecycleOwner stops updates once the view is gone. The copy
            // gives the adapter a new list instance, because ListAdapter ignores a submission of
            // the instance it already holds.
            modifiedShopFilterList.observe(viewLifecycleOwner) {
                filterAdapter.modifyList(it.toMutableList())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, including right after apply has popped the screen.
        viewModel.rollback()
    }
}
