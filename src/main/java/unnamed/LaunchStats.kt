package unnamed

/** Counts the launches that reach the main-tab step, by day, in [PopCountStore]. */
object LaunchStats {
    fun record() {
        PopCountStore.recordPopCount("launch_" + PopCountStore.dateCacheTag)
    }
}
