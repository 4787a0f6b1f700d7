package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.escape.ElementTypesAreNonnullByDefault;

import java.util.Collections;
import java.util.Map;

@Beta
@GwtCompatible
@ElementTypesAreNonnullByDefault
public final class CharTable {
    private static final char[][] EMPTY_ROWS = new char[0][0];

    private final char[][] rows;

    private CharTable(char[][] rows) {
        this.rows = rows;
    }

    public static CharTable fromMap(Map<Character, String> map) {
        return new CharTable(toRows(map));
    }

    @VisibleForTesting
    public static char[][] toRows(Map<Character, String> map) {
        Checks.checkNotNull(map);
        if (map.isEmpty()) {
            return EMPTY_ROWS;
        }

        char[][] result = new char[Collections.<Character>max(map.keySet()) + 1][];
        for (Character character : map.keySet()) {
            result[character] = map.get(character).toCharArray();
        }
        return result;
    }

    public char[][] getRows() {
        return rows;
    }
}
