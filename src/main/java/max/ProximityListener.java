package max;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tracks the proximity sensor for a ProximityHelper: something is near when the reported distance
 * is below the sensor's maximum range. In callback mode each change is passed to the callback.
 */
public final class ProximityListener implements SensorEventListener {
    public final ProximityHelper helper;

    public ProximityListener(ProximityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        ProximityHelper helper = this.helper;
        // Events still queued after the listener was unregistered are ignored.
        if (!helper.listenerRegistered) {
            return;
        }
        boolean near = event.values[0] < event.sensor.getMaximumRange();
        if (near == helper.isNear) {
            return;
        }
        helper.isNear = near;
        ProximityHelper.LOG.log(4, "Proximity changed, near: " + near);
        if (helper.useCallback) {
            ((ProximityCallback) helper.callback).onProximityChanged(near);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
