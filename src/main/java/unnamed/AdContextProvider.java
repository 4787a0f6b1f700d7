/*
 * Contract for objects that supply an Android Context together with an AdInfo value.
 */
package unnamed;

import android.content.Context;

public interface AdContextProvider {

    Context getContext();

    AdInfo getAdInfo();
}
