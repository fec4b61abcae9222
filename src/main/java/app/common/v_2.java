package app.common;

import java.util.Arrays;

/** Signing-certificate bytes, equal to another when their whole contents are equal. */
abstract class v_2 {

    private final int hash;

    /** The hash comes from the first bytes given here. */
    v_2(byte[] prefix) {
        hash = Arrays.hashCode(prefix);
    }

    abstract byte[] G0();

    @Override
    public boolean equals(Object obj) {
        return obj instanceof v_2 && hash == obj.hashCode() && Arrays.equals(G0(), ((v_2) obj).G0());
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
