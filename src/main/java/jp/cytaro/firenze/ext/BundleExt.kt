/*
 * Stores a map of strings to Parcelables in a Bundle as two parallel lists, one for keys and one
 * for values, under names derived from one key, and reads it back. Both lists are filled by one
 * pass over the map, so entries pair up by position.
 */
package jp.cytaro.firenze.ext

import android.os.Bundle
import android.os.Parcelable

import java.util.ArrayList

/**
 * Mapをputする
 */
fun Bundle.putMap(key: String, map: Map<String, Parcelable>) {
    val keyList: ArrayList<String> = arrayListOf()
    val valueList: ArrayList<Parcelable> = arrayListOf()
    for ((k, v) in map) {
        keyList.add(k)
        valueList.add(v)
    }
    // A Bundle has no way to store a map directly, so the keys and values go under the key with
    // "_key" or "_value" appended.
    this.putStringArrayList(key + "_key", keyList)
    this.putParcelableArrayList(key + "_value", valueList)
}

/**
 * Mapをgetする
 */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> Bundle.getMap(key: String): Map<String, T> {
    // If the key was never stored, the !! here throws a NullPointerException; it does not return
    // an empty map.
    val keyList = this.getStringArrayList(key + "_key")!!
    val valueList: List<T> = this.getParcelableArrayList(key + "_value")!!
    // The two lists only differ in size if they were written by something other than putMap.
    if (keyList.size != valueList.size) {
        throw IllegalArgumentException("size error.")
    }
    val map: MutableMap<String, T> = mutableMapOf()
    for (i in 0 until keyList.size) {
        val k = keyList[i]
        val v = valueList[i]
        map[k!!] = v
    }
    return map
}
