/*
 * Plays short sound effects (a coin clip, an error clip and the system key click) only when the
 * "SOUND_EFFECT" preference equals 1 at the moment of the call. Each play method launches a
 * coroutine on the main dispatcher, reads one value from the preference flow, then starts the
 * sound. The two MediaPlayer instances are created once per SoundHelper and reused on every call.
 */
package com.pelvato.moneyledgers.helper

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SoundHelper private constructor(val context: Context){
    private val coinMp: MediaPlayer = MediaPlayer.create(context, R.raw.coin)
    private val errorMp: MediaPlayer = MediaPlayer.create(context, R.raw.error)

    /**
     * The callback runs in both branches, right after start() returns, so it never waits for the
     * clip to finish.
     */
    fun playCoin(callback: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // first() takes only the current value and stops collecting, so a preference change is
            // picked up on the next call.
            val value = PrefUtil.getInstance(context).getIntFlow("SOUND_EFFECT").first()
            if (value == 1) {
                coinMp.start()
                callback()
            } else {
                callback()
            }
        }
    }

    fun playError() {
        CoroutineScope(Dispatchers.Main).launch {
            val value = PrefUtil.getInstance(context).getIntFlow("SOUND_EFFECT").first()
            if (value == 1) {
                errorMp.start()
            }
        }
    }

    // There is no tap clip, so the system key click is played.
    fun playTap() {
        CoroutineScope(Dispatchers.Main).launch {
            val value = PrefUtil.getInstance(context).getIntFlow("SOUND_EFFECT").first()
            if (value == 1) {
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEY_CLICK)
            }
        }
    }

    /**
     * The constructor is private, so instances come only through this companion, which hands
     * ::SoundHelper to SingletonHelper.
     */
    companion object : SingletonHelper<SoundHelper, Context>(::SoundHelper)
}
