/* AndEngine stand-in: spawns nothing. */
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> {
	/**
	 * Ignored; AndEngine's scales each particle.
	 */
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
	}
}
