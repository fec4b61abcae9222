package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import app.common.CertificateBytes;
import app.common.FixedLengthByteArray;
import app.common.KnownCertificates;
import app.common.CertificateContext;

import javax.annotation.Nullable;

public class SignatureVerifier {
    @Nullable
    private static SignatureVerifier instance;
    private final Context appContext;

    public SignatureVerifier(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The instance is built lazily under the class lock, so only one is ever created.
     * CertificateContext is set up with the context first.
     */
    public static SignatureVerifier getInstance(Context context) {
        common.Preconditions.checkNotNull(context);
        synchronized (SignatureVerifier.class) {
            if (instance == null) {
                CertificateContext.init(context);
                instance = new SignatureVerifier(context);
            }
            return instance;
        }
    }

    @Nullable
    static final CertificateBytes findMatchingSignature(PackageInfo packageInfo, CertificateBytes... knownSignatures) {
        // A package with no signatures, or with more than one, never matches.
        if (packageInfo.signatures == null) {
            return null;
        }
        if (packageInfo.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        FixedLengthByteArray signatureBytes = new FixedLengthByteArray(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < knownSignatures.length; i++) {
            // Returns the first known signature that equals the package's signing bytes.
            if (knownSignatures[i].equals(signatureBytes)) {
                return knownSignatures[i];
            }
        }

        return null;
    }

    public static final boolean isGoogleSigned(PackageInfo packageInfo, boolean checkAll) {
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        // When checkAll is true, any entry in KnownCertificates.ALL can match; when it is false,
        // only the first entry can.
        return checkAll ? findMatchingSignature(packageInfo, KnownCertificates.ALL) != null : findMatchingSignature(packageInfo, KnownCertificates.ALL[0]) != null;
    }
}
