package app.common;

import java.util.Arrays;

final class FixedLengthByteArray extends CertificateBytes {
    private final byte[] bytes;

    FixedLengthByteArray(byte[] data) {
        // Only the first 25 bytes go to the superclass, while getBytes returns the whole array.
        super(Arrays.copyOfRange(data, 0, 25));
        this.bytes = data;
    }

    @Override // app.common.CertificateBytes
    final byte[] getBytes() {
        return this.bytes;
    }
}
