/*
 * The int fields read 0 when never assigned; the rest are strings.
 */
package com.veldetix.agent.model;

public class GetSignAndIntegral {
    public int continuedays;
    public int isSignToday;
    public int agentRealCoins;
    public String agentid;
    public String agentname;
    public String adImg4Coin;
}
