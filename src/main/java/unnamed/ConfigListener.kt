/*
 * Extends ErrorCallback2 with a single onConfigChanged callback.
 */
package unnamed

interface ConfigListener : ErrorCallback2 {
    fun onConfigChanged()
}
