package app.common;

import java.util.Arrays;

final class FixedLengthByteArray extends v_2 {
    private final byte[] bytes;

    FixedLengthByteArray(byte[] data) {
        // Only the first 25 bytes go to the superclass, while G0 returns the whole array.
        super(Arrays.copyOfRange(data, 0, 25));
        this.bytes = data;
    }

    @Override // b3.v_2
    final byte[] G0() {
        return this.bytes;
    }
}
