package jp.valvator.app

interface Platform {
    val name: String
}

/**
 * Each target supplies an actual; the Android one returns AndroidPlatform.
 */
expect fun getPlatform(): Platform
