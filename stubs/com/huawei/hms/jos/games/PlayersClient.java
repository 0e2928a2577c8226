// Stand-in for Huawei HMS (game and sign-in services are not rebuilt).
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;

public class PlayersClient {
    /** The signed-in player, or the failure to report instead when error is set. */
    public static Player player = new Player("openId", "playerId");
    public static Exception error;

    public Task<Player> getGamePlayer() {
        return new Task<>(player, error);
    }
}
