/*
 * Binds a UserInformation to HomeViewInput's notice handler, so every call reports that same
 * notice.
 */
package jp.cytaro.firenze.home.feature.component

import jp.valvator.app.shared.data.information.models.UserInformation
import jp.cytaro.firenze.home.feature.HomeViewInput

internal class NoticeAction(
    private val inputs: HomeViewInput,
    private val noticeInfo: UserInformation
) : () -> Unit {
    override fun invoke() = inputs.onClickNotice(noticeInfo)
}
