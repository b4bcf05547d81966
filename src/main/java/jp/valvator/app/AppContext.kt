/*
 * Keeps the Application from setUp and returns its application context, and get throws until setUp
 * has run.
 */
package jp.valvator.app

import android.app.Application
import android.content.Context

object AppContext {
    private var application: Application? = null
    fun setUp(context: Context) {
        // Passing a Context that is not an Application throws ClassCastException here.
        application = (context as Application)
    }

    fun get(): Context {
        application?.let {
            return@get it.applicationContext
        } ?: throw Exception("Application context isn't initialized.")
    }
}
