/*
 * Wraps a click listener so that each click first plays the zoom_in_out animation on the clicked
 * view. The wrapped listener runs only when that animation ends. Built with a sound resource, a
 * click also plays that sound, but only when Global.mute is false and the ringer mode is normal.
 * Each sound play uses a fresh MediaPlayer that releases itself on completion.
 */
package lorlador.mobile.dani.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import lorlador.mobile.dani.Global;
import lorlador.mobile.dani.R;

public class MyOnClickListener implements View.OnClickListener {
    private View.OnClickListener listener;
    private int soundResource=0;
    private Context context;
    private AudioManager am;
    private MediaPlayer mp;

    /**
     * In this form soundResource stays 0 and am stays null.
     */
    public MyOnClickListener(Context context,  View.OnClickListener listener) {
        this.listener = listener;
        this.context=context;
    }

    public MyOnClickListener(Context context,int soundResource, View.OnClickListener listener) {
        this(context,listener);
        this.soundResource = soundResource;
        am= (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onClick(final View v) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The click is delivered only after the animation ends; a null listener just
                // animates.
                if (listener != null) listener.onClick(v);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(anim);
        // soundResource is tested first, so the short-circuit never reaches am when the listener
        // was built without a sound and am is null.
        if (soundResource!=0 && !Global.mute && am.getRingerMode()==AudioManager.RINGER_MODE_NORMAL) {
            mp = MediaPlayer.create(context, soundResource);
            mp.start();
            // The player stops, resets and releases itself on completion and clears the field;
            // each click creates a new player.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.reset();
                    mp.release();
                    MyOnClickListener.this.mp=null;
                }
            });
        }
    }
}
