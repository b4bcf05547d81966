/*
 * Holds a web application's settings and derives sets of Uri values from its URL lists.
 */
package jp.cytaro.firenze.entities

import android.net.Uri

data class WebApplicationConfig(
    val webApplicationID:String,
    val hostURL:String,
    val title:String,
    val imageURL:String,
    val URLWhiteList:List<String>,
    val equalURLSegmentList:List<String>
) {
    /**
     * Each segment is appended to hostURL after a slash, and both sets are rebuilt on every
     * access.
     */
    val equalUriSet : Set<Uri>
        get() = equalURLSegmentList.map{ Uri.parse(hostURL +"/"+it)}.toSet()

    val whiteUriSet : Set<Uri>
        get() = URLWhiteList.map { Uri.parse(it) }.toSet()
}
