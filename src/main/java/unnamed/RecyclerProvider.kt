package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Something that shows its items in a RecyclerView (a list adapter), so helpers can watch the list
 * and tell which items were seen. A BRVAH adapter's own recyclerView serves as it. */
interface RecyclerProvider {
    val recyclerView: RecyclerView

    /** The title that exposure reports name the item at this position by. */
    fun getItemTitle(position: Int): String
}
