/*
 * Rewinds the beep player to the start once it finishes, so the next start() plays the sound from
 * the beginning.
 */
package com.veltarex.zxing;

import android.media.MediaPlayer;

class RewindCompletionListener implements MediaPlayer.OnCompletionListener {
		
		final ZxingScannerActivity activity;

		RewindCompletionListener(ZxingScannerActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.seekTo(0);
		}
	}
