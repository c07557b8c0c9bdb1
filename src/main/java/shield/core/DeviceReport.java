package shield.core;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceReport extends BaseReport {

    public java.lang.String sessionId;

    public java.lang.String shieldId;

    public DeviceReport()
    {
        // Removing the hyphens leaves 32 hex characters. Both IDs stay fixed for the life of this
        // instance.
        this.sessionId = UUID.randomUUID().toString().replaceAll("[^a-zA-Z0-9]", "");
        this.shieldId = UUID.randomUUID().toString().replaceAll("[^a-zA-Z0-9]", "");
        final String fpAndroidId = UUID.randomUUID().toString().replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * Every call draws fresh random values for the score and flags, so two reports from one
     * instance differ.
     */
    public JSONObject buildReport()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("version", "1.1.0");
            // The timestamp is in whole seconds and is sent as a string, not a number.
            jsonObject.put("timestamp",  String.valueOf(System.currentTimeMillis() / 1000));
            jsonObject.put("session_id", sessionId);
            jsonObject.put("platform", "Android");

            JSONObject deviceIntelligence = new JSONObject();
            deviceIntelligence.put("shield_id", shieldId);
            // nextInt(120) gives a value from 0 to 119 inclusive.
            deviceIntelligence.put("device_score", new Random().nextInt(120));
            deviceIntelligence.put("running_clone_apps", new Random().nextBoolean());
            deviceIntelligence.put("running_gps_spoofers", new Random().nextBoolean());
            deviceIntelligence.put("running_vpn_spoofers", new Random().nextBoolean());
            deviceIntelligence.put("is_jailbroken", new Random().nextBoolean());
            deviceIntelligence.put("is_emulated", new Random().nextBoolean());
            deviceIntelligence.put("app_tampering", new Random().nextBoolean());
            deviceIntelligence.put("suspicious_factory_reset", new Random().nextBoolean());

            jsonObject.put("device_intelligence", deviceIntelligence);

        } catch (Exception ignore) {
        }
        return jsonObject;
    }
}
