package jp.cytaro.firenze

/**
 * The app's process entry (AndroidManifest.xml names it): everything is done by [BaseApplication].
 */
class ValvaTorApplication : BaseApplication()
