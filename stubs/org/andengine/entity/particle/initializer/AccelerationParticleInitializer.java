/* AndEngine stand-in: spawns nothing. */
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> {
	/**
	 * Ignored; AndEngine's accelerates each particle.
	 */
	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
	}
}
