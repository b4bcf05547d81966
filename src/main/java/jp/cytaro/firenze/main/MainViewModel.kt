/*
 * Backs HomeActivity's shell. Side menu header values are LiveData mapped from SideMenuUseCase's
 * user and company streams, with nulls turned into empty strings for binding. The notice badge is
 * refreshed by a call to MainUseCase launched in viewModelScope, and it is kept in the
 * SavedStateHandle. The active shop and analytics calls are suspend functions that the caller runs
 * in its own scope. A failed shop change becomes a one-shot toast event.
 */
package jp.cytaro.firenze.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.my_page.MyPageShop
import jp.cytaro.firenze.my_page.SideMenuUseCase
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel of HomeActivity's shell: the side menu header (bound as `myPage` in
 * side_menu_fragment), the notice badge of the bottom navigation and the active shop picker.
 */
class MainViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val mainUseCase: MainUseCase,
    private val sideMenuUseCase: SideMenuUseCase,
    private val analyticsUseCase: AnalyticsUseCase
) : AndroidViewModel(application) {

    // MARK: Side menu

    /**
     * The signed-in user; USER_FAIL while it cannot be read. The shop list is hidden for users
     * with jurisdiction.
     */
    val user: LiveData<User> = sideMenuUseCase.user

    /** Full name, family name first. */
    val userValue: LiveData<String> = user.map { it.fullName }

    /**
     * LiveData.map recomputes each time user emits, and only while the result is observed.
     */
    val displayName: LiveData<String> = user.map { it.displayName ?: "" }

    val thumbnailURL: LiveData<String> = user.map { it.thumbnailURL ?: "" }

    /** Name of the company the user is signed in to. */
    val companyValue: LiveData<String> = sideMenuUseCase.companyLiveData.map { it.name ?: "" }

    /** The switch company button shows only when other companies are registered on the device. */
    val isVisibleSwitchCompany: LiveData<Boolean> = sideMenuUseCase.hasRegistrationCompaniesLiveData()

    // MARK: Events

    private val _toastRequest = MutableLiveDataEvent<String>()
    /**
     * A one-shot event, so the toast is shown once even when an observer attaches again.
     */
    val toastRequest: LiveData<Event<String>> = _toastRequest

    // MARK: Notice badge

    /** Kept in the saved state so a recreated screen shows the last known badge at once. */
    private val _noticeBadgeVisible: MutableLiveData<Boolean> =
        handle.getLiveData(KEY_NOTICE_BADGE_VISIBLE, false)
    val noticeBadgeVisible: LiveData<Boolean> = _noticeBadgeVisible

    /**
     * Asks the server again whether an unread notice exists; called on every resume.
     */
    fun updateNoticeBadgeVisible() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Each resume starts a new request, and whichever request finishes last sets the
            // badge.
            _noticeBadgeVisible.value = mainUseCase.hasUnreadNotice()
        }
    }

    // MARK: Analytics

    /**
     * Sends the signed-in user's ID and company to analytics as user properties.
     */
    suspend fun updateUserInfoForAnalytics() {
        analyticsUseCase.updateUserProperties()
    }

    // MARK: Active shop

    /**
     * Makes [shop] the active shop. A failure is reported with a toast and the active shop stays
     * as it was.
     */
    suspend fun upsertActiveShop(shop: MyPageShop) {
        try {
            sideMenuUseCase.upsertOrDeleteActiveShop(shop)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // The shop is printed with its data class toString, so the log names every field.
            if (Timber.treeCount() > 0) Timber.w(t, "upsertActiveShop failed: $shop")
            _toastRequest.postRawValue(getApplication<Application>().getString(R.string.error_message))
        }
    }

    companion object {
        private const val KEY_NOTICE_BADGE_VISIBLE = "KEY_NOTICE_BADGE_VISIBLE"
    }
}
