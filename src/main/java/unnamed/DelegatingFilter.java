/*
 * Adapts a one-method Predicate into a TaskFilter, so a lambda can act as a filter.
 */
package unnamed;

public class DelegatingFilter extends TaskFilter {
    private final Predicate delegate;

    public DelegatingFilter(Predicate predicate) {
        delegate = predicate;
    }

    @Override
    public boolean matches(Task task) {
        // A null delegate makes every task fail to match instead of throwing.
        return delegate != null && delegate.test(task);
    }

    public interface Predicate {
        boolean test(Task task);
    }
}
