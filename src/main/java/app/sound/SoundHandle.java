package app.sound;

import w1.i_2;

/**
 * Marker type for a disposable sound handle; it adds nothing to the inherited contract.
 */
public interface SoundHandle extends i_2 {

}
