package unnamed;

/** The answer to a splash check (SplashAdManager.requestSplash). */
public interface SplashCallback {
    void onResult(AdConfig2 config);
}
