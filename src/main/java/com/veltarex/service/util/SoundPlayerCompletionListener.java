/*
 * Rewinds the player to position zero after each playback, so SoundPlayer can start it again from
 * the beginning.
 */
package com.veltarex.service.util;

import android.media.MediaPlayer;

class SoundPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer soundPlayer;

    SoundPlayerCompletionListener(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
