/*
 * Hosts the talk room edit fragment for a UserTalkRoom passed in the intent. Both the toolbar home
 * button and the hardware back key go through backPress. backPress ignores the press while the
 * fragment reports an upload in progress. Otherwise it calls the fragment's destroy and then the
 * normal back handling. Activity results are forwarded to the same fragment.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.talk.edit.TalkRoomEditFragment
import jp.cytaro.firenze.ui.BaseActivity

class TalkRoomEditActivity : BaseActivity() {

    companion object {

        private const val ARGS = "ARGS"

        fun startActivity(from: FragmentActivity, userTalkRoom: UserTalkRoom) {
            val intent = Intent(from, TalkRoomEditActivity::class.java)
            intent.putExtra(ARGS, userTalkRoom)
            from.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_activity_talk_room_edit)
        setContentView(R.layout.talk_room_edit_activity)
        val userTalkRoom: UserTalkRoom = intent.getParcelableExtra(ARGS)!!

        // A fragment is created only on first launch, or when none was restored after recreation.
        if (savedInstanceState == null) {
            createAndSetFragment(userTalkRoom)
        } else {
            if (supportFragmentManager.fragments.filterIsInstance<TalkRoomEditFragment>().firstOrNull() == null) {
                createAndSetFragment(userTalkRoom)
            }
        }
    }

    private fun createAndSetFragment(userTalkRoom: UserTalkRoom) {
        // Unlike the other screens, this uses commit, so the fragment is added asynchronously
        // after onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.container, TalkRoomEditFragment.newInstance(userTalkRoom)).commit()
    }

    // iconの押下
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            backPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // fragmentの転送
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the top edit fragment, if there is one, after the activity's own
        // handling.
        getTalkRoomEditFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    // 戻るボタン
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the down action of the back key is taken over. Every other key, and the key's up
        // action, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            backPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun backPress() {
        // If no edit fragment is found, the block is skipped and the press does nothing. The
        // return inside the block leaves backPress without going back.
        getTalkRoomEditFragment()?.run {
            if (isUploading()) {
                return
            }
            destroy()
            this@TalkRoomEditActivity.onBackPressed()
        }
    }

    private fun getTalkRoomEditFragment() : TalkRoomEditFragment? {

        val baseFragment = getTopFragment<Fragment>()

        // A null top fragment stays null through this nullable cast.
        return baseFragment as TalkRoomEditFragment?
    }
}
