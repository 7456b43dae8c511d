/* AndEngine stand-in: the steps of the creation chain. */
package org.andengine.ui;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Fewer steps than AndEngine's, which also has onPauseGame, onGameCreated and onGameDestroyed.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();

	Engine onCreateEngine(EngineOptions pEngineOptions);

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	void onResumeGame();

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished() throws Exception;
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene) throws Exception;
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
