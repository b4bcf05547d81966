/*
 * Hosts the talk search screen: a toolbar with an expanded SearchView above a navigation host.
 * Submitted queries go to the shared TalkSearchSharedStateViewModel through startNewSearch, and
 * the fragments under the nav host show the results. On first creation the nav controller moves
 * from the empty start fragment to the search fragment. For the up button, the activity first asks
 * the nav host's first child fragment, if it implements BackKeyCallback, which transition to take.
 * It falls back to ordinary up navigation only when no answer comes back.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import jp.cytaro.firenze.databinding.TalkSearchActivityBinding
import jp.cytaro.firenze.log.ed
import jp.cytaro.firenze.talksearch.EmptyFragmentDirections
import jp.cytaro.firenze.talksearch.TalkSearchSharedStateViewModel
import jp.cytaro.firenze.ui.BaseActivity
import jp.cytaro.firenze.util.transition

import org.koin.androidx.viewmodel.ext.android.getViewModel

import timber.log.Timber

class TalkSearchActivity : BaseActivity() {

    private lateinit var vm: TalkSearchSharedStateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = TalkSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        val searchView = binding.searchView

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        vm = getViewModel()

        navController().let { controller ->
            val appBarConfiguration = AppBarConfiguration(controller.graph, null, { false })
            setupActionBarWithNavController(controller, appBarConfiguration)
        }

        val searchTextView =
            searchView.findViewById<TextView>(R.id.search_src_text)

        // API 29 added a public setter for the cursor drawable. Older versions reach the private
        // TextView field by reflection, and any failure there is caught and logged so the screen
        // still opens with the stock cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            searchTextView.setTextCursorDrawable(R.drawable.searchview_cursor)
        } else {
            Timber.d("searchTextView: dirty hack.")
            try {
                val mCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    .apply { isAccessible = true }
                mCursorDrawableRes.set(searchTextView, R.drawable.searchview_cursor)
            } catch (t: Throwable) {
                ed(t) { "searchTextView setting failure." }
            }
        }

        searchView.onActionViewExpanded()
        searchView.queryHint = searchView.resources.getString(R.string.talk_search_hint)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean =
                if (query != null) {
                    search(query)
                    searchView.clearFocus()
                    true
                } else {
                    false
                }

            // Typing alone never starts a search; only a submit does.
            override fun onQueryTextChange(newText: String?): Boolean = false
        })

        // After recreation the nav controller restores its own back stack, so navigating again
        // here would stack a second search fragment.
        if (savedInstanceState == null) {
            navController().navigate(
                EmptyFragmentDirections.actionEmptyFragmentToTalkSearchFragment()
            )
        }
    }

    private fun navController(): NavController =
        findNavController(R.id.nav_host_fragment)

    private fun search(query: String) {
        vm.startNewSearch(query)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = navController()

        return getCallback()
            ?.onBackButtonOrBackKeyPressed()
            ?.transition(navController, this)
            ?: navController.navigateUp()
    }

    private fun getCallback(): TalkSearchSharedStateViewModel.BackKeyCallback? {
        // The first child fragment of the nav host handles the back key, if it implements the callback.
        val navFragment = getTopFragment() as NavHostFragment?

        val talkSearchFragment = navFragment?.childFragmentManager?.fragments?.firstOrNull()

        val bouncerFragment = talkSearchFragment?.takeIf { it is TalkSearchSharedStateViewModel.BackKeyCallback }

        return bouncerFragment as? TalkSearchSharedStateViewModel.BackKeyCallback
    }

    companion object {
        fun newIntent(from: Context): Intent = Intent(from, TalkSearchActivity::class.java)
    }
}
