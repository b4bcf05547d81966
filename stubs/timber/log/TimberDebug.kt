// Stand-in for a Kotlin `debug { }` logging helper in package timber.log (timberkt 1.5.1 has its
// helpers in com.github.ajalt.timberkt instead): logs through Timber.d, building the message only
// when a tree is planted.
package timber.log

inline fun debug(message: () -> String) {
    if (Timber.treeCount() > 0) {
        Timber.d(message())
    }
}
