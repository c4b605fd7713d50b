// Stand-in for Agora RTC 3.x io.agora.rtc.models.ClientRoleOptions.
package io.agora.rtc.models;

public class ClientRoleOptions {
    public int audienceLatencyLevel = 2;
}
