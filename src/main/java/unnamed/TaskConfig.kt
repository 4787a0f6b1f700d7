package unnamed

/** The task A/B group that the user-info request hands out, kept for the task features. */
object TaskConfig {
    private var taskAb: Any? = null

    fun setTaskAb(taskAb: Any?) {
        this.taskAb = taskAb
    }
}
