/*
 * Shows a list of candidate members for a talk room, pre-checks the candidates whose IDs arrive in
 * the argument, and passes the checked list to the host when the toolbar's next button is tapped.
 * newInstance and getBundle store the Argument as a Parcelable under one key. That key is read
 * twice: once to build the view model through Koin and once into arg in onCreate. On first
 * creation onActivityCreated loads the candidates and the shop name off the main thread and then
 * fills the adapter. On recreation the view model instead reads the state that onSaveInstanceState
 * wrote. Results reach the host only if the attaching context implements Listener.
 */
package jp.cytaro.firenze.talk.add_talk_room

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.AddTalkRoomFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddTalkRoomFragment : BaseFragment() {

    interface Listener {

        /**
        次へボタン押下時にチェック済みのユーザーリストを通知する
         */
        fun onClickNext(checkedUserList: ArrayList<AddTalkRoomModel>)
    }

    private var _binding: AddTalkRoomFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is nulled in
     * onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * The view model is created lazily from the parceled Argument, and the cast throws if the
     * arguments have no value under ARG.
     */
    private val viewModel: AddTalkRoomViewModel by viewModel {
        parametersOf(arguments?.getParcelable(ARG) as Argument)
    }
    private var listener: Listener? = null
    private lateinit var arg: Argument

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement Listener leaves listener null, so taps on the next
        // button notify no one.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arg = arguments?.getParcelable(ARG)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            AddTalkRoomFragmentBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@AddTalkRoomFragment
                addTalk = viewModel
                // A new adapter is made for each view and stored on the view model, which is where
                // the load step later calls setItems.
                viewModel.adapter = AddTalkRoomAdapter(requireContext(), true)
                list.adapter = viewModel.adapter

                shopSelectBtn.setOnClickListener {
                    viewModel.alertSelectShop(binding.root)
                }
            }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val initialShopID = arg.initialShopID
        // A set keeps the per-candidate contains check cheap. For example, IDs ["a"] against
        // candidates a and b mark only a as checked.
        val checkedIDList = arg.checkedUserIDList.toSet()
        if (savedInstanceState == null) {
            // ユーザーリストをセットアップ
            binding.contentProgressBar.show()
            // Runs on the Default dispatcher within the view's lifecycle scope, so the work is
            // cancelled if the view is destroyed mid-load.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                viewModel.initialize()
                val data =
                    viewModel.getTalkRoomMemberCandidateList(initialShopID)
                        .map {
                            // チェック済みのユーザーはチェックを付けた状態で表示する。
                            if (checkedIDList.contains(it.id)) {
                                it.checked = true
                            }
                            it
                        }
                val shopName = viewModel.getShopName(initialShopID)

                // Adapter and LiveData updates must happen on the main thread. The member count is
                // updated after setItems so it counts the loaded list.
                launch(Dispatchers.Main) {
                    viewModel.shopName.value = shopName
                    viewModel.adapter.setItems(data, initialShopID)
                    viewModel.updateMemberCount()
                    binding.contentProgressBar.hide()
                }
            }
        } else {
            // On recreation there is no reload; the list state comes back through readFrom below.
            binding.contentProgressBar.hide()
        }

        savedInstanceState?.also {
            viewModel.readFrom(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.add_talk_toolbar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            R.id.addTalkToolbarNextButton -> {
                val list = viewModel.getTalkRoomMember()
                // With an empty selection the tap is still consumed, since true is returned, but
                // the host is not notified.
                if (list.isNotEmpty()) {
                    listener?.onClickNext(list)
                }
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the state that onActivityCreated later restores with readFrom.
        viewModel.writeTo(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Parcelize
    data class Argument(
        /**
        既存のトークルームの場合、そのID。
        新規の場合はnull。
         */
        val talkRoomID: String?,
        /**
        トークルームの所属店舗を表す。
         */
        val initialShopID: String?,
        /**
        初期状態でチェックを付けて表示するユーザーのIDリスト。
         */
        val checkedUserIDList: List<String>,
        /**
        トークルームのメンバー候補として不適な人物(既にメンバーだったり、ブロックした人物だったり)を含むユーザーリスト。
         */
        val excludeUserIDList: List<String>,
        /**
        トークルームの店舗を変更できるか
         */
        val canChangeShop: Boolean,
        @StringRes
        val memberTitleResource: Int,
        val useCaseType: UseCaseType
    ) : Parcelable

    companion object {
        private const val ARG = "ARG"

        fun newInstance(arg: Argument): AddTalkRoomFragment {
            return AddTalkRoomFragment().apply {
                arguments = getBundle(arg)
            }
        }

        /**
         * Builds the same single-entry bundle that newInstance attaches, for callers that supply
         * the arguments themselves.
         */
        fun getBundle(arg: Argument): Bundle {
            return Bundle().apply {
                putParcelable(ARG, arg)
            }
        }
    }
}
