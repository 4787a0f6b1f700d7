package unnamed;

public final class NoOp {
  public static void doNothing() {}
}
