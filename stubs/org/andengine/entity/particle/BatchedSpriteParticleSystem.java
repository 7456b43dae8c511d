/* AndEngine stand-in: spawns nothing; keeps its emitter and parts. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem {
	private final PointParticleEmitter mParticleEmitter;
	private final List<Object> mParts = new ArrayList<Object>();

	/**
	 * Keeps only the emitter; AndEngine's spawns particles at these rates with this texture.
	 */
	public BatchedSpriteParticleSystem(PointParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
	}

	public PointParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public void addParticleInitializer(Object pParticleInitializer) {
		mParts.add(pParticleInitializer);
	}

	public void addParticleModifier(Object pParticleModifier) {
		mParts.add(pParticleModifier);
	}

	public List<Object> getParts() {
		return mParts;
	}
}
