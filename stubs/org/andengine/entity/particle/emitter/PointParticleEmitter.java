/* AndEngine stand-in: keeps its point. */
package org.andengine.entity.particle.emitter;

/**
 * Center is fixed here, while AndEngine's emitter can be moved.
 */
public class PointParticleEmitter {
	private final float mCenterX;
	private final float mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}
}
