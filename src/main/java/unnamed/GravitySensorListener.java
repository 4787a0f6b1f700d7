package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/** The 4D scene's tilt from the device's gravity sensor. */
public class GravitySensorListener extends TiltSensorListener {
    public GravitySensorListener(SensorManager sensorManager, Context context) {
        super(sensorManager, Sensor.TYPE_GRAVITY);
    }
}
