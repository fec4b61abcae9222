/*
 * A disposable sound whose play call returns a long value.
 */
package app.sound;

import com.badlogic.gdx.utils.Disposable;

public interface SoundEffect extends Disposable {
	@Override
	void dispose();

	public long play();
}
