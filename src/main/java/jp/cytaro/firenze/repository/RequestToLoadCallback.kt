package jp.cytaro.firenze.repository

/**
 * Results of a request to load data with priority.
 */
interface RequestToLoadCallback {
    /**
     * 優先読込の可否
     */
    fun onAcceptRequest(accepted: Boolean)

    /**
     * 読込完了の通知
     *
     * @param success 成功時は true
     */
    fun onLoaded(success: Boolean)
}
