/*
 * Overrides onEvent with a body that only times itself; the context, event name and JSON payload
 * are never read, so events delivered here are dropped.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class EventLogger extends EventListener {
    @Override
    public void onEvent(Context context, String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450221552L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }
}
