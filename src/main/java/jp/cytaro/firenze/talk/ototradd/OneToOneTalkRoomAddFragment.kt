/*
 * Runs the one-to-one talk room screen: it shows a checkable user list, and its menu item calls
 * vm.createOneToOneTalkRoomRequest. onCreateView builds the binding and adapter first, because the
 * observers set up afterwards in onActivityCreated push lists into that adapter. Those observers
 * feed the model list to the adapter, open the shop dialog, show toasts and finish the activity on
 * request. A shop chosen in the dialog comes back through the back stack entry's saved state and
 * goes to vm.updateCurrentShop.
 */
package jp.cytaro.firenze.talk.ototradd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.OneToOneTalkRoomAddFragmentBinding
import jp.cytaro.firenze.ext.safeNavigateIgnore
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.observeEvent

import org.koin.androidx.viewmodel.ext.android.viewModel

class OneToOneTalkRoomAddFragment : BaseFragment() {

    companion object {

        fun newInstance(): OneToOneTalkRoomAddFragment {
            return OneToOneTalkRoomAddFragment()
        }
    }

    /**
     * Resolved lazily through Koin the first time it is accessed.
     */
    private val vm: OneToOneTalkRoomAddViewModel by viewModel()
    /**
     * Assigned in onCreateView; the modelList observer relies on it already being set.
     */
    private lateinit var oneToOneTalkRoomAdapter: OneToOneTalkRoomAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.one_to_one_talk_room_add, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button goes through onBack, so it respects the same lock as system
            // back.
            android.R.id.home -> {
                onBack()
                true
            }
            R.id.one_to_one_talk_room_add -> {
                vm.createOneToOneTalkRoomRequest()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = OneToOneTalkRoomAddFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = vm
        // The view lifecycle owner is used so row bindings stop observing once this view is
        // destroyed.
        oneToOneTalkRoomAdapter = OneToOneTalkRoomAdapter(requireContext(), viewLifecycleOwner, vm)
        binding.list.run {
            adapter = oneToOneTalkRoomAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireActivity().onBackPressedDispatcher.also {
            // Tied to viewLifecycleOwner, so the callback is removed with the view; it catches
            // system back so screenMoveLock applies there too.
            it.addCallback(viewLifecycleOwner) {
                onBack()
            }
        }

        // Progress is shown until the first list arrives. The first emission decrements with the
        // tag and clears it, so if three lists come in, there is still only one decrement.
        var progressTag: String? = vm.showsProgress.increment()
        vm.modelList.observe(viewLifecycleOwner, Observer {
            oneToOneTalkRoomAdapter.submitList(it)
            progressTag?.let { tagBuilder ->
                vm.showsProgress.decrement(tagBuilder)
                progressTag = null
            }
        })

        vm.shopDialogOpenRequest.observeEvent(viewLifecycleOwner) {
            // The dialog only opens for two or more shops; with zero or one, nothing happens.
            if (it.size <= 1) return@observeEvent
            val directions = OneToOneTalkRoomAddFragmentDirections.actionOneToOneTalkRoomAddFragmentToShopListDialogFragment(
                it.toTypedArray()
            )
            findNavController().safeNavigateIgnore(directions)
        }

        vm.toastRequest.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        vm.finishRequest.observeEvent(viewLifecycleOwner) {
            // Only a true value finishes the activity; false is ignored.
            if (!it) return@observeEvent
            requireActivity().finish()
        }


        // If there is no current back stack entry, the dialog result is never observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            getLiveData<Event<MyPageShop>>(SHOP_LIST_DIALOG_RETURN).observeEvent(viewLifecycleOwner){
                vm.updateCurrentShop(it)
            }
        }
    }

    private fun onBack() {
        // While the lock is set, back is consumed and does nothing, because the dispatcher
        // callback stays enabled.
        if (vm.screenMoveLock) return
        requireActivity().finish()
    }
}
