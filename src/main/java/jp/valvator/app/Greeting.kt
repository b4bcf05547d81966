/*
 * Builds a greeting that names the current platform, which is fetched once per Greeting instance.
 */
package jp.valvator.app

class Greeting {
    private val platform = getPlatform()

    fun greet(): String {
        return "Hello, ${platform.name}!"
    }
}
