// Stands in for com.codersun.fingerprintcompat (FingerprintCompat): outcome of a fingerprint check.
package com.codersun.fingerprintcompat;

public abstract class SimpleFingerCheckCallback {
    public abstract void onSucceed();

    /** A finger that was not recognised (the check goes on) or an error that ended the check. */
    public abstract void onError(String error);

    /** The user closed the prompt. */
    public abstract void onCancel();
}
