/*
 * Shows the talk member list fragment, built from a TalkMemberListArgument in the intent. The
 * fragment turns the toolbar's up arrow on and off through the ToolbarListener callback. Pressing
 * that arrow runs the normal back handling.
 */
package jp.cytaro.firenze

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListArgument
import jp.cytaro.firenze.talk.talk_member_list.TalkMemberListFragment
import jp.cytaro.firenze.ui.BaseActivity

class TalkMemberListActivity : BaseActivity(), TalkMemberListFragment.ToolbarListener {

    companion object {
        private const val ARG = "ARG"

        fun startActivity(from: FragmentActivity, arg: TalkMemberListArgument) {
            val intent = Intent(from, TalkMemberListActivity::class.java)
            intent.putExtra(ARG, arg)
            from.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.talk_member_list_activity)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, and a new replace would swap it for a fresh one.
        if (savedInstanceState == null) {
            val arg: TalkMemberListArgument = intent.getParcelableExtra(ARG)!!
            val fragment = TalkMemberListFragment.newInstance(arg)
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.talk_member_container, fragment).commitNow()
        }
    }

    // 戻るボタンを押したときの処理
    @Override
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // 戻るボタンの表示・非表示
    override fun requestSetHomeAsUpEnabled(enable: Boolean) {
        // A null action bar makes this a no-op.
        supportActionBar?.setDisplayHomeAsUpEnabled(enable)

        // 「Actionbar」を再描画する
        invalidateOptionsMenu()
    }
}
