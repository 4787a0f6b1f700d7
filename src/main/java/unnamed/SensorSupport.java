package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/** Which tilt sensors the device has. */
public class SensorSupport {
    private final SensorManager sensorManager;

    public SensorSupport(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public boolean hasGravitySensor() {
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null;
    }

    public boolean hasAccelerometer() {
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
