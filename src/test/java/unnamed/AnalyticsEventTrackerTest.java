package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class AnalyticsEventTrackerTest {
    private static Object onlyValue(String name, int count, long duration) throws Exception {
        JSONObject json = AnalyticsEventTracker.INSTANCE.buildJson(name, "", null, "", null, "", count, "", null, "", "", duration, null);
        assertEquals(1, json.length());
        return json.get(json.keys().next());
    }

    @Test
    public void emptyAndNullValuesAndMinusOneMarkersAreLeftOut() throws Exception {
        assertEquals(0, AnalyticsEventTracker.INSTANCE.buildJson("", null, "", null, "", null, -1, "", "", null, "", -1L, "").length());
        // 0 is a real count or duration: only -1 marks them unset
        assertEquals(0L, onlyValue(null, -1, 0L));
        assertEquals(0, onlyValue("", 0, -1L));
        assertEquals("open", onlyValue("open", -1, -1L));
    }
}
