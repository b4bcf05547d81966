/*
 * Gives the four states of the notice summary: loading, loaded notices, not permitted, and failed.
 */
package jp.cytaro.firenze.home.feature

import jp.valvator.app.shared.data.information.models.UserInformation

/**
 * The notice summary of the new home screen.
 */
sealed interface NoticeState {

    object Loading : NoticeState

    /**
     * The latest notices, newest first as the API returns them.
     */
    data class Loaded(val informationList: List<UserInformation>) : NoticeState

    /**
     * The user has not been admitted to notices; opening them shows the permission dialog.
     */
    object NotPermitted : NoticeState

    /**
     * The notices could not be fetched for some reason other than missing permission, which has
     * its own case.
     */
    object Error : NoticeState
}
