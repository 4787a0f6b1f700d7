// Stand-in for drake BRV (com.drake.brv), which no registry serves: the sides a DefaultDecoration draws on.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Lines between rows. */
    HORIZONTAL,

    /** Lines between columns. */
    VERTICAL,

    /** Both. */
    GRID
}
