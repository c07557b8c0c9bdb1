/*
 * Plays the default ringtone on loop and runs a repeating vibration. Both methods share the static
 * MediaPlayer and Vibrator fields, so they act on one global playback at a time.
 */
package in.calteria.fullScreenOverLockBlocker;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

import logging.AppLogger;

public class PlaySomeMusic {


    static String TAG = "PlaySomeMusic";

    static MediaPlayer player;
    static Vibrator vibrator;
    public static void playInfinite(Context context){
        try{
            // Each call releases the earlier player before it overwrites the static fields.
            releasePlayer();
            player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Durations are in milliseconds and alternate off and on: wait 100, vibrate 200, wait
            // 300, and so on. Repeat index 0 restarts the pattern from the first entry until it is
            // cancelled.
            long[] pattern = {100, 200, 300, 400, 500, 600, 700};
            vibrator.vibrate(pattern,0);
        } catch (Exception e){
            AppLogger.logError(TAG, e.getMessage());
        }

    }


    public static void releasePlayer(){
        try{
            if(player != null && player.isPlaying())
                player.release();
             if(vibrator.hasVibrator())
                vibrator.cancel();
        } catch (Exception e){

        }

    }


}
