package jp.cytaro.firenze.repository

enum class From {
    AUTO,
    MEMORY,
    LOCAL_STORAGE,
    /**
     * MEMORY has no Firestore counterpart and cannot be converted to a Source.
     */
    REMOTE // -> SERVER from Source.SERVER
}
