package jp.cytaro.firenze.repository

enum class GetMode {
    /**
     * Returns fresh cache if exists
     */
    FRESH_CACHE_THEN_SERVER,
    /**
     * Asks the server and gives up after a time limit instead of returning cached data first.
     */
    SERVER_WITH_TIMEOUT,
}
