/*
 * Acts as the loading screen. show loads the background and progress-bar textures synchronously,
 * builds the background and a RevealActor bar, and queues the remaining textures. Each unpaused
 * render advances the AssetManager by one step and moves the bar by the reported progress. When
 * progress reaches 1, the stage fades out and the screen switches to MainMenuScreen with the same
 * stage and asset manager, then fades back in. The transitioning flag makes that switch happen
 * only once.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.config.JudgeGame;
import app.scene.ActorFactory;
import app.scene.RevealActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

public class GameScreen extends InputAdapter implements Screen {
	/**
	 * These file names, resolved under JudgeGame.assetDir, are queued as textures by show,
	 * together with the numbered images.
	 */
	public static String[] imageNames = { "transparent.png", "playbg0.jpg", "newt.png", "playbg1.jpg", "back0.png",
			"back1.png", "button.png", "t0.png", "t1.png", "t2.png", "t3.png", "box.png", "cup.png", "cshadow.png",
			"0.png", "d0.png", "d1.png", "d2.png", "d3.png", "d4.png", "d5.png", "v6.png", "v1.png",
			"v2.png", "v3.png", "v4.png", "v5.png", "ludo.png", "p0.png", "p1.png", "p2.png", "p3.png", "arrow.png" };
	private Stage stage;
	private Group frameGroup, backgroundGroup;
	private AssetManager assetManager;
	public Label progressLabel;
	float progress;
	private RevealActor progressBar;
	private InputMultiplexer inputHandler;
	/**
	 * The flag is set once the fade to the main menu is queued, so render does not queue it again
	 * on later frames.
	 */
	private boolean transitioning;
	/**
	 * While paused is true, render still draws each frame but stops acting the stages and loading
	 * assets.
	 */
	boolean paused;

	public GameScreen(final AssetManager assetManager, Stage stage) {
		this.stage = stage;
		this.assetManager = assetManager;
		this.frameGroup = new Group();
		this.stage.addActor(this.frameGroup);
		// The stage is added first, so it sees each input event before this screen's own handlers.
		this.inputHandler = new InputMultiplexer();
		this.inputHandler.addProcessor(stage);
		this.inputHandler.addProcessor(this);
		this.backgroundGroup = new Group();
		// The background group sits on the shared uiStage, which render draws before this stage,
		// so it appears behind the progress bar.
		JudgeGame.uiStage.addActor(this.backgroundGroup);
	}

	public static void loadTextures(final String assetDir, final String[] textures, final AssetManager assets) {
		for (int i = 0; i < textures.length; ++i) {
			assets.load(assetDir + textures[i], Texture.class);
		}
	}

	@Override
	public void hide() {
		// hide blocks until every queued asset is loaded and then removes this screen's groups.
		assetManager.finishLoading();
		this.dispose();
	}

	@Override
	public void resume() {
		this.paused = false;
	}

	@Override
	public void pause() {
		this.paused = true;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this.inputHandler);
		Gdx.input.setCatchBackKey(true);
		this.assetManager.load(JudgeGame.assetDir + JudgeGame.bgName + ".jpg", Texture.class);
		this.assetManager.load(JudgeGame.assetDir + "poutside.png", Texture.class);
		this.assetManager.load(JudgeGame.assetDir + "pinside.png", Texture.class);
		// Here finishLoading is called before the progress-bar images are used, and update is called
		// once to advance loading.
		this.assetManager.finishLoading();
		this.assetManager.update();
		ActorFactory.addSimpleImage(this.backgroundGroup, JudgeGame.assetDir + JudgeGame.bgName + ".jpg", 0.0f, 0.0f,
				JudgeGame.designWidth, JudgeGame.designHeight, 1.0f, true, Touchable.disabled, this.assetManager);

		ActorFactory.addImage(this.frameGroup, JudgeGame.assetDir + "pinside.png", JudgeGame.designWidth * 0.25f,
				JudgeGame.designHeight * 0.45f, JudgeGame.designWidth * 0.5f, JudgeGame.designWidth * 0.05f, 1f, 1f,
				true, Touchable.disabled, this.assetManager);

		this.progressBar = new RevealActor(this.frameGroup,
				ActorFactory.loadTextureWith(JudgeGame.assetDir + "poutside.png", this.assetManager),
				JudgeGame.designWidth * 0.251f, JudgeGame.designHeight * 0.4515f, JudgeGame.designWidth * 0.497f,
				JudgeGame.designWidth * 0.0497f);

		// Queued only; loading goes on each frame through update in render, which drives the progress bar.
		loadTextures(JudgeGame.assetDir, GameScreen.imageNames, this.assetManager);

		// queue the numbered images 1.png to 52.png
		for (int i = 0; i < 52; ++i) {
			this.assetManager.load(JudgeGame.assetDir + (i + 1) + ".png", Texture.class);
		}

	}

	@Override
	public void resize(final int width, final int height) {
		this.stage.getViewport().update(width, height);
		// After the viewport update, the camera is put back at a fixed centre and updated so that
		// the change takes effect.
		this.stage.getCamera().position.x = 640.0f;
		this.stage.getCamera().position.y = 360.0f;
		this.stage.getCamera().update();
	}

	public void dispose() {
		// Each group is checked for null before it is cleared, and backgroundGroup is set to null
		// after it is removed.
		if (this.frameGroup != null) {
			this.frameGroup.clear();
			this.frameGroup.remove();
		}
		if (this.backgroundGroup != null) {
			this.backgroundGroup.clear();
			this.backgroundGroup.remove();
			this.backgroundGroup = null;
		}
	}

	@Override
	public boolean keyDown(final int keycode) {
		// No key is handled here, and returning false reports the key as not consumed.
		return false;
	}

	@Override
	public void render(final float delta) {
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// The screen is cleared to black each frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (!this.paused) {
			this.stage.act();
			JudgeGame.uiStage.act();
			// update loads one step of the queued assets per frame. It is skipped while paused,
			// together with both act calls.
			this.assetManager.update();
		}
		JudgeGame.uiStage.draw();
		this.stage.draw();
		this.progress = this.assetManager.getProgress();
		if (this.progressLabel != null) {
			// Progress from 0.0 to 1.0 is shown as a whole percentage: 0.426 becomes 42.6, which
			// the int cast truncates to 42 %.
			this.progressLabel.setText((int) (this.assetManager.getProgress() * 100.0f) + " % ");
		}
		if (this.progressBar != null) {
			// The shift is progress times the bar's width, so a half-loaded queue on a bar 400
			// wide gives 200.
			this.progressBar.shiftBy(this.progress * this.progressBar.getWidth(), this.progressBar.getY());
		}
		if (this.assetManager.getProgress() == 1.0f && !this.transitioning) {
			this.transitioning = true;
			this.stage.addAction(
					Actions.sequence(Actions.fadeOut(0.35f), Actions.run(new Runnable()  {

						@Override
						public void run() {
							// frameGroup is emptied while the stage is faded out, before the main
							// menu takes over the same stage.
							GameScreen.this.frameGroup.clear();
							JudgeGame.instance.setScreen(new MainMenuScreen(GameScreen.this.stage, GameScreen.this.assetManager));
						}

					}), Actions.fadeIn(0.35f)));
		}
	}
}
