package unnamed;

/** Told of the ad errors reported through AppCore.reportAdError. */
public interface AdCacheListener {
    void onAdError(int code, AdError error);
}
