/*
 * Callback that receives a settings JSON object; being single-method, it accepts a lambda.
 */
package io.avm.r7;

import org.json.JSONObject;

public interface SettingsListener {
    void onSettings(JSONObject settings);
}
