/*
 * Shows the one-to-one talk room add screen by inflating its layout. Callers get the launch intent
 * from newIntent, which adds no extras.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

class OneToOneTalkRoomAddActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.one_to_one_talk_room_add_activity)
    }

    companion object {
        fun newIntent(from: FragmentActivity): Intent {
            return Intent(from, OneToOneTalkRoomAddActivity::class.java)
        }
    }
}
