// Stand-in for the Velmenix player SDK com.velmenix.android.ui.OptimizedVelmenixPlayerLayoutController (SDK not served by any registry):
// shows the player's video in the layout.
package com.velmenix.android.ui;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;

public class OptimizedVelmenixPlayerLayoutController {
    public OptimizedVelmenixPlayerLayoutController(VelmenixPlayerLayout layout, VelmenixPlayer player) {
        player.setLayout(layout);
    }
}
