// Stand-in for the Velmenix player SDK com.velmenix.android.skin.VelmenixSkinLayoutController (SDK not served by any registry): puts the
// player's video in the skin layout; a tap toggles play and pause; suspends the player while the host is paused.
package com.velmenix.android.skin;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.skin.configuration.SkinOptions;

public class VelmenixSkinLayoutController {
    private final Application application;
    private final VelmenixSkinLayout layout;
    private final VelmenixPlayer player;
    private final SkinOptions skinOptions;
    private boolean fullscreen;
    private DefaultHardwareBackBtnHandler backHandler;

    public VelmenixSkinLayoutController(Application application, VelmenixSkinLayout layout, VelmenixPlayer player, SkinOptions skinOptions) {
        this.application = application;
        this.layout = layout;
        this.player = player;
        this.skinOptions = skinOptions;
        player.setLayout(layout.getPlayerLayout());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VelmenixSkinLayoutController.this.player.getState() == VelmenixPlayer.State.PLAYING) {
                    VelmenixSkinLayoutController.this.player.pause();
                } else {
                    VelmenixSkinLayoutController.this.player.play();
                }
            }
        });
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void onResume(Activity activity, DefaultHardwareBackBtnHandler backHandler) {
        this.backHandler = backHandler;
        if (player.getState() == VelmenixPlayer.State.SUSPENDED) {
            player.resume();
        }
    }

    public void onPause() {
        if (player.getState() != VelmenixPlayer.State.INIT) {
            player.suspend();
        }
    }

    public void onDestroy() {
        layout.setOnClickListener(null);
        player.destroy();
        backHandler = null;
    }
}
