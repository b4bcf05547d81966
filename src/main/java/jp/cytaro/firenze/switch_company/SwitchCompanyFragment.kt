/*
 * Lists the stored companies, lets the user sign in to one or delete one after a confirmation
 * dialog, and tells the hosting activity when a login succeeds. Row taps go from the adapter
 * callback to the view model. Results come back through LiveData observed in onViewCreated, which
 * updates the adapter, shows a toast or opens a dialog. Delete mode is a flag on the adapter that
 * the options menu toggles. onPrepareOptionsMenu reads that flag, so every toggle is followed by
 * invalidateOptionsMenu.
 */
package jp.cytaro.firenze.switch_company

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.SwitchCompanyFragmentBinding
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.util.LogoutUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SwitchCompanyFragment : Fragment() {

    interface Listener {
        fun loginCompletedSuccessfully()
    }

    private lateinit var adapter: SwitchCompanyAdapter
    private lateinit var listener: Listener
    private val vm by viewModel<SwitchCompanyViewModel>()

    /**
     * Set when the first sign-out job starts and never cleared here, so later calls to
     * signOutForUserEnabled return without launching another job.
     */
    private var signOutLocker = false


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Checking at attach time makes a wrong host fail at once, and ensures the lateinit
        // listener is assigned before any login result can reach it.
        if (context is Listener) {
            listener = context
        } else {
            throw IllegalAccessException("Activity needs to implement Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: SwitchCompanyFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.switch_company_fragment, container, false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.switchCompanyViewModel = vm

        //region ********** RecyclerView Init
        binding.recycler.apply {
            // 直線方向レイアウト
            layoutManager = LinearLayoutManager(context)
            // 区切り線
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager(context).orientation))
            // The adapter passes a delete flag with the tapped item. True opens a confirmation
            // dialog and deletes only on OK. False signs in with the item's companyKey and
            // authUID. The fragment field must be set here because the observers and menu handlers
            // all read it.
            this@SwitchCompanyFragment.adapter = SwitchCompanyAdapter { delete, item ->
                Timber.d("registerCompany: $item")
                if (delete) {
                    // just delete company information
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.switch_company_delete_alert_title)
                        .setMessage(R.string.switch_company_delete_alert_message)
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .setPositiveButton(R.string.dialog_ok) { _, _ ->
                            vm.delete(item)
                        }
                        .show()
                } else {
                    // login
                    vm.signIn(item.companyKey, item.authUID)
                }
            }
            adapter = this@SwitchCompanyFragment.adapter
        }
        //endregion ********** RecyclerView Init

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate toasts or adapter updates.
        vm.failure.observe(viewLifecycleOwner, { e ->
            Timber.d("SwitchCompany failure: ${e.message}")
            Toast.makeText(context, R.string.switch_company_login_failure_message, Toast.LENGTH_SHORT).show()
        })

        vm.companies.observe(viewLifecycleOwner, { word ->
            adapter.addAll(word)
        })

        // success login
        vm.loginCompletedSuccessfully.observe(viewLifecycleOwner, { complete ->
            if(complete) {
                listener.loginCompletedSuccessfully()
                // LiveData replays its latest value to a new observer. Resetting it to false keeps
                // a recreated view from reporting the same login to the listener a second time.
                vm.loginCompletedSuccessfully.value = false
            }
        })

        vm.onSuccessDelete.observe(viewLifecycleOwner, { user ->
            adapter.delete(user)
        })

        // Every emission opens the dialog, whatever its value. Because the dialog cannot be
        // cancelled, the positive button is the only way to close it.
        vm.isSwitchUserEnabled.observe(viewLifecycleOwner, {
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setCancelable(false)
                builder.setMessage(R.string.switch_company_user_enable_alert_message)
                builder.setPositiveButton(R.string.switch_company_user_enable_alert_positive) { _, _ ->
                    signOutForUserEnabled()
                }
                builder.show()
            }
        })

    }


    private fun signOutForUserEnabled() {
        if(signOutLocker) {
            return
        }

        signOutLocker = true
        // Runs off the main thread and outside the fragment lifecycle. The application context is
        // taken before the job starts, so it stays usable after the fragment has been detached.
        val appCtx = requireContext().applicationContext
        // The view-model sign-out finishes before the logout broadcast is sent, because both run
        // in order inside the same coroutine.
        GlobalScope.launch(Dispatchers.Default) {
            vm.signOutForUserEnabled()

            LogoutUtil.sendLogoutBroadcastIntent(appCtx, LogoutType.USER_OP_LOGOUT)
        }
    }


    //region ********** OptionsMenu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.switch_company, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both items flip the adapter's delete mode and rebind every row. They then invalidate the
        // menu so onPrepareOptionsMenu swaps which item is shown. Any other id falls through to
        // the default handling.
        return when(item.itemId) {
            R.id.menu_switch_company_edit -> {
                adapter.let {
                    it.isDeleteMode = true
                    it.notifyDataSetChanged()
                }

                activity?.invalidateOptionsMenu()

                true
            }
            R.id.menu_switch_company_cancel -> {
                adapter.let {
                    it.isDeleteMode = false
                    it.notifyDataSetChanged()
                }

                activity?.invalidateOptionsMenu()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val editItem = menu.findItem(R.id.menu_switch_company_edit)
        val doneItem = menu.findItem(R.id.menu_switch_company_cancel)
        // Exactly one of the two items is visible at a time. In delete mode the cancel item is
        // shown; otherwise the edit item is shown.
        if(adapter.isDeleteMode) {
            editItem.isVisible = false
            doneItem.isVisible = true
        } else {
            editItem.isVisible = true
            doneItem.isVisible = false
        }

    }
    //endregion ********** OptionsMenu

}
