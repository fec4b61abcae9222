/*
 * Shows a frame animation inside a drawing rectangle kept apart from the actor's own bounds.
 * reset() arms it, act() advances the clock while it is playing, and draw() renders the frame
 * picked for that clock until the last frame's time has passed, then clears playing. The loop play
 * mode only affects which frame is chosen; the single pass comes from the finished check in
 * draw().
 */
package anim;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.Gdx;

public class AnimationActor extends Actor
{
	/**
	 * Seconds elapsed since the last reset(), fed to getKeyFrame and isAnimationFinished.
	 */
	public float stateTime = 0;
	Animation animation;
	public float frameDuration;
	int frameCount;
	/**
	 * The draw rectangle starts equal to the actor bounds, but setDrawPosition moves only the
	 * frame, not the actor.
	 */
	float drawX;
	float drawY;
	float drawWidth;
	float drawHeight;
	public boolean playing;

	public AnimationActor(Group parent, TextureRegion[] frames, float frameDuration, int frameCount, float x, float y, float w, float h)
	{
		this.frameDuration = frameDuration;
		this.frameCount = frameCount;
		this.drawX = x;
		this.drawY = y;
		this.drawWidth = w;
		this.drawHeight = h;
		setPosition(x, y);
		setVisible(true);
		setSize(w, h);
		parent.addActor(this);
		// For example, 4 frames at .1s each count as finished once stateTime reaches .4s.
		animation = new Animation(frameDuration, frames);
		animation.setPlayMode(Animation.PlayMode.LOOP);
	}

	// advances with the global frame delta rather than the given one
	public void act(float dt)
	{
		if (playing)
		{
			stateTime += Gdx.graphics.getDeltaTime();
		}
	}

	public void setDrawPosition(float x, float y)
	{
		this.drawX = x;
		this.drawY = y;
	}

	// draws a single pass of the animation, then stops playing
	public void draw(Batch batch, float parentAlpha)
	{
		// The tint is forced to white on every draw, so any colour set from outside does not
		// persist.
		setColor(Color.WHITE);
		if (playing && animation.getKeyFrame(stateTime) != null && !animation.isAnimationFinished(stateTime))
			batch.draw((TextureRegion) animation.getKeyFrame(stateTime), drawX, drawY, drawWidth, drawHeight);
		if (animation.isAnimationFinished(stateTime) && playing)
			playing = false;
	}

	public void reset()
	{
		// playing starts false, so nothing is drawn until reset() has been called at least once.
		stateTime = 0;
		playing = true;
	}
}
