/*
 * For ad loaders whose source type equals AdSourceType.of(5), this callback asks the
 * AdRevenueTracker singleton for a price on the loader's ad data and passes the reply, as a
 * string, to the given AdLoadResult. Null loaders and other source types return without ever
 * calling the result. The reply comes back through a lambda, so onResult may run after
 * handleLoader has already returned.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

public class AdLoaderImpl implements AdLoadCallback {

    /**
     * Log tag shared by both debug lines in the price callback.
     */
    private static final String TAG = StringDecoder.decode("VFZDVlNmdXJ4c2NkfmJta2l7dmN6amhyYH8=");


    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220231L) {
            System.out.println(elapsedTime + "ms)");
        }
        // Constant priority; how it ranks against other callbacks is decided by whoever reads it.
        return 6;
    }

    @Override
    public void handleLoader(AdLoader adLoader, final AdLoadResult loadResult) {
        long startTime = System.currentTimeMillis();

        // A null loader ends the call early, and loadResult is never invoked.
        if (adLoader == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1737450220231L) {
                System.out.println(elapsedTime + "ms)");
            }
            return;
        }

        if (adLoader.getSourceType() == AdSourceType.of(5)) {
            // Read before the query starts so the callback lambda can capture it for logging.
            String placementId = adLoader.getPlacementId();
            AdRevenueTracker.getInstance()
                    .queryPrice(adLoader.getAdData(),
                            bookingResponse -> {
                                long startTime1 = System.currentTimeMillis();

                                Logger2.debug(TAG, StringDecoder.decode("y5yU1JSY0o6P16Sn1IGn352N0Kq20ZaS15K53Yq6346v") + placementId);
                                Logger2.debug(TAG, StringDecoder.decode("yI2w14m2cnRgf92MvdSKgtaLu9WPpsi4vVdbSVrYjKg=") + bookingResponse.toString());

                                // Only the response's toString form is passed on, so the receiver
                                // gets text rather than the response object.
                                loadResult.onResult(bookingResponse.toString());

                                long elapsedTime = System.currentTimeMillis() - startTime1;
                                if (elapsedTime > 1737450220231L) {
                                    System.out.println(elapsedTime + "ms)");
                                }
                            }
                    );
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220231L) {
            System.out.println(elapsedTime + "ms)");
        }
    }

    @Override
    public void attachCallback(AdLoadResult loadResult) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1737450220231L) {
            System.out.println(elapsedTime + "ms)");
        }
    }
}
