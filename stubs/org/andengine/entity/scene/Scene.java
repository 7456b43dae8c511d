/* AndEngine stand-in: keeps its children and background. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.scene.background.SpriteBackground;

public class Scene {
	private final List<BatchedSpriteParticleSystem> mChildren = new ArrayList<BatchedSpriteParticleSystem>();
	private SpriteBackground mBackground;

	/**
	 * Unlike AndEngine's, takes only particle systems and does not throw for a child already
	 * attached.
	 */
	public void attachChild(BatchedSpriteParticleSystem pEntity) {
		mChildren.add(pEntity);
	}

	public boolean detachChild(BatchedSpriteParticleSystem pEntity) {
		return mChildren.remove(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public BatchedSpriteParticleSystem getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public SpriteBackground getBackground() {
		return mBackground;
	}

	public void setBackground(SpriteBackground pBackground) {
		mBackground = pBackground;
	}
}
