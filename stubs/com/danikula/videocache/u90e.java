// Stand-in for the video cache library's switch that the remote config sets (names kept as the app calls them).
package com.danikula.videocache;

public class u90e {
    private static final u90e INSTANCE = new u90e();
    /** The last flag handed in. */
    public boolean enabled = true;

    public static u90e 㮔() {
        return INSTANCE;
    }

    public void 㮔(boolean flag) {
        enabled = flag;
    }
}
