/*
 * Draws a texture that is uncovered from left to right as the actor moves horizontally away from
 * where it was created. shiftBy moves the actor. act records the current rotation and scale and
 * recomputes how much of the texture to show. draw paints that share at the fixed start point.
 */
package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.Texture;

public class RevealActor extends Actor {
	Texture texture;

	int srcX;
	int srcY;
	int srcWidth;
	int srcHeight;

	public float snapshotRotation;
	public float snapshotScaleX;
	public float snapshotScaleY;

	public RevealActor(final Group scene, final Texture texture, final float x, final float y, final float width,
			final float height) {
		this.texture = texture;
		posX = x;
		posY = y;
		regionWidth = width;
		regionHeight = height;
		originX = x;
		originY = y;
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		scene.addActor(this);

		setScale(1f);
		setRotation(0f);
		setSize(width, height);
		setOrigin(getWidth() / 2f, getHeight() / 2f);

		// Starts with nothing shown: posX equals originX, so the ratio is 0 and both srcWidth and
		// revealWidth are 0.
		srcWidth = 0;
		srcHeight = texture.getHeight();
		revealWidth = 0;
		revealHeight = height;
		updateReveal();
		setPosition(x, y);
		setSize(width, height);
	}

	public void shiftBy(final float horizontal, final float vertical) {
		posX = originX + horizontal;
		setPosition(posX, vertical);
	}

	public float posX, posY;
	public float regionWidth, regionHeight;
	public float originX, originY;
	public float revealWidth, revealHeight;
	float revealRatio;

	// the visible part grows with the horizontal distance moved from the start position
	private void updateReveal() {
		// Example: regionWidth 200 and a shift of 50 give a ratio of 0.25, so 128 columns of a
		// 512-wide texture are drawn 50 units wide. A shift of 200 or more shows the whole
		// texture.
		revealRatio = (posX - originX) / regionWidth;
		if (revealRatio >= 1.0f) {
			// fully revealed: show the whole texture width
			srcWidth = texture.getWidth();
			revealRatio = 1.0f;
		} else
			srcWidth = (int) (texture.getWidth() * revealRatio);
		revealWidth = revealRatio * regionWidth;
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	@Override
	public void act(final float delta) {
		super.act(delta);
		snapshotRotation = getRotation();
		snapshotScaleX = getScaleX();
		snapshotScaleY = getScaleY();
		updateReveal();
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		batch.draw(texture, originX, originY, regionWidth / 2f, regionHeight / 2f, revealWidth, revealHeight,
				snapshotScaleX, snapshotScaleY, snapshotRotation, srcX, srcY, srcWidth, srcHeight, false, false);
	}
}
