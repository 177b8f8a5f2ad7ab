/*
 * Sensor listener that turns a shake into a random word search. Each reading updates the current
 * and last gravity magnitude and a smoothed acceleration delta, all stored on the activity. When
 * that delta passes 4, the listener picks a random word on the search page, searches it, and calls
 * onShakeFinished on the activity.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.widget.Toast;

import com.RenleNia.wordhelper.WordHelperMainActivity;

public class ShakeListener implements SensorEventListener {
	private final WordHelperMainActivity activity;
	public boolean shaking;
	
	public ShakeListener(WordHelperMainActivity activity) {
		this.activity = activity;

		shaking = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float xAccel = event.values[0];
		float yAccel = event.values[1];
		float zAccel = event.values[2];
		WordHelperMainActivity.setLastGravity(activity, WordHelperMainActivity.getCurrentGravity(activity));
		// Stores the length of the three-axis vector, sqrt(x² + y² + z²), after the previous value
		// was saved as last gravity.
		WordHelperMainActivity.setCurrentGravity(activity, (float) Math.sqrt(xAccel * xAccel + yAccel * yAccel + 
				zAccel * zAccel));
		float delta = WordHelperMainActivity.getCurrentGravity(activity) - WordHelperMainActivity.getLastGravity(activity);
		// The old delta decays by 0.9 on each event and the new change is added, e.g. 3 followed
		// by a jump of 1.5 gives 4.2, which passes 4.
		WordHelperMainActivity.setAccelerationDelta(activity, WordHelperMainActivity.getAccelerationDelta(activity) * 0.9f + delta); 
		if (WordHelperMainActivity.getAccelerationDelta(activity) > 4) {
			// The flag blocks a second search during this one.
			if (!shaking) {
				shaking = true;
				if (WordHelperMainActivity.getPagerAdapter(activity) != null) {
					WordSearchFragment fragment = (WordSearchFragment) WordHelperMainActivity.getPagerAdapter(activity).getItem(0);
					Log.e("WordHelperMainActivity..", (WordHelperMainActivity.getPagerAdapter(activity).getCount()) + "");
					if (fragment != null) {
						try {
							fragment.pickRandomWord();
							fragment.search();
							activity.onShakeFinished();
						}catch (Exception e) {
							Toast.makeText(activity, "Sensor has no reference to fragment. Please use the button shake!", Toast.LENGTH_LONG).show();
							activity.onShakeFinished();
							e.printStackTrace();
						}
					}
				}
				shaking = false;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
