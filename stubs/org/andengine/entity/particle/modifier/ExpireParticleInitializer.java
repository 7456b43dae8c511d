/* AndEngine stand-in: spawns nothing. */
package org.andengine.entity.particle.modifier;

public class ExpireParticleInitializer<T> {
	public ExpireParticleInitializer(float pLifeTime) {
	}
}
