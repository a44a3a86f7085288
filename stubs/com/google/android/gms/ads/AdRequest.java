/*
 * Stand-in for the ads SDK's AdRequest, which no registry here serves: it only holds the test
 * devices and the child-directed tag that the app's code sets through its Builder.
 */
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";

    private final Set<String> testDevices;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        testDevices = new LinkedHashSet<String>(builder.testDevices);
        childDirected = builder.childDirected;
    }

    public static final class Builder {
        private final Set<String> testDevices = new LinkedHashSet<String>();
        private boolean childDirected;

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
