/*
 * Holds the state of a talk room's member list screen and runs member loading and removal through
 * the use case. Each action sets showsProgress, calls the use case on Dispatchers.Default, then
 * switches to Main to publish the result and clear progress. A successful removal is queued in
 * removeItemList with its view, and resetRemoveItem later drops the handled entries. A failed
 * removal sets notificationMessage instead. Loading starts as soon as the view model is built.
 */
package jp.cytaro.firenze.talk.talk_member_list

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkMemberListViewModel(
    private val handle: SavedStateHandle,
    application: Application,
    private val useCase: TalkMemberListUseCase
) : AndroidViewModel(application) {

    /**
     * Keeps the view passed to removeTalkMember together with the member that was removed.
     */
    data class RemoveItem(val view: View, val talkMember: TalkMemberListModel)

    /**
     * Each state except removeItemList is kept in SavedStateHandle under its own key, so it is restored after the
     * process is recreated.
     */
    val showsProgress: MutableLiveData<Boolean> = handle.getLiveData("showsProgress", false)

    val notificationMessage: MutableLiveData<String?> = handle.getLiveData("notificationMessage", null)

    val userList: MutableLiveData<List<TalkMemberListModel>> = handle.getLiveData("userList", listOf())

    val removeItemList: MutableLiveData<List<RemoveItem>> = MutableLiveData(listOf())

    init {
        updateTalkMemberList()
    }

    fun updateTalkMemberList() {
        showsProgress.value = true
        viewModelScope.launch(Dispatchers.Default) {
            val userList = useCase.getUserList()
            // LiveData values are set only from the main thread, so results are posted back on
            // Main.
            launch(Dispatchers.Main) {
                this@TalkMemberListViewModel.userList.value = userList
                showsProgress.value = false
            }
        }
    }

    fun removeTalkMember(view: View?, talkMember: TalkMemberListModel) {
        showsProgress.value = true
        viewModelScope.launch(Dispatchers.Default) {
            val list = listOf(talkMember.id)
            // A null view skips the use case call and counts as a failure, so view!! below is
            // reached only with a non-null view.
            val result = if (view != null) useCase.removeTalkMember(list) else false

            launch(Dispatchers.Main) {
                if (result) {
                    // A pending removal is queued only when the use case reports success;
                    // removeItemList is non-null because it is seeded with an empty
                    // list.
                    val items = removeItemList.value!!.toMutableList().apply {
                        add(RemoveItem(view!!, talkMember))
                    }
                    removeItemList.value = items
                } else {
                    notificationMessage.value = getApplication<Application>().resources.getString(R.string.talk_member_remove_toast_fail)
                }

                showsProgress.value = false
            }
        }
    }

    /**
     * 現在のチャットルームメンバーのリストを返す
     */
    suspend fun getMemberList(): List<String> {
        // Fetches from the use case again instead of reading userList, and suspends the caller.
        return useCase.getUserList().map {
            it.id
        }
    }

    /**
     * TalkRoomが所属しているshopのID配列を返す
     */
    suspend fun getTalkRoomShopID(): Array<String?>? {
        return useCase.getTalkRoomShopID()
    }

    fun resetRemoveItem(list: List<RemoveItem>) {
        val idList = list.map {
            it.talkMember.id
        }.toSet()
        // Drops every queued entry whose member id is in the given list, even if its view differs;
        // e.g. queued ids [a, b, a] with list [a] leave [b].
        val items = this.removeItemList.value!!.filterNot { idList.contains(it.talkMember.id) }
        this.removeItemList.value = items
    }
}
