/*
 * Read-only view of a module's dependencies as Kotlin compiler module descriptors: all
 * dependencies, a separate list of direct ones, and a set of friend modules. Each getter is marked
 * @NotNull, so callers can skip null checks.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import org.jetbrains.annotations.NotNull;

public interface ModuleDependencies {

    @NotNull
    List<ModuleDescriptorImpl> getDependencies();

    @NotNull
    Set<ModuleDescriptorImpl> getFriendModules();

    @NotNull
    List<ModuleDescriptorImpl> getDirectDependencies();
}
