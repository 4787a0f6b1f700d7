package unnamed

/** The pace of a scene that is drawn frame by frame. */
object FrameTimer {
    /** Milliseconds between two frames, for 60 frames a second. */
    val frameCost: Long = 1000L / 60
}
