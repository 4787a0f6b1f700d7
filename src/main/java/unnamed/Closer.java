package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.io.ElementTypesAreNonnullByDefault;
import com.google.common.io.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;

import javax.annotation.CheckForNull;

/**
 * A {@link Closeable} that collects {@code Closeable} resources and closes them all when it is
 * {@linkplain #close closed}.
 *
 * <p>If an exception is caught in the try block, pass it to one of the {@linkplain #rethrow
 * rethrow} methods so that exceptions thrown while closing are suppressed instead:
 *
 * <pre>{@code try {
 *   something();
 * } catch (Throwable e) {
 *   throw closer.rethrow(e);
 * } finally {
 *   closer.close();
 * }
 * }</pre>
 */
@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public final class Closer implements Closeable {

  /** The suppressor implementation to use for the current Java version. */
  private static final Suppressor STRATEGY;

  static {
    ReflectiveSuppressor reflectiveSuppressor = ReflectiveSuppressor.tryCreate();
    STRATEGY = reflectiveSuppressor == null ? LoggingSuppressor.INSTANCE : reflectiveSuppressor;
  }

  /** Creates a new {@link Closer}. */
  public static Closer create() {
    return new Closer(STRATEGY);
  }

  @VisibleForTesting public final Suppressor suppressor;

  private final Deque<Closeable> closeables = new ArrayDeque<>(4);
  @CheckForNull private Throwable thrown;

  @VisibleForTesting
  public Closer(Suppressor suppressor) {
    this.suppressor = Preconditions.checkNotNull(suppressor);
  }

  /**
   * Registers the given {@code closeable} to be closed when this {@code Closer} is
   * {@linkplain #close closed}.
   *
   * @return the given {@code closeable}
   */
  @ParametricNullness
  @CanIgnoreReturnValue
  public <C extends Closeable> C register(@ParametricNullness C closeable) {
    if (closeable != null) {
      closeables.addFirst(closeable);
    }

    return closeable;
  }

  /**
   * Stores the given throwable and rethrows it, as is when it is an {@code IOException} or of the
   * declared type.
   *
   * <p>This method always throws, and as such should be called as
   * {@code throw closer.rethrow(e, ...);} to ensure the compiler knows that it will throw.
   *
   * @return this method does not return; it always throws
   * @throws IOException when the given throwable is an IOException
   * @throws X when the given throwable is of the declared type X
   */
  public <X extends Exception> RuntimeException rethrow(Throwable e, Class<X> declaredType)
      throws IOException, X {
    Preconditions.checkNotNull(e);
    thrown = e;
    ExceptionPropagation.propagateIfInstanceOf(e, IOException.class);
    ExceptionPropagation.propagateIfInstanceOf(e, declaredType);
    throw new RuntimeException(e);
  }

  /**
   * Stores the given throwable and rethrows it, as is when it is an {@code IOException} or of one
   * of the declared types.
   *
   * <p>This method always throws, and as such should be called as {@code throw
   * closer.rethrow(e, ...);} to ensure the compiler knows that it will throw.
   *
   * @return this method does not return; it always throws
   * @throws IOException when the given throwable is an IOException
   * @throws X1 when the given throwable is of the declared type X1
   * @throws X2 when the given throwable is of the declared type X2
   */
  public <X1 extends Exception, X2 extends Exception> RuntimeException rethrow(
      Throwable e, Class<X1> declaredType1, Class<X2> declaredType2) throws IOException, X1, X2 {
    Preconditions.checkNotNull(e);
    thrown = e;
    ExceptionPropagation.propagateIfInstanceOf(e, IOException.class);
    ExceptionPropagation.propagateIfInstanceOfEither(e, declaredType1, declaredType2);
    throw new RuntimeException(e);
  }

  /**
   * Stores the given throwable and rethrows it, as is when it is an {@code IOException}.
   *
   * <p>This method always throws, and as such should be called as {@code throw
   * closer.rethrow(e);} to ensure the compiler knows that it will throw.
   *
   * @return this method does not return; it always throws
   * @throws IOException when the given throwable is an IOException
   */
  public RuntimeException rethrow(Throwable e) throws IOException {
    Preconditions.checkNotNull(e);
    thrown = e;
    ExceptionPropagation.propagateIfInstanceOf(e, IOException.class);
    throw new RuntimeException(e);
  }

  /**
   * Closes all {@code Closeable} instances that have been added to this {@code Closer}. If an
   * exception was passed to one of the {@code rethrow} methods, any exceptions thrown when
   * attempting to close a closeable will be suppressed. Otherwise, the <i>first</i> exception
   * thrown from an attempt to close a closeable is rethrown and any additional exceptions that are
   * thrown after that will be suppressed.
   */
  @Override
  public void close() throws IOException {
    Throwable throwable = thrown;

    // close closeables in the reverse order from which they were added
    while (!closeables.isEmpty()) {
      Closeable closeable = closeables.removeFirst();
      try {
        closeable.close();
      } catch (Throwable e) {
        if (throwable == null) {
          throwable = e;
        } else {
          suppressor.suppress(closeable, throwable, e);
        }
      }
    }

    if (thrown == null && throwable != null) {
      ExceptionPropagation.propagateIfInstanceOf(throwable, IOException.class);
      if (throwable instanceof RuntimeException) {
        throw (RuntimeException) throwable;
      }
      if (throwable instanceof Error) {
        throw (Error) throwable;
      }
      // Checked exceptions other than IOException cannot be possible
      throw new AssertionError(throwable);
    }
  }

  /** Suppression strategy interface. */
  @VisibleForTesting
  public interface Suppressor {
    /**
     * Suppresses the given exceptions. {@code thrown} is the exception that is actually being
     * thrown from the method. {@code suppressed} is the exception that is being suppressed.
     */
    void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
  }

  /** Suppresses exceptions by logging them. */
  @VisibleForTesting
  public static final class LoggingSuppressor implements Suppressor {
    public static final LoggingSuppressor INSTANCE = new LoggingSuppressor();

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
      Loggers.logger.log(
          Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
    }
  }

  /** Suppresses exceptions by calling {@code Throwable.addSuppressed} reflectively. */
  @VisibleForTesting
  public static final class ReflectiveSuppressor implements Suppressor {
    private final Method addSuppressedMethod;

    private ReflectiveSuppressor(Method addSuppressedMethod) {
      this.addSuppressedMethod = addSuppressedMethod;
    }

    @CheckForNull
    public static ReflectiveSuppressor tryCreate() {
      Method m;
      try {
        m = Throwable.class.getMethod("addSuppressed", Throwable.class);
      } catch (Throwable e) {
        return null;
      }

      return new ReflectiveSuppressor(m);
    }

    @Override
    public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
      // If they are the same object, Throwable.addSuppressed() throws IllegalArgumentException.
      if (thrown == suppressed) {
        return;
      }
      try {
        addSuppressedMethod.invoke(thrown, suppressed);
      } catch (Throwable e) {
        // If addSuppressed can't be called, fall back to logging the suppressed exception.
        LoggingSuppressor.INSTANCE.suppress(closeable, thrown, suppressed);
      }
    }
  }
}
