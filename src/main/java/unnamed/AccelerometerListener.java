package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/** The 4D scene's tilt from the accelerometer, on devices without a gravity sensor. */
public class AccelerometerListener extends TiltSensorListener {
    public AccelerometerListener(SensorManager sensorManager, Context context) {
        super(sensorManager, Sensor.TYPE_ACCELEROMETER);
    }
}
