// Stand-in for the Megvii licence manager (com.megvii.licensemanager, vendor SDK not served by any
// registry). A licence check: it always refuses, so setLicense never accepts a licence.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class Manager {
    private LivenessLicenseManager licenseManager;

    public Manager(Context context) {
    }

    public void registerLicenseManager(LivenessLicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /** Always false: no licence is accepted. */
    public boolean setLicense(String license) {
        return false;
    }
}
