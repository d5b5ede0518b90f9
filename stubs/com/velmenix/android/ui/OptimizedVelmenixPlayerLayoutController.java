// Stand-in for the Velmenix player SDK com.velmenix.android.ui.OptimizedVelmenixPlayerLayoutController (SDK not served by any registry):
// shows the player's video in the layout.
package com.velmenix.android.ui;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;

public class OptimizedVelmenixPlayerLayoutController {
    private final VelmenixPlayerLayout layout;
    private final VelmenixPlayer player;

    public OptimizedVelmenixPlayerLayoutController(VelmenixPlayerLayout layout, VelmenixPlayer player) {
        this.layout = layout;
        this.player = player;
        player.setLayout(layout);
    }

    public VelmenixPlayerLayout getLayout() {
        return layout;
    }

    public VelmenixPlayer getPlayer() {
        return player;
    }
}
