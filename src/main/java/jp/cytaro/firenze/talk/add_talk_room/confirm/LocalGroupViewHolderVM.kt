/*
 * Group header view holder for the expandable confirm list, which can be switched off through
 * isEnable and never toggles the member group header. In other cases it asks the stored
 * OnGroupClickListener and expands or collapses to match its answer.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.view.View
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener
import jp.cytaro.firenze.databinding.AddTalkRoomConfirmListParentItemBinding
import jp.cytaro.firenze.ui.GroupViewHolderVM

class LocalGroupViewHolderVM(view: View) : GroupViewHolderVM(view) {

    /**
     * Stays null until setOnGroupClickListener is called, and clicks do nothing until then.
     */
    private var listener: OnGroupClickListener? = null

    var isEnable = true

    override fun onClick(v: View?) {

        if(!isEnable){
            //無効の場合は動作しないようにする
            return
        }

        val binding = v?.tag
        if (binding is AddTalkRoomConfirmListParentItemBinding) {
            //メンバーのグループは特別処理する
            if (binding.model?.id == "GROUP_ID_MEMBER") {
                //クリックさせない
                return
            }
        }

        listener?.run {
            //展開or折りたたみ処理
            if (onGroupClick(adapterPosition)) {
                expand()
            } else {
                collapse()
            }
        }
    }

    override fun setOnGroupClickListener(listener: OnGroupClickListener) {
        this.listener = listener
    }

}
