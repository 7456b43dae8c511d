/* AndEngine stand-in: keeps the velocity range. */
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> {
	private float[] mVelocity;

	/**
	 * Only stores the range; AndEngine's moves particles with it.
	 */
	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		setVelocity(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
	}

	public void setVelocity(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		mVelocity = new float[] { pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY };
	}

	public float[] getVelocity() {
		return mVelocity;
	}
}
