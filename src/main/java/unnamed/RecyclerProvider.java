package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Something that shows its items in a RecyclerView (a list adapter), so helpers can watch the list
 * and tell which items were seen. */
public interface RecyclerProvider {
    RecyclerView getRecyclerView();

    /** The title that exposure reports name the item at this position by. */
    String getItemTitle(int position);
}
