/*
 * Shows the talk room lists as swipeable pages with one tab per room type, and adds a search
 * action to the host activity's menu. The view binding lives only between onCreateView and
 * onDestroyView. The page adapter is set before the tab mediator is attached. The menu provider is
 * tied to the view lifecycle, so it is removed whenever the view is destroyed.
 */
package jp.cytaro.firenze.talk.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import com.google.android.material.tabs.TabLayoutMediator

import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkSearchActivity
import jp.cytaro.firenze.databinding.TalkRoomListHolderFragmentBinding
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.ui.BaseFragment

class TalkRoomListHolderFragment : BaseFragment() {
    
    companion object {
        fun newInstance() = TalkRoomListHolderFragment()
    }
    
    private var _binding: TalkRoomListHolderFragmentBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = TalkRoomListHolderFragmentBinding.inflate(inflater, container, false)
        .also { _binding = it }
        .root
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // This must come before TabLayoutMediator.attach(), which throws if the ViewPager2 has no
        // adapter.
        binding.viewPager.adapter = TalkRoomListHolderAdapter(this)
        
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (TalkRoomType.fromPosition(position)) {
                TalkRoomType.TRT_GROUP -> resources.getString(R.string.talk_room_list_holder_tab_name_group)
                TalkRoomType.TRT_ONE_TO_ONE -> resources.getString(R.string.talk_room_list_holder_tab_name_one_to_one)
            }
        }.attach()
        
        // With viewLifecycleOwner and RESUMED, the menu item shows only while this view is
        // resumed. Each recreated view registers a fresh provider instead of piling up duplicates.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_talk, menu)
                }
                
                // Returning true consumes the search click; false leaves other items to other menu
                // providers.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                    R.id.search -> startActivity(TalkSearchActivity.newIntent(requireContext()))
                        .let {
                            true
                        }
                    
                    else -> false
                }
                
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }
}
