// Stand-in for the appbox base-utils OAID helper: no OAID service here, so the id is empty.
package com.appbox.baseutils;

public class OaidHelper {
    private static final OaidHelper INSTANCE = new OaidHelper();

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return "";
    }
}
