/*
 * Plays one raw sound resource on the notification stream, but only while the ringer is in normal
 * mode. loadSound must run first and prepares the player once; later calls are ignored while a
 * player exists. A completion listener rewinds the player after each play, so every
 * playIfRingerNormal replays the sound from its start.
 */
package com.veltarex.service.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer {
    private Context context;
    private MediaPlayer mediaPlayer;
    private final MediaPlayer.OnCompletionListener completionListener = new SoundPlayerCompletionListener(this);
    
	public SoundPlayer (Context context) {
		this.context = context;
	}
	
	public void loadSound (int resId) {
	    // Without a context, or once a player is loaded, the call does nothing, so a different
	    // resource cannot replace the first.
	    if (context == null || mediaPlayer != null)
	        return;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
        mediaPlayer.setOnCompletionListener(completionListener);

        AssetFileDescriptor assetFileDescriptor = context.getResources().
                openRawResourceFd(resId);
        try {
            mediaPlayer.setDataSource(assetFileDescriptor.
                    getFileDescriptor(), assetFileDescriptor.
                    getStartOffset(), assetFileDescriptor.getLength());
            // The player keeps what it needs after setDataSource, so the descriptor can be closed
            // before prepare.
            assetFileDescriptor.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            // Releasing and clearing the player on failure lets a later loadSound try again, and
            // makes playIfRingerNormal do nothing.
            mediaPlayer.release();
            mediaPlayer = null;
            try {
                assetFileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
	}
	
	public void playIfRingerNormal () {
	    if (context == null || mediaPlayer == null)
            return;

	    AudioManager adoManager = (AudioManager) context
	            .getSystemService(Context.AUDIO_SERVICE);
	    // In silent or vibrate mode nothing plays.
	    if (adoManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
	        mediaPlayer.start();
	    }
	}
}
