package unnamed;

/**
 * Looks up enum constants by name.
 */
public class EnumLookup {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object enumValue(Class<? extends Enum<?>> enumClass, String name) {
        return Enum.valueOf((Class) enumClass, name);
    }
}
