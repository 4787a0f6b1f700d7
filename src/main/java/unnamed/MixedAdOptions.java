package unnamed;

/** Whether the splash uses the mixed (framework) loader, and the presenter that loads it. */
public class MixedAdOptions {
    private static boolean enabled;

    public static void setEnabled(boolean on) { enabled = on; }

    public static AdPresenter createPresenter() { return new AdPresenter(); }
}
