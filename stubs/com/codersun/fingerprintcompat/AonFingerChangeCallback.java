// Stands in for com.codersun.fingerprintcompat (FingerprintCompat): told when the system's enrolled
// fingerprints changed since FingerManager.updateFingerData.
package com.codersun.fingerprintcompat;

public abstract class AonFingerChangeCallback {
    protected abstract void onFingerDataChange();

    void fingerDataChange() {
        onFingerDataChange();
    }
}
