/* AndEngine stand-in: one accelerometer event's values. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues;

	/**
	 * Raw values; AndEngine's adjusts for rotation.
	 */
	public AccelerationData(float[] pValues) {
		mValues = pValues.clone();
	}

	public float getX() {
		return mValues[0];
	}

	public float getY() {
		return mValues[1];
	}
}
