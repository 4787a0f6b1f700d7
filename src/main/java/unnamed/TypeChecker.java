package unnamed;

public interface TypeChecker {

  boolean isTypeSupported(int type);
}
