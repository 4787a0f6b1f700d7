package unnamed;

/** Old module interface combining {@link LegacyComponentRegistrar} and {@link LibraryModule}. */
@Deprecated
public interface LegacyGlideModule extends LegacyComponentRegistrar, LibraryModule {}
