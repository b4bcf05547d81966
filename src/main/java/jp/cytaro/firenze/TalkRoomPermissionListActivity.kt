/*
 * Shows a list of permission names that arrive through an intent extra. Callers launch it with
 * startActivity in the companion, which packs the names into a string array list under KEY.
 * onStart reads that list back, wraps each name in a TalkRoomPermissionListItemModel and hands the
 * models to a plain ArrayAdapter, which draws each row from the item's toString(). The up button
 * in the action bar acts like the back key.
 */
package jp.cytaro.firenze

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView

import jp.cytaro.firenze.talk.permisson_list.TalkRoomPermissionListItemModel
import jp.cytaro.firenze.ui.BaseActivity

//WTODO: タイトルが固定
class TalkRoomPermissionListActivity : BaseActivity() {

    private lateinit var listView: ListView
    private lateinit var adapter: PermissionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.talk_room_permission_list)
        this.title = getString(R.string.talk_room_permission_list_permission)
    }

    override fun onStart() {
        super.onStart()
        listView = findViewById(R.id.listView)

        // A missing extra gives an empty list, so the screen opens blank instead of failing.
        val change = intent.getStringArrayListExtra(KEY)
            ?.map { TalkRoomPermissionListItemModel(it) }
            ?: emptyList<TalkRoomPermissionListItemModel>()
        // A new adapter is built on every onStart, so returning to the screen refills the list
        // from the intent instead of adding to the old rows.
        adapter = PermissionAdapter(this).apply {
            addAll(change)
        }
        listView.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    class PermissionAdapter(context: Context) :
            ArrayAdapter<TalkRoomPermissionListItemModel>(context, R.layout.talk_room_permission_list_item)

    companion object {

        private const val KEY = "KEY"

        fun startActivity(from: Activity, permissionNameList: List<String>) {
            from.startActivity(
                    Intent(from, TalkRoomPermissionListActivity::class.java).apply {
                        putStringArrayListExtra(KEY, ArrayList(permissionNameList))
                    }
            )
        }

    }
}
