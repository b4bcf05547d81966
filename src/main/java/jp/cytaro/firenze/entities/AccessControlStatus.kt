package jp.cytaro.firenze.entities

enum class AccessControlStatus(val long: Long) {
    ADMISSION(1), EXIT(2), FORCE_EXIT(3);

    companion object {
        // Unknown or null values fall back to EXIT.
        fun fromLong(n: Long?): AccessControlStatus {
            // Matching is by the stored long, not by ordinal, so reordering the entries is
            // harmless; a duplicate long would resolve to the first entry.
            for (e in values()) {
                if (n != null && e.long == n) return e
            }
            return EXIT
        }
    }
}
