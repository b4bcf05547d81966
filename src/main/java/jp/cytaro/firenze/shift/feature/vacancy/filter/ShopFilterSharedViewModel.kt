/*
 * Holds shop filter selections shared between screens. On creation it loads every shop off the
 * main thread, publishes the list for editing and keeps a separate copy of each shop's initial
 * selected flag. apply compares the edited flags with that copy and, only when one differs, emits
 * the edited list as an event, saves it through the use case and updates the copy. rollback copies
 * the saved flags back onto the edited models. Both read modifiedShopFilterList.value, so they do
 * nothing until the load has posted.
 */
package jp.cytaro.firenze.shift.feature.vacancy.filter

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopFilterSharedViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: ShopFilterUseCase
) : AndroidViewModel(application) {
    private val _isProgressVisible = MutableLiveData(false)
    val isProgressVisible: LiveData<Boolean> get() = _isProgressVisible

    private val _isNotFoundTextVisible = MutableLiveData(false)
    val isNotFoundTextVisible: LiveData<Boolean> get() = _isNotFoundTextVisible

    /**
     * Holds new ShopFilterModel instances, so toggling the edited models leaves it unchanged;
     * apply and rollback use it as the baseline.
     */
    private var initialShopFilterList = listOf<ShopFilterModel>()

    var modifiedShopFilterList = MutableLiveData<List<ShopFilterModel>>()

    private val _applyChangedList = MutableLiveDataEvent<List<ShopFilterModel>>()
    val applyChangedList: LiveData<Event<List<ShopFilterModel>>> get() = _applyChangedList

    init {
        _isProgressVisible.postValue(true)

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val shopFilterModels = useCase.getAllShop()
                modifiedShopFilterList.postValue(shopFilterModels)

                /**
                 * [ShopFilterModel] のコピーを保存することにより変更前の状態を保持
                 */
                initialShopFilterList = shopFilterModels.map {
                    ShopFilterModel(it.shop, it.selected)
                }
                // Emits the unedited list once so listeners start from the loaded selection.
                _applyChangedList.postRawValue(initialShopFilterList)

                _isNotFoundTextVisible.postValue(shopFilterModels.isEmpty())
                _isProgressVisible.postValue(false)
            }
        }
    }

    fun apply() {
        // Pairs shops by shop.documentId and ignores shops missing from the baseline. It returns
        // at the first differing flag, so commit runs at most once: one shop toggled from false to
        // true triggers it, while no changes do nothing.
        modifiedShopFilterList.value?.forEach { modified ->
            initialShopFilterList.find { it.shop.documentId == modified.shop.documentId }
                ?.let { initial ->
                    if (initial.selected != modified.selected) {
                        commit()
                        return
                    }
                }
        }
    }

    private fun commit() {
        modifiedShopFilterList.value?.let {
            // リストへの反映
            _applyChangedList.postRawValue(it)

            // データベースへの反映
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    useCase.updateFilter(it)
                }
            }
        }

        // Updating the baseline makes a repeat apply without edits do nothing and lets rollback
        // restore these committed flags.
        modifiedShopFilterList.value?.forEach { modified ->
            initialShopFilterList.find { it.shop.documentId == modified.shop.documentId }
                ?.let {
                    it.selected = modified.selected
                }
        }
    }

    fun rollback() {
        modifiedShopFilterList.value?.forEach { modified ->
            initialShopFilterList.find { it.shop.documentId == modified.shop.documentId }?.let {
                // Changes the models in place without posting a new value, so observers of
                // modifiedShopFilterList are not notified by this call.
                modified.selected = it.selected
            }
        }
    }
}
