package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors.MySensorEventListener;

/** Listens to one sensor of the device and keeps its latest reading for the scene. */
abstract class TiltSensorListener implements MySensorEventListener, SensorEventListener {
    private final SensorManager sensorManager;
    private final int sensorType;
    final float[] latest = new float[3];

    TiltSensorListener(SensorManager sensorManager, int sensorType) {
        this.sensorManager = sensorManager;
        this.sensorType = sensorType;
    }

    @Override
    public void register() {
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        if (sensor != null) sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        System.arraycopy(event.values, 0, latest, 0, Math.min(3, event.values.length));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
