/*
 * Lets the user pick one user from a shop's user list and create a one-to-one talk room with that
 * user. The current shop and the checked user ID live in the SavedStateHandle. The shop drives the
 * user list through switchMap, and that list is mapped into row models. An observer on
 * checkedUserID keeps each row's isChecked flag in step with the selection. Room creation runs on
 * the IO dispatcher behind a progress counter and screenMoveLock, and its outcome reaches the UI
 * as one-shot toast or finish events.
 */
package jp.cytaro.firenze.talk.ototradd

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import jp.cytaro.firenze.util.ProgressBarLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class OneToOneTalkRoomAddViewModel(
        handle: SavedStateHandle,
        application: Application,
        private val useCase: OneToOneTalkRoomAddUseCase
) : AndroidViewModel(application) {
    private val currentShop: MutableLiveData<MyPageShop>
    private val shopUserList: LiveData<List<User>>
    private val checkedUserID: MutableLiveData<String>
    private val myPageShopListLD: LiveData<List<MyPageShop>>
    var screenMoveLock = false
    private val context: Context = getApplication<Application>()
    val modelList: LiveData<List<OneToOneTalkRoomUserModel>>
    val showsProgress = ProgressBarLiveData()
    val shopName: LiveData<String>
    private val _shopDialogOpenRequest: MutableLiveDataEvent<List<MyPageShop>> = MutableLiveDataEvent()
    val shopDialogOpenRequest: LiveData<Event<List<MyPageShop>>> = _shopDialogOpenRequest
    private val _toastRequest: MutableLiveDataEvent<String> = MutableLiveDataEvent()
    val toastRequest: LiveData<Event<String>> = _toastRequest
    private val _finishRequest: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val finishRequest: LiveData<Event<Boolean>> = _finishRequest

    fun toggle(item: OneToOneTalkRoomUserModel) {
        // Keeps a single selection, with "" meaning none. If "u1" is checked, toggling u1 gives
        // "", and toggling u2 gives "u2".
        checkedUserID.value = if (checkedUserID.value == item.id) "" else item.id
    }

    fun openDialog() {
        // A null progress value also fails this comparison, so the dialog opens only when progress
        // is explicitly false.
        if (showsProgress.value == false) {
            // Nothing is emitted until the shop list has loaded a value.
            myPageShopListLD.value?.let { _shopDialogOpenRequest.setRawValue(it) }
        }
    }

    fun createOneToOneTalkRoomRequest() {
        viewModelScope.launch {
            // The token is handed back in finally, so the progress count stays balanced on the
            // early return and on exceptions.
            val token = showsProgress.increment()
            screenMoveLock = true
            try {
                val checkedUserID = this@OneToOneTalkRoomAddViewModel.checkedUserID.getValue()
                // An empty string is the "no selection" value set by toggle, by a shop change and
                // by the handle default.
                val warnCheckUser = checkedUserID.isNullOrEmpty()
                if (warnCheckUser) {
                    val message = context.resources.getString(R.string.one_to_one_talk_room_warn_check_user)
                    _toastRequest.setRawValue(message)
                    // Leaving here still runs the finally block, which releases the lock and the
                    // progress token.
                    return@launch
                }
                // The use case call runs off the main thread, and its Boolean result decides
                // between finishing and showing a toast.
                val result = withContext(Dispatchers.IO) {
                    useCase.createOneToOneTalkRoom(checkedUserID)
                }
                if (result) {
                    _finishRequest.setRawValue(true)
                } else {
                    val errorMessage = context.resources.getString(R.string.one_to_one_talk_room_create_failed)
                    _toastRequest.setRawValue(errorMessage)
                }
            } finally {
                screenMoveLock = false
                showsProgress.decrement(token)
            }
        }
    }

    fun updateCurrentShop(myPageShop: MyPageShop) {
        currentShop.value = myPageShop
    }

    init {
        myPageShopListLD = useCase.getMyPageShopListLiveData()
        // Keeps the shop list active so its value can be read in openDialog()
        myPageShopListLD.observeForever {}
        // Keyed in the SavedStateHandle, so the chosen shop is restored when the ViewModel is
        // recreated.
        currentShop = handle.getLiveData("currentShop")

        val switchMap = currentShop.distinctUntilChanged().switchMap {
            checkedUserID.value = ""
            // A null shop yields an empty user list.
            if (it != null) {
                useCase.getShopUserList(it.shopID, 10, TimeUnit.MINUTES)
            } else MutableLiveData(listOf())
        }
        shopUserList = switchMap.distinctUntilChanged()

        checkedUserID = handle.getLiveData("checkedUserID", "")
        modelList = shopUserList.asFlow().map { list ->
            list.map {
                OneToOneTalkRoomUserModel(it.documentID, it.displayName ?: "", it.fullName, it.thumbnailURL, MutableLiveData(it.documentID == checkedUserID.value))
            }
        }.distinctUntilChanged().asLiveData(context= Dispatchers.IO)
        // Shows "" while no shop is set.
        shopName = currentShop.map {
            it?.name ?: ""
        }

        // The token is taken before launch, so progress shows from construction until the active
        // shop lookup completes.
        val token = showsProgress.increment()
        viewModelScope.launch {
            val activeShop = withContext(Dispatchers.IO) {
                // Startup may find no active shop; a null result leaves the current shop as it is.
                useCase.getActiveShop()
            }
            if (activeShop != null) {
                currentShop.value = activeShop
            }
            // Updates isChecked on the existing row objects instead of rebuilding the list. An
            // empty ID unchecks every row.
            checkedUserID.observeForever {
                if (it.isNotEmpty()) {
                    modelList.value?.forEach { item ->
                        item.isChecked.value = item.id == it
                    }
                } else modelList.value?.forEach { item ->
                    item.isChecked.value = false
                }
            }
            showsProgress.decrement(token)
        }
    }
}
