package unnamed

/** A dialog with a step to run once it shows; by default the step does nothing. */
interface Executable {
    fun execute() {}
}
