/*
 * Hosts one TalkRoomFragment for the room given by the TalkRoomArgument in the intent, and offers
 * each key press to that fragment first. On recreation it reuses the restored fragment and builds
 * a new one only if none is found. So every path through onCreate sets talkRoomFragment before
 * onKeyDown can use it.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument
import jp.cytaro.firenze.talk.talk_room.TalkRoomFragment
import jp.cytaro.firenze.ui.BaseActivity

class TalkRoomActivity : BaseActivity() {

    companion object {
        private const val ARG = "ARG"

        fun startActivity(from: Activity, argument: TalkRoomArgument) {
            val intent = Intent(from, TalkRoomActivity::class.java)
            intent.putExtra(ARG, argument)
            from.startActivity(intent)
        }
    }

    private lateinit var arg: TalkRoomArgument
    private lateinit var talkRoomFragment: TalkRoomFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the intent has no TalkRoomArgument. createAndSetFragment needs it in either
        // branch.
        arg = intent.getParcelableExtra(ARG)!!
        setContentView(R.layout.talk_activity)

        if (savedInstanceState == null) {
            createAndSetFragment()
        } else {
            // Looks for the fragment the fragment manager restored, so its state is kept rather
            // than replaced.
            val fragment = supportFragmentManager.fragments.filterIsInstance<TalkRoomFragment>().firstOrNull()
            if (fragment != null) {
                talkRoomFragment = fragment
            } else {
                createAndSetFragment()
            }
        }
    }

    private fun createAndSetFragment() {
        talkRoomFragment = TalkRoomFragment.newInstance(arg)
        val tr = supportFragmentManager.beginTransaction()
        // commitNow attaches the fragment before onCreate returns.
        tr.replace(R.id.talk_container, talkRoomFragment).commitNow()
    }

    // 「onKeyDown」をFragmentへ引き継ぐ
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) : Boolean {
        // If the fragment returns true, the key is consumed. Otherwise the default handling runs,
        // such as back.
        return talkRoomFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }
}
