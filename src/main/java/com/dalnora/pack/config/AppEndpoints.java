/*
 * Holds app-wide constants: the FileProvider authority built from the package name, and two game
 * endpoint URLs for choosing and unlocking content levels.
 */
package com.dalnora.pack.config;

/**
 * Shared URL constants and the FileProvider authority.
 */
public class AppEndpoints {
    public static String tempUrl = "";
    /**
     * String.format puts the package name before the fixed suffix, which gives
     * "com.songs.zhxqk.fileprovider".
     */
    public static String fileProviderAuthority = String.format("%1$s.fileprovider", "com.songs.zhxqk");

    public static String choiceContentLevelUrl = "http://api.example/" + "game/choice_content_level";
    public static String unlockContentLevelUrl = "http://api.example/" + "game/unlock_content_level";
}
