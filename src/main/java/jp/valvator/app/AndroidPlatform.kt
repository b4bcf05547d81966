/*
 * Supplies the Android platform name, such as "Android 34".
 */
package jp.valvator.app

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
