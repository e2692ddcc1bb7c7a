/*
 * Static helpers for player configuration: one adds the TUI SDK version to a VOD play config's
 * extension-info map, the other compares dotted numeric version strings. The two methods share no
 * state and can be called in any order.
 */
package com.tencent.qcloud.tuiplayer.core.tools;

import com.tencent.qcloud.tuiplayer.core.TUIPlayerCore;
import com.tencent.rtmp.TXVodPlayConfig;

import java.util.HashMap;
import java.util.Map;

public class PlayerConfigHelper {
    public static void addSdkVersionToConfig(TXVodPlayConfig config) {
        if (config == null) {
            config = new TXVodPlayConfig();
        }

        Map<String, Object> extInfoMap = config.getExtInfoMap();
        if (extInfoMap == null) {
            extInfoMap = new HashMap<>();
        }

        // The version string is wrapped in its own map, and that map is stored under the
        // custom-data key, so the extension map gets a map value rather than a plain string.
        Map<String, String> customData = new HashMap<>();
        customData.put("tui_sdk_version", TUIPlayerCore.getSDKVersionStr());
        extInfoMap.put("VOD_KEY_CUSTOM_DATA", customData);
    }

    public static boolean isVersionAtLeast(String currentVersion, String requiredVersion) {
        String[] currentParts = currentVersion.split("\\.");
        String[] requiredParts = requiredVersion.split("\\.");

        // Runs to the longer part count and treats missing parts as 0, so "1.2" against "1.2.0"
        // ends equal and returns true, and "1.10" against "1.9" returns true at the second part
        // because 10 > 9. A non-numeric part makes Integer.parseInt throw NumberFormatException.
        int length = Math.max(currentParts.length, requiredParts.length);
        for (int i = 0; i < length; i++) {
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            int requiredPart = i < requiredParts.length ? Integer.parseInt(requiredParts[i]) : 0;

            if (currentPart > requiredPart) {
                return true;
            } else if (currentPart < requiredPart) {
                return false;
            }
        }

        return true;
    }
}
