// Stand-in for Cloud Functions' HttpsCallableResult: the data a callable returned.
package com.google.firebase.functions

class HttpsCallableResult internal constructor(val data: Any?) {
    override fun toString(): String = "HttpsCallableResult(data=$data)"
}
