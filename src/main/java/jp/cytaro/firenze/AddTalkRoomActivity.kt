/*
 * Runs the creation of a new group talk room across two screens of one nav graph. startActivity
 * puts the starting shop ID into the intent, and onCreate reads it back and starts the member
 * picker with an argument for a new room: no room ID, nothing checked or excluded, and a shop that
 * may be changed. When the picker hands over its checked users through onClickNext, the activity
 * builds the confirm argument and navigates to the confirm fragment. Up navigation first looks at
 * the nav host's first child fragment, so a busy confirm screen holds the user in place.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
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

/**
 * Hosts the group room creation flow in the same nav graph as adding members: the member picker
 * (starting in initialShopID) first, then the confirm screen with the room name, logo and
 * permissions, which creates the room and closes this activity.
 */
class AddTalkRoomActivity : BaseActivity(), AddTalkRoomFragment.Listener {

    companion object {
        private const val KEY_INITIAL_SHOP_ID = "KEY_INITIAL_SHOP_ID"

        /**
         * The shop ID is the only extra this activity reads, and onCreate uses it as the picker's
         * starting shop.
         */
        fun startActivity(from: FragmentActivity, initialShopID: String) {
            val intent = Intent(from, AddTalkRoomActivity::class.java)
            intent.putExtra(KEY_INITIAL_SHOP_ID, initialShopID)
            from.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_talk_room_activity)
        title = getString(R.string.talkadd_title_add_talk_room)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val initialShopID = intent.getStringExtra(KEY_INITIAL_SHOP_ID)
        // The cast throws if nav_host_fragment in the layout is not a NavHostFragment. setGraph
        // has to run here, before navController() is asked to navigate.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.setGraph(
            R.navigation.talk_room_member_add_graph,
            AddTalkRoomFragment.getBundle(
                AddTalkRoomFragment.Argument(
                    talkRoomID = null,
                    initialShopID = initialShopID,
                    checkedUserIDList = emptyList(),
                    excludeUserIDList = emptyList(),
                    canChangeShop = true,
                    memberTitleResource = R.string.talk_room_confirm_add_member,
                    useCaseType = UseCaseType.TALK_ROOM_CREATE
                )
            )
        )
    }

    /**
     * Opens the confirm screen with the room setting inputs shown.
     */
    override fun onClickNext(checkedUserList: ArrayList<AddTalkRoomModel>) {
        // The title resource and use case are the same ones given to the picker in onCreate, so
        // both screens treat this as creating a room.
        val argument = AddTalkRoomConfirmArgument(
            checkedUserList,
            true,
            R.string.talk_room_confirm_add_member,
            UseCaseType.TALK_ROOM_CREATE,
            null
        )
        navController().navigate(
            AddTalkRoomFragmentDirections.actionAddTalkRoomFragmentToAddTalkRoomConfirmFragment(argument)
        )
    }

    /**
     * Looks the controller up from the activity's views on every call, so it works only after
     * setContentView.
     */
    private fun navController(): NavController = findNavController(R.id.nav_host_fragment)

    /**
     * Up is ignored while the confirm screen shows its progress bar; from the picker it closes the
     * activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Only the first child of the nav host's fragment manager is checked. While it is the
        // confirm screen with its progress bar up, the up press is used up and nothing moves.
        getTopFragment<NavHostFragment>()?.childFragmentManager?.fragments?.firstOrNull()?.also {
            if (it is AddTalkRoomConfirmFragment && it.progressBarShown()) {
                return true
            }
        }
        // navigateUp returns false on the start destination, the picker, so up from there finishes
        // the activity. True is returned in every case to mark the press as handled.
        if (!navController().navigateUp()) {
            finish()
        }
        return true
    }
}
