package app.common;

import java.util.Arrays;

/** Signing-certificate bytes, equal to another when their whole contents are equal. */
abstract class CertificateBytes {

    private final int hash;

    /** The hash comes from the first bytes given here. */
    CertificateBytes(byte[] prefix) {
        // Subclasses must pass the same leading bytes for equal contents, or equal certificates
        // would get different hashes.
        hash = Arrays.hashCode(prefix);
    }

    abstract byte[] getBytes();

    @Override
    public boolean equals(Object obj) {
        // The hash check comes first, so the full bytes are compared only when the hashes match.
        return obj instanceof CertificateBytes && hash == obj.hashCode() && Arrays.equals(getBytes(), ((CertificateBytes) obj).getBytes());
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
