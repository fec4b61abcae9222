/*
 * Checks SignatureVerifier.isGoogleSigned: only a PackageInfo carrying exactly one signature that
 * matches the first KnownCertificates entry passes, with either flag. A null info, an empty
 * signature array, an unknown certificate or two copies of the known one all fail.
 */
package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {

    @Test
    public void onlyASingleKnownSignaturePasses() {
        // Built from the bytes of the first known certificate string, so it matches by content.
        Signature known = new Signature(KnownCertificates.ALL[0].getBytes());
        PackageInfo info = new PackageInfo();
        assertFalse(SignatureVerifier.isGoogleSigned(info, true));
        assertFalse(SignatureVerifier.isGoogleSigned(null, true));

        info.signatures = new Signature[] {known};
        assertTrue(SignatureVerifier.isGoogleSigned(info, false));
        assertTrue(SignatureVerifier.isGoogleSigned(info, true));

        info.signatures = new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")};
        assertFalse(SignatureVerifier.isGoogleSigned(info, true));

        // Even two copies of the known signature are rejected, so the count must be exactly one.
        info.signatures = new Signature[] {known, known};
        assertFalse(SignatureVerifier.isGoogleSigned(info, true));
    }
}
