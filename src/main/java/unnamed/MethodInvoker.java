package unnamed;

public interface MethodInvoker<T> {
  boolean accepts(Class<?> methodClass);

  T invoke(Object graph, Class<?> methodClass) throws Exception;
}
