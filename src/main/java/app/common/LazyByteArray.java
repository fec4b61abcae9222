/*
 * Supplies certificate bytes lazily. getBytes returns the array held by a weak reference, or calls
 * computeBytes and caches its result when that reference is empty or the garbage collector has
 * cleared it.
 */
package app.common;

import java.lang.ref.WeakReference;

abstract class LazyByteArray extends CertificateBytes {
    /**
     * A shared empty reference, so the first getBytes call always computes.
     */
    private static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes = LazyByteArray.EMPTY_REF;

    protected abstract byte[] computeBytes();

    LazyByteArray(byte[] data) {
        super(data);
    }

    @Override // app.common.CertificateBytes
    final byte[] getBytes() {
        byte[] result;
        // The lock on this stops concurrent callers on one instance from both computing the bytes.
        synchronized (this) {
            result = this.cachedBytes.get();
            if (result == null) {
                result = computeBytes();
                this.cachedBytes = new WeakReference<>(result);
            }
        }
        return result;
    }
}
