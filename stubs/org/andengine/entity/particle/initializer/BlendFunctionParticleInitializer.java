/* AndEngine stand-in: spawns nothing. */
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> {
	/**
	 * Ignored; AndEngine's sets each particle's blending.
	 */
	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}
}
