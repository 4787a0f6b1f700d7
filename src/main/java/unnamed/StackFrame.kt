package unnamed

public class StackFrame(override val callerFrame: StackFrameNode?, override val stackTraceElement: StackTraceElement) : StackFrameNode
