package unnamed

abstract class IntervalTask(// 任务间隔时间
    var interval: Long = 500) {
    var nextTime = 0L
    var lastTime = 0L

    abstract fun execute(task: TaskContext)
}
