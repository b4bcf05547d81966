/*
 * Holds the vacancy list screen's state as LiveData: a progress flag, a not-found flag, the sorted
 * vacancy list and one-shot detail requests. applyShopFilter stores the filter and starts a load.
 * The no-argument refresh reloads using the stored filter. A load shows progress on the calling
 * thread, runs the use case on the IO dispatcher, and then posts the list, whether it is empty,
 * and progress off.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterModel
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ShiftVacancyListViewModel @Inject constructor(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: ShiftVacancyListUseCase,
): AndroidViewModel(application) {
    private val _isProgressVisible = MutableLiveData<Boolean>(false)
    val isProgressVisible: LiveData<Boolean> = _isProgressVisible
    private val _isNotFoundTextVisible = MutableLiveData<Boolean>(false)
    val isNotFoundTextVisible: LiveData<Boolean> = _isNotFoundTextVisible

    private val _vacancyRecruitmentList = MutableLiveData<List<VacancyRecruitment>>(emptyList())
    val vacancyRecruitmentList: LiveData<List<VacancyRecruitment>> = _vacancyRecruitmentList
    private val _detailRequest = MutableLiveDataEvent<Long>()
    val detailRequest: LiveData<Event<Long>> = _detailRequest

    /**
     * Kept so the no-argument refresh reuses the last applied filter. Until applyShopFilter is
     * called it is empty, so a refresh returns an empty list without any request.
     */
    private var currentFilter: List<ShopFilterModel> = emptyList()

    fun applyShopFilter(filter: List<ShopFilterModel>) {
        currentFilter = filter
        refreshVacancyRecruitmentList(filter)
    }

    private fun refreshVacancyRecruitmentList(currentFilter: List<ShopFilterModel>) {
        // Uses setValue, so this must be called on the main thread.
        _isProgressVisible.value = true
        viewModelScope.launch {
            // Values below use postValue because they are set from an IO thread.
            withContext(Dispatchers.IO) {
                val list = useCase.getVacancyRecruitments(currentFilter)
                _vacancyRecruitmentList.postValue(list)
                // Shown whenever the result is empty, including when no shop is selected.
                _isNotFoundTextVisible.postValue(list.isEmpty())
                _isProgressVisible.postValue(false)
            }
        }
    }

    fun refreshVacancyRecruitmentList() {
        refreshVacancyRecruitmentList(currentFilter)
    }

    fun onItemClicked(id: Long) {
        // Each click posts the id once. detailRequest exposes it wrapped in Event.
        _detailRequest.postRawValue(id)
    }
}
