package com.dalnora.pack.report;

import com.dalnora.pack.stats.EventReporter;

/**
 * Reports that the server counted this install as activated.
 */
public class ActivationReporter {
    public static void reportActivation() {
        EventReporter.report("u_activate", null);
    }
}
