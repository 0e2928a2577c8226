// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos.games.player;

public class Player {
    private final String openId;
    private final String playerId;

    public Player(String openId, String playerId) {
        this.openId = openId;
        this.playerId = playerId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
