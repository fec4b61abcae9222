package app.sound;

import w1.i_2;

/**
 * A loaded sound that can be played and must be disposed to release its resources.
 */
public interface SoundEffect extends i_2 {
	@Override
	void dispose();

	/**
	 * Returns a long from each play call, presumably an id for that playback instance.
	 */
	public long play();
}
