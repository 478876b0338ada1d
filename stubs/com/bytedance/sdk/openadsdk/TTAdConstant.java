// Stand-in for the CSJ/Pangle ad SDK's constants (com.bytedance.sdk.openadsdk, not served by the registry): those
// the app names. VERTICAL is the orientation the app's other slots pass as 1.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    /** The scene a full-screen video is shown in. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
