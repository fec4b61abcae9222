/*
 * A marker type: a Disposable that adds no members of its own.
 */
package app.sound;

import com.badlogic.gdx.utils.Disposable;

public interface SoundHandle extends Disposable {

}
