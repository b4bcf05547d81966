/*
 * Gives Greeting its platform as a new AndroidPlatform on each call.
 */
package jp.valvator.app

fun getPlatform(): Platform = AndroidPlatform()
