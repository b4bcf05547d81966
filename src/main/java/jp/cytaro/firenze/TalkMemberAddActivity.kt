/*
 * Hosts a navigation graph in which the user picks members to add to an existing talk room and
 * then confirms them. A caller starts it through startActivityForResult with an Argument holding
 * the room ID, an optional shop ID and the user IDs already in the room. onCreate turns that
 * Argument into the start arguments of the picker fragment. The picker reports its choice through
 * onClickNext, which stores a copy in checkedUserList and moves to the confirm fragment. That copy
 * is also written to and read back from the saved state.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomFragment
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomFragmentDirections
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel
import jp.cytaro.firenze.talk.add_talk_room.UseCaseType
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmArgument
import jp.cytaro.firenze.talk.add_talk_room.confirm.AddTalkRoomConfirmFragment
import jp.cytaro.firenze.ui.BaseActivity

class TalkMemberAddActivity : BaseActivity(), AddTalkRoomFragment.Listener {

    companion object {

        private const val ARG = "ARG"
        private const val KEY_CHECKED_USER_LIST = "KEY_CHECKED_USER_LIST"

        /**
         * The request code goes to the fragment's own startActivityForResult, so any result is
         * delivered back to that fragment.
         */
        fun startActivityForResult(from: Fragment, argument: Argument, requestCode: Int) {
            val intent = Intent(from.requireActivity(), TalkMemberAddActivity::class.java)
            intent.putExtra(ARG, argument)
            from.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * initialShopID decides whether a shop list is shown, and excludeUserIDList is handed to the
     * picker as its preset selection.
     */
    data class Argument(val talkRoomID: String,
                        val initialShopID: String?,
                        val excludeUserIDList: List<String>) : Parcelable {

        /**
         * Reads the fields in the same order writeToParcel writes them: room ID, nullable shop ID,
         * string list. Changing one order without the other corrupts the data. A missing room ID
         * or list throws at the assertions.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(talkRoomID)
            parcel.writeString(initialShopID)
            parcel.writeStringList(excludeUserIDList)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the Parcelable creator through the companion named CREATOR.
         */
        companion object CREATOR : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument {
                return Argument(parcel)
            }

            override fun newArray(size: Int): Array<Argument?> {
                return arrayOfNulls(size)
            }
        }
    }

    private lateinit var arg: Argument
    /**
     * Holds the latest selection from onClickNext, so the saved state can carry it across
     * recreation.
     */
    private val checkedUserList: ArrayList<AddTalkRoomModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.talk_member_add_activity)

        // 戻るボタンを表示
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = intent
        // check throws IllegalStateException when there is no intent, and the assertion below
        // throws when the Argument extra is absent.
        check(intent != null)
        arg = intent.getParcelableExtra(ARG)!!

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The bundle becomes the arguments of the graph's start destination, the picker fragment.
        navHostFragment.navController.setGraph(
            R.navigation.talk_room_member_add_graph,
            createAddTalkRoomArgument(checkedUserList)
        )

        // 復帰時
        savedInstanceState?.let { restoreBundle ->
            checkedUserList.addAll(restoreBundle.getParcelableArrayList(KEY_CHECKED_USER_LIST)!!)
        }
    }

    // 「AddTalkRoomFragment」用の引数の作成
    private fun createAddTalkRoomArgument(checkedUserList: ArrayList<AddTalkRoomModel>): Bundle {

        val initialShopID = arg.initialShopID
        val presetSelectedUserList = arg.excludeUserIDList
        // For example, a null shop ID gives showShopList true, while a shop ID of "S1" gives false
        // and keeps the picker on that shop.
        val showShopList = initialShopID == null
        val talkRoomID = arg.talkRoomID
        // Only the IDs of the stored selection are passed, not the full models.
        val nextCheckedUserList = checkedUserList.map { it.id }
        val useCaseType = UseCaseType.TALK_ROOM_MEMBER_ADD

        return AddTalkRoomFragment.getBundle(
            AddTalkRoomFragment.Argument(
                talkRoomID,
                initialShopID,
                nextCheckedUserList,
                presetSelectedUserList,
                showShopList,
                R.string.talk_room_confirm_add_member,
                useCaseType
            )
        )
    }

    override fun onClickNext(checkedUserList: ArrayList<AddTalkRoomModel>) {
        // Clearing before copying lets a second tap on Next replace the earlier choice instead of
        // adding duplicates.
        this.checkedUserList.clear()
        this.checkedUserList.addAll(checkedUserList)

        val argument = AddTalkRoomConfirmArgument(
            checkedUserList,
            false,
            R.string.talk_room_confirm_add_member,
            UseCaseType.TALK_ROOM_MEMBER_ADD,
            arg.talkRoomID
        )

        // Passes the room ID and the selection to the confirm fragment through the generated
        // navigation action.
        navController().navigate(
            AddTalkRoomFragmentDirections.actionAddTalkRoomFragmentToAddTalkRoomConfirmFragment(
                argument
            )
        )
    }

    private fun navController(): NavController {
        return findNavController(R.id.nav_host_fragment)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Treats the nav host's first child fragment as the screen now on top.
        getTopFragment<NavHostFragment>()?.childFragmentManager?.fragments?.firstOrNull()?.also { currentTopFragment ->
            // ローディング中の場合は、画面遷移しない
            if (currentTopFragment is AddTalkRoomConfirmFragment && currentTopFragment.progressBarShown()) {
                // Returning true consumes the up press, so the user cannot leave the confirm
                // screen while it is loading.
                return true
            }
        }
        return navController().navigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selection under the same key that onCreate reads back on restore.
        outState.putParcelableArrayList(KEY_CHECKED_USER_LIST, checkedUserList)
    }
}
