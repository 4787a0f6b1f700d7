package unnamed;

/**
 * The SDK's in-app function service (AppCore.getInnerFunction), looked up in the ServiceLocator:
 * absent (null) until a module registers one.
 */
public interface InnerFunction {
}
