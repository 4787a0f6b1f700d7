package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * Utility methods pertaining to {@link RowTable} instances.
 */
public final class TableViews {

    /**
     * Returns the row key set of the given table.
     */
    public static Set rowKeySet(RowTable table) {
        return table.getRowKeySet();
    }

    /**
     * Returns the row map of the given table.
     */
    public static Map rowMap(RowTable table) {
        return table.getRowMap();
    }
}
