/*
 * Hosts the talk search screen, a ViewPager2 with one page per search type, linked to a TabLayout.
 * Tab labels start as fixed strings. They are replaced with hit-count variants whenever the
 * activity-scoped view model publishes new totals. A talk room open request from that view model
 * starts the talk room activity. Back presses go through onBackButtonOrBackKeyPressed, and
 * transition applies the resulting BackAction. The binding exists only between onCreateView and
 * onDestroyView, so every view access must stay inside that window.
 */
package jp.cytaro.firenze.talksearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import com.google.android.material.tabs.TabLayoutMediator

import jp.cytaro.firenze.R
import jp.cytaro.firenze.TalkRoomActivity
import jp.cytaro.firenze.databinding.TalkSearchFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.observeEvent
import jp.cytaro.firenze.util.transition

class TalkSearchFragment : BaseFragment(),TalkSearchSharedStateViewModel.BackKeyCallback {
    /** Viewビバインディング。 */
    private var _binding: TalkSearchFragmentBinding? = null

    /** Viewビバインディング。生成前と破棄後はアクセス禁止。 */
    private val binding get() = _binding!!

    private var callback: OnBackPressedCallback? = null

    /**
     * ViewModel
     *
     * アクティビティのスコープで共有される。
     */
    private val vm: TalkSearchSharedStateViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started, and removes it when the fragment is destroyed.
        callback=requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController()
            onBackButtonOrBackKeyPressed().transition(findNavController(),requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = TalkSearchFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment makes the tab pages its child fragments.
        binding.viewPager.adapter = TalkSearchAdapter(this)

        // TabLayoutMediatorでViewPager2のPagerAdapterとTabLayoutを接続
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (TalkSearchType.from(position)) {
                // The when is exhaustive, so adding a TalkSearchType constant fails to compile
                // until it gets a label here.
                TalkSearchType.TST_TALK_ROOM_NAME -> resources.getString(R.string.talk_search_tab_name_room)
                TalkSearchType.TST_TALK_MESSAGE -> resources.getString(R.string.talk_search_tab_name_message)
            }
        }.attach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // トーク名での検索結果ヒット数が変化したときタブの名前を変える
        vm.talkRoomNameSearchResultTotalHits.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // These observers replace the labels set by the mediator, and a tab that does not
                // exist is skipped.
                val tab = binding.tabLayout.getTabAt(TalkSearchType.TST_TALK_ROOM_NAME.ordinal)
                    ?: return@observe
                // A negative total such as -1 restores the plain label. A total of 0 or more shows
                // the count, e.g. 3 goes into the with-result string.
                tab.text = if (it >= 0) {
                    resources.getString(R.string.talk_search_tab_name_room_with_result, it)
                } else {
                    resources.getString(R.string.talk_search_tab_name_room)
                }
            }

        // トーク本文での検索結果ヒット数が変化したときタブの名前を変える
        vm.talkMessageSearchResultTotalHits.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                val tab = binding.tabLayout.getTabAt(TalkSearchType.TST_TALK_MESSAGE.ordinal)
                    ?: return@observe
                tab.text = if (it >= 0) {
                    resources.getString(R.string.talk_search_tab_name_message_with_result, it)
                } else {
                    resources.getString(R.string.talk_search_tab_name_message)
                }
            }

        // トークルームを開くよう要求されたとき、トークルーム画面を開く
        vm.talkRoomOpenRequest.observeEvent(viewLifecycleOwner) {
            TalkRoomActivity.startActivity(requireActivity(), it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; reading binding after this throws.
        _binding = null
    }

    /**
     * The back callback passes this value to transition together with the nav controller and the
     * activity.
     */
    override fun onBackButtonOrBackKeyPressed() = BackAction.BA_FINISH
}
