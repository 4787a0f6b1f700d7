package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Today's steps from the step sensor, which counts from the device's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepCounterTest {
    private final StepCounter counter = StepCounter.INSTANCE;

    @Test
    public void stepsCountFromTheDayStartAndKeepOverARestart() {
        counter.onSensorSteps(5000, "20240101");
        assertEquals(0, counter.todaySteps("20240101"));
        counter.onSensorSteps(5300, "20240101");
        assertEquals(300, counter.todaySteps("20240101"));
        // the device starts again: its sensor counts from zero
        counter.onSensorSteps(40, "20240101");
        assertEquals(340, counter.todaySteps("20240101"));
        // a new day starts from its first reading
        counter.onSensorSteps(100, "20240102");
        counter.onSensorSteps(160, "20240102");
        assertEquals(60, counter.todaySteps("20240102"));
        assertEquals(0, counter.todaySteps("20240101"));
    }
}
