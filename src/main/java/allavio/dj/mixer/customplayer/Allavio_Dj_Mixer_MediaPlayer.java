package allavio.dj.mixer.customplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

/**
 * A deck's player: the platform player, with a completion listener that is handed this player and
 * a tempo that is kept while the deck is paused or not yet started.
 */
public class Allavio_Dj_Mixer_MediaPlayer extends MediaPlayer {

public interface OnCompletionListener {
void onCompletion(Allavio_Dj_Mixer_MediaPlayer mp);
}

float speed=1f;

public void setOnCompletionListener(final OnCompletionListener listener){
super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
@Override
public void onCompletion(MediaPlayer mp) {
listener.onCompletion(Allavio_Dj_Mixer_MediaPlayer.this);
}
});
}

// The platform starts a paused player that is given a speed, so a paused deck only keeps it for start.
public void setPlaybackSpeed(float speed){
this.speed=speed;
if(isPlaying()){
setPlaybackParams(new PlaybackParams().setSpeed(speed));
}
}

@Override
public void start() throws IllegalStateException {
super.start();
setPlaybackParams(new PlaybackParams().setSpeed(speed));
}
}
