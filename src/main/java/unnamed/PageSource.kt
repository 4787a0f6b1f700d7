package unnamed

/** The page that the screen showing now was opened from: [ExecSourceHelper] under the name that open reports use. */
typealias PageSource = ExecSourceHelper
