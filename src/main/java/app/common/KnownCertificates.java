package app.common;

import java.util.Base64;

/**
 * The known signing certificates. Stand-in: Google's real certificates are not to be had here, so
 * this holds a self-made certificate ("CN=Stand-in, O=Not Google") and no real package passes.
 */
final class KnownCertificates {

    /**
     * Entries are matched by whole contents through CertificateBytes.equals. The string is decoded
     * once, when the class loads, and malformed Base64 would make class initialization fail.
     */
    static final CertificateBytes[] ALL = {
        new FixedLengthByteArray(Base64.getDecoder().decode(
            "MIIBajCCARCgAwIBAgIJAPLEKMteEqRKMAoGCCqGSM49BAMCMCgxEzARBgNVBAoTCk5vdCBHb29nbGUxETAPBgNVBA"
            + "MTCFN0YW5kLWluMCAXDTI2MTIxMjA3MzEzN1oYDzIxMjYxMTE4MDczMTM3WjAoMRMwEQYDVQQKEwpOb3QgR29vZ2xl"
            + "MREwDwYDVQQDEwhTdGFuZC1pbjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABJ3GKCgGN4MOel7OgYvG0i7nAkgC1/"
            + "qL/cNdFSErW1X7CvB2tSEhOkH08BKJ61L4h4Ycbq0p4plxyo0PCn4/Df2jITAfMB0GA1UdDgQWBBRckydRvN9vLtUq"
            + "fMFwzfKIzaFFtzAKBggqhkjOPQQDAgNIADBFAiBt8LZAGJtpUgmCval0TYwzHw7KMjhL0f75+BFtXGYp2wIhAMvWOJ"
            + "MgwwGZnf0LlsS7SnXqvg9u3HkhrkBusHwmtBmo"))
    };

    private KnownCertificates() {
    }
}
