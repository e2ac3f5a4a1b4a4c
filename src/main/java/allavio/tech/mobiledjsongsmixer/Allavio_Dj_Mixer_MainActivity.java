/*
 * Runs a two-deck DJ mixer screen with a song library, per-deck playback, tempo and equalizer
 * controls, twelve one-shot sound effects and microphone recording. On creation it starts a
 * background scan of external storage that fills the shared song list, then binds every view in
 * init(), attaches listeners and sizes views in setLayout(). Picking a song in the picker dialog
 * builds a fresh player and equalizer for that deck and starts a self-rescheduling loop on the
 * main handler that mirrors the playback position into the seek bar and time label. Each deck's
 * spinning-disc animator doubles as its play/pause state, and the lifecycle callbacks pause,
 * resume and release the players and the recorder.
 */
package allavio.tech.mobiledjsongsmixer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import allavio.dj.mixer.customplayer.Allavio_Dj_Mixer_MediaPlayer;
import allavio.dj.mixer.verticalseekbar.Allavio_Dj_Mixer_VerticalSeekBar;

/**
 * Registers itself as the completion listener of both deck players, so one onCompletion serves the
 * left and right decks alike.
 */
public class Allavio_Dj_Mixer_MainActivity extends Activity implements Allavio_Dj_Mixer_MediaPlayer.OnCompletionListener{
	

	/**
	 * All of these are assigned in init() or just after it, so they stay null until then and no
	 * listener may touch them earlier.
	 */
	ImageView rec,share,repeat,addleft,addright,eq,discleft,discright,leftdj,rightdj,playpauseleft,playpauseright,
	bass1,bass2,drum1,drum2,loop1,loop2,synth1,synth2,vocal1,vocal2,lead1,lead2;
Allavio_Dj_Mixer_SongAdapter adapter;
/**
 * Filled by the background scan and sorted when it finishes; every picker dialog shows this same
 * list, and a tapped position is looked up in it.
 */
ArrayList<Allavio_Dj_Mixer_Songs> songs=new ArrayList<Allavio_Dj_Mixer_Songs>();
LinearLayout layeq;
ProgressDialog progress;
ListView songView;
Bitmap defaultImage,songImage;
MediaMetadataRetriever metaRetriver;
ObjectAnimator roundleft,roundright;
/**
 * Each deck stays null until a song is picked; the null checks in the listeners rely on that.
 */
Allavio_Dj_Mixer_MediaPlayer leftplayer,rightplayer;
/**
 * Recreated for each loaded song and bound to that player's audio session, so slider changes reach
 * only the current track of that deck.
 */
Equalizer lefteq,righteq;
SeekBar leftseek,rightseek;
/**
 * Created once in init() from raw resources and released only in onBackPressed.
 */
MediaPlayer plybass1,plybass2,plydrum1,plydrum2,plyloop1,plyloop2,plysynth1,plysynth2,plyvocal1,plyvocal2,plylead1,plylead2;
Typeface typeface;
File myDir;
String fileName;
/**
 * NameASS ranks characters by their index here: digits 0 to 9, upper case 10 to 35, lower case 36
 * to 61; any other character gets -1.
 */
String ASSORDER="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
/**
 * Created on the main thread, so the posted seek updates run on the UI thread and may touch views.
 */
Handler handler=new Handler();
/**
 * Read by onCompletion to decide whether finished decks start over.
 */
boolean repeatOn=false;
Allavio_Dj_Mixer_VerticalSeekBar leftverticalseek,rightverticalseek,leftnormal,leftclassic,leftdance,leftflat,leftfolk,
rightnormal,rightclassic,rightdance,rightflat,rightfolk;
TextView lefttitle,righttitle,lefttempo,righttempo,lefttime,righttime,eq1txt,eq2txt,eq3txt,eq4txt,eq5txt,eq6txt,
eq7txt,eq8txt,eq9txt,eq10txt;
/**
 * The app name, reused as the folder under which recordings are written.
 */
String folder_name;
InterstitialAd entryInterstitialAd;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.allavio_dj_mixer_activity_main);
//advertisement
entryInterstitialAd=new InterstitialAd(this);
entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
AdRequest entryAdRequest=new AdRequest.Builder().build();
entryInterstitialAd.loadAd(entryAdRequest);

getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

// Read before the record button can be used, since startRecording builds the output folder from
// it.
folder_name=getResources().getString(R.string.app_name);
//progress bar
progress=new ProgressDialog(Allavio_Dj_Mixer_MainActivity.this);
progress.setMessage("Loading...");
progress.setCancelable(false);
// get all titles of the devices
songs.clear();
// Fallback cover for every file whose embedded picture cannot be read or decoded.
defaultImage=BitmapFactory.decodeResource(getResources(), R.drawable.default_thumb);

// The scan runs on a worker thread while the rest of onCreate continues, so the song list may
// still be empty when the screen first appears.
SongFinder songFinder=new SongFinder();
songFinder.execute();
// Must run before the listeners below are attached, because it assigns every view field they use;
// without it each setOn... call would hit a null field.
init();




// Looked up here rather than in init(), and before its listener is set.
share=(ImageView)findViewById(R.id.share);
//adding overflow menu
share.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(final View arg0) {
		// A new popup is built on each tap and anchored to the share button.
		PopupMenu popup = new PopupMenu(Allavio_Dj_Mixer_MainActivity.this, share);
		//Inflating the Popup using xml file
		popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());

		//registering popup with OnMenuItemClickListener
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
			// The three ids are checked one after another; each runs its own action, and returning
			// true marks the click as handled.
			if (item.getItemId() == R.id.share)
			{	
			String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
			if(item.getItemId()==R.id.rate)
			{
			// The market scheme is tried first; when no app can handle it the
			// ActivityNotFoundException sends the user to the web store page instead.
			try
			{
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ getPackageName())));
			}
			catch(ActivityNotFoundException anfe)
			{
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}
			}
			if(item.getItemId()==R.id.privacy)
			{
			Intent i=new Intent(getApplicationContext(),Allavio_Dj_Mixer_Policy.class);
			startActivity(i);
			}
			return true;
			}
			});
			popup.show();
			
		}
	});

//record mp3
rec.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
	try{
// Recording toggles only while at least one deck is playing, so both starting and stopping a
// recording need a playing deck; failures are caught and dropped.
if(leftplayer != null && leftplayer.isPlaying()){
	startRecording();
	}
else if(rightplayer != null && rightplayer.isPlaying()){
startRecording();
}
}
catch(Exception e){e.toString();}
if(entryInterstitialAd.isLoaded()){
	entryInterstitialAd.show();
}

}
});
//repeat
repeat.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
	// Flips the shared flag and swaps the button image to match.
	if(repeatOn)
	{
		repeatOn=false;
		repeat.setImageResource(R.drawable.repeat_unpressed);
	}
else
{
	repeatOn=true;
	repeat.setImageResource(R.drawable.repeat_pressed);
}
	
}
});
//equilizer
eq.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
	// Shows or hides the equalizer panel and keeps the button image in step with its visibility.
	if(layeq.getVisibility()==View.GONE){
		
		eq.setImageResource(R.drawable.equilizer_pressed);
		layeq.setVisibility(View.VISIBLE);
	}
	else{
		eq.setImageResource(R.drawable.equilizer_unpressed);
		layeq.setVisibility(View.GONE);
	}
	
}
});
//add left
addleft.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
	// The value 1 tells dialog() to load the chosen song into the left deck, 2 into the right.
	dialog(1);
	if(entryInterstitialAd.isLoaded()){entryInterstitialAd.show();}
	
}
});
//add right
addright.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
dialog(2);

}
});
//left play pause
playpauseleft.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
// With no song chosen only a message is shown; the animator and player are not touched.
if(leftplayer!=null){
// The disc animator holds the play state: not started means never played, so start both; started
// and running means playing, so pause; started but paused means resume.
if (!roundleft.isStarted()) {
roundleft.start();
playpauseleft.setImageResource(R.drawable.pause);
	if(leftplayer!=null){
leftplayer.start();
	}
} else if (!roundleft.isPaused()) {        		
// The animator stays started while paused, so the next tap lands in the resume branch below.
roundleft.pause();
playpauseleft.setImageResource(R.drawable.play);
leftplayer.pause();          
} else {
roundleft.resume();
playpauseleft.setImageResource(R.drawable.pause);
if(leftplayer!=null){
	leftplayer.start();
}
}
}
else{
	Toast.makeText(getApplicationContext(), "Please Select Audio", Toast.LENGTH_SHORT).show();
}



}
});
//right play pause
playpauseright.setOnClickListener(new OnClickListener() {
public void onClick(View v) {

	// Same three-state logic as the left deck, driven by the right disc animator.
	if(rightplayer!=null){
		if (!roundright.isStarted()) {
			roundright.start();
			playpauseright.setImageResource(R.drawable.pause);
			if(rightplayer!=null){
				rightplayer.start();
			}
			} else if (!roundright.isPaused()) {        		
			roundright.pause();
			playpauseright.setImageResource(R.drawable.play);
			rightplayer.pause();         
			} else{
				playpauseright.setImageResource(R.drawable.pause);
				roundright.resume();
				if(rightplayer!=null){
					rightplayer.start();
				}
				}
	}
	else{
		Toast.makeText(getApplicationContext(), "Please Select Audio", Toast.LENGTH_SHORT).show();
	}


	}
	});
//sound effect bass1
bass1.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	// Each effect has its own player; start() replays a finished clip from the beginning and has
	// no extra effect while the clip still plays.
	plybass1.start();
	
	}
	});
//bass2
bass2.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plybass2.start();	
	}
	});

//drum1
drum1.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plydrum1.start();
	
	}
	});
//drum2
drum2.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plydrum2.start();
	}
	});
//loop1
loop1.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plyloop1.start();
	}
	});

//loop2
loop2.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
plyloop2.start();	
}
});
//synth1
synth1.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
plysynth1.start();
	}
	});
//synth2
synth2.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plysynth2.start();
	}
	});
//vocal1
vocal1.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plyvocal1.start();	
	}
	});
//vocal2
vocal2.setOnClickListener(new OnClickListener() {
@Override
	public void onClick(View v) {
	plyvocal2.start();
	}
	});
//lead1
lead1.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
plylead1.start();
}
});

//lead2
lead2.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
plylead2.start();
}
});
//left seek
leftseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) {}
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}
@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
// The update loop sets the progress every 10 ms; the fromUser check keeps those programmatic
// changes from seeking the player, so only drags seek.
if(leftplayer!=null && fromUser){
// Progress is in milliseconds because the bar's max was set to the track duration.
leftplayer.seekTo(progress);
leftseek.setProgress(progress);
}
}
});
//right seek bar
rightseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) {}
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}
@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(rightplayer!=null && fromUser){
rightplayer.seekTo(progress);
rightseek.setProgress(progress);
}
}
});
//left tempo control
leftverticalseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) {}
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}
@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(leftplayer!=null){
// Maps the 0 to 50 slider to a speed factor of 1.0 to 1.5; for example progress 25 gives
// (25+100)/100 = 1.25.
leftplayer.setPlaybackSpeed((progress+100)/100f);
}
}
});
//right tempo control
rightverticalseek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}
@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(rightplayer!=null){
rightplayer.setPlaybackSpeed((progress+100)/100f);
}
}
});

//left equalizer normal
leftnormal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(lefteq!=null){
// The slider runs from 0 to 3000 with 1500 at the centre, so the level spans -1500 to 1500;
// progress 2100 gives 600, and the centre gives 0.
int x=progress-1500;
// Each of the five left sliders drives one band, 0 to 4, of the left deck's equalizer.
lefteq.setBandLevel((short) 0, (short) x);
}
}
});

//left equalizer classic
leftclassic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(lefteq!=null){
int x=progress-1500;
lefteq.setBandLevel((short) 1, (short) x);
}
}
});

//left equalizer dance
leftdance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(lefteq!=null){
int x=progress-1500;
lefteq.setBandLevel((short) 2, (short) x);
}
}
});

//left equalizer flat
leftflat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(lefteq!=null){
int x=progress-1500;
lefteq.setBandLevel((short) 3, (short) x);
}
}
});

//left equalizer folk
leftfolk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(lefteq!=null){
int x=progress-1500;
lefteq.setBandLevel((short) 4, (short) x);
}
}
});

////right equalizer normal
rightnormal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(righteq!=null){
int x=progress-1500;
// The right sliders mirror the left ones, band 0 to 4 on the right deck's equalizer.
righteq.setBandLevel((short) 0, (short) x);
}
}
});

//right equalizer classic
rightclassic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(righteq!=null){
int x=progress-1500;
righteq.setBandLevel((short) 1, (short) x);
}
}
});

//right equalizer dance
rightdance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(righteq!=null){
int x=progress-1500;
righteq.setBandLevel((short) 2, (short) x);
}
}
});

//right equalizer flat
rightflat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(righteq!=null){
int x=progress-1500;
righteq.setBandLevel((short) 3, (short) x);
}
}
});

//right equalizer folk
rightfolk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
@Override
public void onStopTrackingTouch(SeekBar seekBar) { }
@Override
public void onStartTrackingTouch(SeekBar seekBar) {}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
if(righteq!=null){
int x=progress-1500;
righteq.setBandLevel((short) 4, (short) x);
}
}
});




setLayout();
} //on create
//dialog
void dialog(final int sel){
// Builds the song picker; sel chooses the deck that a tapped song is loaded into. A new dialog,
// adapter and listeners are created on every call.
final Dialog dialog = new Dialog(Allavio_Dj_Mixer_MainActivity.this);
dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
dialog.setContentView(R.layout.allavio_dj_mixer_song_popup);
TextView title=(TextView) dialog.findViewById(R.id.title);
songView = (ListView) dialog.findViewById(R.id.songlist);
final EditText search=(EditText)dialog.findViewById(R.id.search);

ImageView close=(ImageView)dialog.findViewById(R.id.close);

title.setTypeface(typeface);
search.setTypeface(typeface);
Bitmap searchicon=BitmapFactory.decodeResource(getResources(), R.drawable.search_icon);
// Scales the icon from a 1920x1080 reference screen; on a 1280x720 screen a 60 px tall icon
// becomes 720*60/1080 = 40 px.
int h=(getResources().getDisplayMetrics().heightPixels*searchicon.getHeight())/1080;
int w=(getResources().getDisplayMetrics().widthPixels*searchicon.getWidth())/1920;
searchicon=Bitmap.createScaledBitmap(searchicon, w, h, true);
search.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(), searchicon), null);
// The adapter wraps the shared songs list, so songs found by the scan appear in every dialog
// opened afterwards.
adapter = new Allavio_Dj_Mixer_SongAdapter(getApplicationContext(),songs );
songView.setAdapter(adapter);
close.setOnClickListener(new OnClickListener() {
	@Override
	public void onClick(View v) {
	search.setText("");
	dialog.dismiss();		
	}
	});
search.addTextChangedListener(new TextWatcher() {
	@Override
	public void onTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {}
	@Override
	public void afterTextChanged(Editable arg0) 
	{
	// The query is lower-cased with the default locale before it reaches the adapter's filter.
	adapter.filter(search.getText().toString().toLowerCase(Locale.getDefault()));		
	}
	});
songView.setOnItemClickListener(new OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> parent, View view,
int position, long id) {
	try{

	// Loading into the left deck: set the title, replace the player, then attach data, equalizer
	// and the seek loop in that order.
	if(sel==1){
			lefttitle.setText(songs.get(position).getTitle());	
			if(leftplayer!=null){
				// The old player is released and dropped before a new one replaces it, so only one
				// player per deck stays active.
				leftplayer.release();
				leftplayer=null;
			}
			leftplayer=new Allavio_Dj_Mixer_MediaPlayer();
			// The new player must be registered again, since each replacement starts without a
			// listener.
			leftplayer.setOnCompletionListener(Allavio_Dj_Mixer_MainActivity.this);
				
				try {
				Uri myUri = Uri.parse(songs.get(position).getPath());
				    leftplayer.setDataSource(getApplicationContext(), myUri);
				    // prepare() blocks until the file can play; any exception from here on skips
				    // the rest of the setup and is swallowed.
				    leftplayer.prepare();
				    // Pausing a running animator leaves it started but paused, so the next play
				    // tap resumes it; an animator never started is unaffected and the next tap
				    // starts it.
				    roundleft.pause();
    				playpauseleft.setImageResource(R.drawable.play);
    				// The bar's max is the duration in milliseconds, so progress and player
    				// position share one unit.
    				leftseek.setMax(leftplayer.getDuration());
    				// The previous equalizer is released before a new one binds to the new
    				// session.
    				if(lefteq!=null){lefteq.release();}
    				// Priority 0 with the new player's audio session id attaches the effect to
    				// this track only.
    				lefteq=new Equalizer(0, leftplayer.getAudioSessionId());
    				lefteq.setEnabled(true);
    				// Starts the position loop for this deck, which keeps posting itself through
    				// leftrun.
    				leftSeekUpdation();
				} catch (Exception e){
				e.toString();
				}
				
				
				
		}
	// The right deck follows the same replace, prepare, equalizer and loop steps as the left.
	if(sel==2){
		righttitle.setText(songs.get(position).getTitle());
		if(rightplayer!=null){
			rightplayer.release();
			rightplayer=null;
		}
		rightplayer=new Allavio_Dj_Mixer_MediaPlayer();
		rightplayer.setOnCompletionListener(Allavio_Dj_Mixer_MainActivity.this);
			
			try {
			Uri myUri = Uri.parse(songs.get(position).getPath());
			rightplayer.setDataSource(getApplicationContext(), myUri);
				rightplayer.prepare();
				roundright.pause();
				playpauseright.setImageResource(R.drawable.play);
				rightseek.setMax(rightplayer.getDuration());
				if(righteq!=null){righteq.release();}
				righteq=new Equalizer(0, rightplayer.getAudioSessionId());
				righteq.setEnabled(true);
				rightSeekUpdation();
			} catch (Exception e) {
				e.toString();
			}
			
	}
// Clearing the search box before closing leaves no filter text for the next time the field is
// used.
search.setText("");
dialog.dismiss();
}
catch(Exception e){e.toString();}
}
});

// Shown after all listeners are in place, so the first tap already works.
dialog.show();
}
	
// left seek updation
public void leftSeekUpdation(){
	if(leftplayer!=null){
		leftseek.setProgress(leftplayer.getCurrentPosition());
		 int totalTime=leftplayer.getDuration();
		 int currentTime=leftplayer.getCurrentPosition();
		 // Formats milliseconds as mm:ss by taking whole minutes, then the seconds left over;
		 // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05".
		 String stt=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(totalTime) ,TimeUnit.MILLISECONDS.toSeconds(totalTime)- 
			TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTime)));
			String sct=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentTime) ,TimeUnit.MILLISECONDS.toSeconds(currentTime)- 
			TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime)));
				// The label reads current time, a slash, then total time.
				lefttime.setText(sct+"/"+stt);		
	}
		handler.postDelayed(leftrun, 10);
	}
//right seek updation
	
public void rightSeekUpdation(){
	if(rightplayer!=null){
		rightseek.setProgress(rightplayer.getCurrentPosition());
		 int totalTime=rightplayer.getDuration();
		 int currentTime=rightplayer.getCurrentPosition();
		 String stt=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(totalTime) ,TimeUnit.MILLISECONDS.toSeconds(totalTime)- 
			TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalTime)));
			String sct=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(currentTime) ,TimeUnit.MILLISECONDS.toSeconds(currentTime)- 
			TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime)));
				righttime.setText(sct+"/"+stt);	 
	}
handler.postDelayed(rightrun, 10);
}

/**
 * Wraps leftSeekUpdation so the handler can post it; together they form a loop that ends only when
 * the handler's callbacks are removed.
 */
Runnable leftrun=new Runnable() {
public void run() {
leftSeekUpdation();
}
};

Runnable rightrun=new Runnable() {
@Override
public void run() {
rightSeekUpdation();
}
};
  
//checkdirectory
void checkDirectory(File dir){
byte[] artwork;
File inFiles[] = dir.listFiles();
// unreadable directories have no listing
if (inFiles == null) return;
for (File inFile: inFiles){
if (inFile.isDirectory()){
// Recursion goes as deep as the folder tree does.
checkDirectory(inFile);
}else if (inFile.getName().endsWith(".mp3") || inFile.getName().endsWith(".m4a") || inFile.getName().endsWith(".3gp") || inFile.getName().endsWith(".wav") ||  inFile.getName().endsWith(".acc")){
if(inFile.isFile() || inFile.canRead() || inFile.getTotalSpace()>0){
try{
// A new retriever per file, released right after the picture is read.
metaRetriver=new MediaMetadataRetriever();
metaRetriver.setDataSource(inFile.getAbsolutePath());
// Returns null when the file has no embedded picture; artwork.length then throws, and the catch
// below uses the default cover.
artwork = metaRetriver.getEmbeddedPicture();
metaRetriver.release();
// Covers are decoded at thumbnail size, at most 128 px a side; full-size covers of every song
// would fill the memory.
BitmapFactory.Options size=new BitmapFactory.Options();
// The first decode only reads the picture's size into the options, allocating no pixels.
size.inJustDecodeBounds=true;
BitmapFactory.decodeByteArray(artwork, 0, artwork.length, size);
// Derives the sample size from the longer side; a 1000x800 cover gives (1000+127)/128 = 8, so it
// decodes at 1000/8 = 125 px wide, and a cover of 128 px or less gives 1.
size.inSampleSize=(Math.max(size.outWidth, size.outHeight)+127)/128;
size.inJustDecodeBounds=false;
songImage=BitmapFactory.decodeByteArray(artwork, 0, artwork.length, size);
} 
catch(Exception e){songImage=defaultImage;}
// The file name, extension included, becomes the title that the picker lists and the comparator
// sorts by.
songs.add(new Allavio_Dj_Mixer_Songs(inFile.getName(), inFile.getAbsolutePath(),songImage));
}
}

}
}

//back pressed
@Override
public void onBackPressed() {
	// Releases and clears both decks so no player outlives the screen.
	if(leftplayer!=null){leftplayer.release();leftplayer=null;}
	if(rightplayer!=null){rightplayer.release();rightplayer=null;}
	plybass1.release();
	plybass2.release();
	plydrum1.release();
	plydrum2.release();
	plyloop1.release();
	plyloop2.release();
	plysynth1.release();
	plysynth2.release();
	plyvocal1.release();
	plyvocal2.release();
	plylead1.release();
	plylead2.release();
	// A recording still running is stopped and finalized here, so leaving the screen keeps the
	// file.
	if(startrecord)
	{
	mediaRecorder.stop();
	mediaRecorder.release();
	Toast.makeText(getApplicationContext(), "Saved : " + myDir +fileName , Toast.LENGTH_LONG).show();
	startrecord=false;
	rec.setImageResource(R.drawable.record_unpressed);
	}	
	super.onBackPressed();
}

@Override
public void onCompletion(Allavio_Dj_Mixer_MediaPlayer mp) {
// Called when either deck finishes; the listener does not check which one, so with repeat on every
// loaded deck is started again.
if(repeatOn){
	if(leftplayer!=null){
	leftplayer.start();
	playpauseleft.setImageResource(R.drawable.pause);
	
	}
	if(rightplayer!=null){
		rightplayer.start();
		playpauseright.setImageResource(R.drawable.pause);
	}
	
}
else{
	// Without repeat each loaded deck first shows pause, then shows play and pauses its disc only
	// if it has stopped; a deck still playing keeps the pause image.
	if(leftplayer!=null){
		playpauseleft.setImageResource(R.drawable.pause);
	if(!leftplayer.isPlaying()){
	playpauseleft.setImageResource(R.drawable.play);
	roundleft.pause();
	}
	}
	if(rightplayer!=null){
		playpauseright.setImageResource(R.drawable.pause);
		if(!rightplayer.isPlaying()){
			playpauseright.setImageResource(R.drawable.play);
			roundright.pause();
		}
		}
}	
}

//record
MediaRecorder mediaRecorder;
String AudioSavePathInDevice = null ;
boolean startrecord=false;
/**
 * Configures a new recorder in the order MediaRecorder requires: audio source, then output format,
 * then encoder, then output file, all before prepare().
 */
public void MediaRecorderReady(){
mediaRecorder=new MediaRecorder();
// The source is the microphone, so the recording captures what the mic picks up.
mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
mediaRecorder.setOutputFile(AudioSavePathInDevice);
}

/**
 * Toggles recording: the first call prepares and starts a new file, the next stops and saves it.
 * startrecord tracks which call is which.
 */
void startRecording(){
	if(entryInterstitialAd.isLoaded()){entryInterstitialAd.show();}

	
if(!startrecord)
{
// The output folder is named after the app and created along with any missing parents.
myDir = new File("/sdcard/"+folder_name);
myDir.mkdirs();
Calendar c = Calendar.getInstance(); 
// The pattern yields fourteen digits, year down to second, so each recording started in a
// different second gets its own name.
SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
String formattedDate = df.format(c.getTime()); 
// The name begins with a slash so that myDir plus fileName forms a full path.
fileName="/DJ_"+formattedDate+".mp3";		
AudioSavePathInDevice = myDir + fileName;
MediaRecorderReady();
// If prepare or start throws, startrecord stays false and the next tap tries again with a new file
// name.
try {
mediaRecorder.prepare();
mediaRecorder.start();
	Toast.makeText(getApplicationContext(), "Recording started",	Toast.LENGTH_LONG).show();
	startrecord=true;
	rec.setImageResource(R.drawable.record_pressed);
} catch (Exception e) {
	e.toString();
}
}
else{
	// Stopping finalizes the file; the recorder is released and rebuilt on the next start.
	mediaRecorder.stop();
	mediaRecorder.release();
	Toast.makeText(getApplicationContext(), "Saved : " + myDir +fileName , Toast.LENGTH_LONG).show();
	startrecord=false;
	rec.setImageResource(R.drawable.record_unpressed);	
	}
}

//ass comparator
class NameASS implements Comparator<Allavio_Dj_Mixer_Songs>{
@Override
public int compare(Allavio_Dj_Mixer_Songs e1, Allavio_Dj_Mixer_Songs e2) {
int pos1=0,pos2=0;
// Compares position by position up to the shorter title and stops at the first position where the
// ranks differ.
for(int i=0;i<Math.min(e1.getTitle().length(), e2.getTitle().length()) && pos1==pos2;i++)
{
pos1=ASSORDER.indexOf(e1.getTitle().charAt(i));
pos2=ASSORDER.indexOf(e2.getTitle().charAt(i));
}
// When the shared prefix matches, the shorter title sorts first; "Mix" sorts before "Mix2".
if(pos1==pos2 && e1.getTitle().length()!=e2.getTitle().length())
return e1.getTitle().length()-e2.getTitle().length();
// Otherwise the first differing ranks decide: "a1" against "aB" compares ranks 1 and 11, gives
// -10, so "a1" comes first.
return pos1-pos2;
}
}
//song finder

class SongFinder extends  AsyncTask<String, String, String>{
@Override
protected void onPreExecute() {
progress.show();
super.onPreExecute();
}
@Override
protected void onPostExecute(String result) {
// Sorting happens only after the scan has finished adding songs, so the list is sorted once, in
// full.
Collections.sort(songs,new NameASS());
progress.dismiss();
	super.onPostExecute(result);
}
	
@Override
protected String doInBackground(String... params) {
// Scans from the root of external storage, so every readable folder below it is searched.
checkDirectory(Environment.getExternalStorageDirectory());
return null;
}
}
//initialize
void init(){
// Binds every view field, builds both disc animators and the twelve effect players, and sets
// slider ranges; the listeners in onCreate depend on all of these.
layeq=(LinearLayout)findViewById(R.id.layeq);	
	
//seekbars
leftseek=(SeekBar)findViewById(R.id.leftseek);
rightseek=(SeekBar)findViewById(R.id.rightseek);
leftverticalseek=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.leftverticalseek);
rightverticalseek=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.rightverticalseek);
leftnormal=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.leftnormal);
leftclassic=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.leftclassic);
leftdance=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.leftdance);
leftflat=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.leftflat);
leftfolk=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.leftfolk);
rightnormal=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.rightnormal);
rightclassic=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.rightclassic);
rightdance=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.rightdance);
rightflat=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.rightflat);
rightfolk=(Allavio_Dj_Mixer_VerticalSeekBar)findViewById(R.id.rightfolk);
//add
addleft=(ImageView)findViewById(R.id.addleft);	
addright=(ImageView)findViewById(R.id.addright);
//disc
discleft=(ImageView)findViewById(R.id.discleft);
discright=(ImageView)findViewById(R.id.discright);

//playpause
playpauseleft=(ImageView)findViewById(R.id.playpauseleft);
playpauseright=(ImageView)findViewById(R.id.playpauseright);

// others
eq=(ImageView)findViewById(R.id.eq);
repeat=(ImageView)findViewById(R.id.repeat);
rec=(ImageView)findViewById(R.id.rec);
leftdj=(ImageView)findViewById(R.id.leftdj);
rightdj=(ImageView)findViewById(R.id.rightdj);

//sound effect
bass1=(ImageView)findViewById(R.id.bass1);
bass2=(ImageView)findViewById(R.id.bass2);
drum1=(ImageView)findViewById(R.id.drum1);
drum2=(ImageView)findViewById(R.id.drum2);
loop1=(ImageView)findViewById(R.id.loop1);
loop2=(ImageView)findViewById(R.id.loop2);
synth1=(ImageView)findViewById(R.id.synth1);
synth2=(ImageView)findViewById(R.id.synth2);
vocal1=(ImageView)findViewById(R.id.vocal1);
vocal2=(ImageView)findViewById(R.id.vocal2);
lead1=(ImageView)findViewById(R.id.lead1);
lead2=(ImageView)findViewById(R.id.lead2);

//left title tempo
lefttitle=(TextView)findViewById(R.id.lefttitle);	
righttitle=(TextView)findViewById(R.id.righttitle);
lefttempo=(TextView)findViewById(R.id.lefttempo);
righttempo=(TextView)findViewById(R.id.righttempo);
eq1txt=(TextView)findViewById(R.id.eq1txt);
eq2txt=(TextView)findViewById(R.id.eq2txt);
eq3txt=(TextView)findViewById(R.id.eq3txt);
eq4txt=(TextView)findViewById(R.id.eq4txt);
eq5txt=(TextView)findViewById(R.id.eq5txt);
eq6txt=(TextView)findViewById(R.id.eq6txt);
eq7txt=(TextView)findViewById(R.id.eq7txt);
eq8txt=(TextView)findViewById(R.id.eq8txt);
eq9txt=(TextView)findViewById(R.id.eq9txt);
eq10txt=(TextView)findViewById(R.id.eq10txt);

//textview
lefttime=(TextView)findViewById(R.id.lefttime);
righttime=(TextView)findViewById(R.id.righttime);

// rotation left
roundleft=ObjectAnimator.ofFloat(discleft, "rotation", 0.0f, 360f);
roundleft.setInterpolator(new LinearInterpolator());
roundleft.setDuration(1000);
roundleft.setRepeatCount(ValueAnimator.INFINITE);
roundleft.setRepeatMode(-1);

// rotation right
roundright=ObjectAnimator.ofFloat(discright, "rotation", 0.0f, 360f);
roundright.setInterpolator(new LinearInterpolator());
roundright.setDuration(1000);
roundright.setRepeatCount(ValueAnimator.INFINITE);
roundright.setRepeatMode(-1);

//initialize sound effect

plybass1=MediaPlayer.create(getApplicationContext(), R.raw.bass1);
plybass2=MediaPlayer.create(getApplicationContext(), R.raw.bass2);
plydrum1=MediaPlayer.create(getApplicationContext(), R.raw.drum2);
plydrum2=MediaPlayer.create(getApplicationContext(), R.raw.drum4);
plyloop1=MediaPlayer.create(getApplicationContext(), R.raw.loop1);
plyloop2=MediaPlayer.create(getApplicationContext(), R.raw.loop4);
plysynth1=MediaPlayer.create(getApplicationContext(), R.raw.synth4);
plysynth2=MediaPlayer.create(getApplicationContext(), R.raw.synth5);
plyvocal1=MediaPlayer.create(getApplicationContext(), R.raw.vocal0);
plyvocal2=MediaPlayer.create(getApplicationContext(), R.raw.vocal5);
plylead1=MediaPlayer.create(getApplicationContext(), R.raw.lead4);
plylead2=MediaPlayer.create(getApplicationContext(), R.raw.lead5);

// Tempo sliders range 0 to 50, which the tempo listeners turn into speeds 1.0 to 1.5.
leftverticalseek.setMax(50);
rightverticalseek.setMax(50);
// Each equalizer slider spans 0 to 3000 and starts at 1500, the value its listener maps to level
// 0.
leftnormal.setMax(3000);leftclassic.setMax(3000);leftdance.setMax(3000);leftflat.setMax(3000);leftfolk.setMax(3000);
leftnormal.setProgress(1500);leftclassic.setProgress(1500);leftdance.setProgress(1500);leftflat.setProgress(1500);leftfolk.setProgress(1500);
rightnormal.setMax(3000);rightclassic.setMax(3000);rightdance.setMax(3000);rightflat.setMax(3000);rightfolk.setMax(3000);
rightnormal.setProgress(1500);rightclassic.setProgress(1500);rightdance.setProgress(1500);rightflat.setProgress(1500);rightfolk.setProgress(1500);

}
	
/**
 * Sizes views in proportion to the screen, treating 1920x1080 as the reference; a value of 460
 * becomes 460 px wide on a 1920 px wide screen and 306 px on a 1280 px wide one.
 */
void setLayout(){
// The two discs share one params object, each scaled separately in width and height.
RelativeLayout.LayoutParams p=new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*460)/1920, (getResources().getDisplayMetrics().heightPixels*460)/1080);
p.addRule(RelativeLayout.CENTER_IN_PARENT);
//disc
discleft.setLayoutParams(p);
discright.setLayoutParams(p);
//play pause
RelativeLayout.LayoutParams playpause=new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*160)/1920, (getResources().getDisplayMetrics().heightPixels*160)/1080);
playpause.addRule(RelativeLayout.CENTER_IN_PARENT);
playpauseleft.setLayoutParams(playpause);
playpauseright.setLayoutParams(playpause);
//eq etc
LinearLayout.LayoutParams other=new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*222)/1920, (getResources().getDisplayMetrics().heightPixels*92)/1080);
// The margins are fixed pixels and are not scaled with the screen.
other.setMargins(0, 25, 0, 0);
eq.setLayoutParams(other);
repeat.setLayoutParams(other);
rec.setLayoutParams(other);
//leftdj rightdj
RelativeLayout.LayoutParams dj=new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*65)/1920, (getResources().getDisplayMetrics().heightPixels*50)/1080);
dj.addRule(RelativeLayout.CENTER_IN_PARENT);
leftdj.setLayoutParams(dj);
rightdj.setLayoutParams(dj);
//add left right
RelativeLayout.LayoutParams add=new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*122)/1920, (getResources().getDisplayMetrics().heightPixels*92)/1080);
add.addRule(RelativeLayout.CENTER_IN_PARENT);
addleft.setLayoutParams(add);
addright.setLayoutParams(add);
// seek bars
Bitmap leftthumb=BitmapFactory.decodeResource(getResources(), R.drawable.yellow_controller_landscape);
Bitmap rightthumb=BitmapFactory.decodeResource(getResources(), R.drawable.blue_controller_landscape);
// Both thumbs use the left thumb's size, scaled from the reference screen like the other views.
int h=(getResources().getDisplayMetrics().heightPixels*leftthumb.getHeight())/1080;
int w=(getResources().getDisplayMetrics().widthPixels*leftthumb.getWidth())/1920;
leftthumb=Bitmap.createScaledBitmap(leftthumb, w, h, true);
rightthumb=Bitmap.createScaledBitmap(rightthumb, w, h, true);
// Each slider gets its own drawable, though drawables of one side share one bitmap.
leftverticalseek.setThumb(new BitmapDrawable(getResources(), leftthumb));
rightverticalseek.setThumb(new BitmapDrawable(getResources(), rightthumb));
leftnormal.setThumb(new BitmapDrawable(getResources(), leftthumb));
leftclassic.setThumb(new BitmapDrawable(getResources(), leftthumb));
leftdance.setThumb(new BitmapDrawable(getResources(), leftthumb));
leftflat.setThumb(new BitmapDrawable(getResources(), leftthumb));
leftfolk.setThumb(new BitmapDrawable(getResources(), leftthumb));
rightnormal.setThumb(new BitmapDrawable(getResources(), rightthumb));
rightclassic.setThumb(new BitmapDrawable(getResources(), rightthumb));
rightdance.setThumb(new BitmapDrawable(getResources(), rightthumb));
rightflat.setThumb(new BitmapDrawable(getResources(), rightthumb));
rightfolk.setThumb(new BitmapDrawable(getResources(), rightthumb));
leftseek.setThumb(new BitmapDrawable(getResources(), leftthumb));
rightseek.setThumb(new BitmapDrawable(getResources(), rightthumb));

//sound effect
RelativeLayout.LayoutParams sound=new RelativeLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*225)/1920, (getResources().getDisplayMetrics().heightPixels*82)/1080);
sound.addRule(RelativeLayout.CENTER_IN_PARENT);
bass1.setLayoutParams(sound);
bass2.setLayoutParams(sound);
drum1.setLayoutParams(sound);
drum2.setLayoutParams(sound);
loop1.setLayoutParams(sound);
loop2.setLayoutParams(sound);
synth1.setLayoutParams(sound);
synth2.setLayoutParams(sound);
vocal1.setLayoutParams(sound);
vocal2.setLayoutParams(sound);
lead1.setLayoutParams(sound);
lead2.setLayoutParams(sound);


//title
typeface=Typeface.createFromAsset(getAssets(), "Montserrat-Light_0.otf");
lefttitle.setTypeface(typeface);
righttitle.setTypeface(typeface);
lefttempo.setTypeface(typeface);
righttempo.setTypeface(typeface);
eq1txt.setTypeface(typeface);
eq2txt.setTypeface(typeface);
eq3txt.setTypeface(typeface);
eq4txt.setTypeface(typeface);
eq5txt.setTypeface(typeface);
eq6txt.setTypeface(typeface);
eq7txt.setTypeface(typeface);
eq8txt.setTypeface(typeface);
eq9txt.setTypeface(typeface);
eq10txt.setTypeface(typeface);
lefttime.setTypeface(typeface);
righttime.setTypeface(typeface);
}
/**
 * Remember whether each deck was playing when the activity last paused, so onResume restarts only
 * those.
 */
boolean player1playing=false,player2playing=false;
/**
 * Pauses playing decks and their discs, recording beforehand whether each one was playing.
 */
protected void onPause() {
	if(leftplayer!=null)
	{
	player1playing=leftplayer.isPlaying();
	if(player1playing){
	leftplayer.pause();
	roundleft.pause();
	}
	}
	if(rightplayer!=null)
	{
	player2playing=rightplayer.isPlaying();
	if(player2playing){
	rightplayer.pause();
	roundright.pause();
	}
	}
	 super.onPause();
	}
	
	 /**
	  * Restarts only decks that were playing at the last pause, and resumes their discs so the
	  * animator state matches.
	  */
	 protected void onResume() {
	
	 if(leftplayer!=null && player1playing)
	 {
	 leftplayer.start();
	 roundleft.resume();
	 }
	 if(rightplayer!=null && player2playing)
	 {
	 rightplayer.start();
	 roundright.resume();
	 }
	 
	 super.onResume();
	 }

	 // The seek update loops reschedule themselves, so they are removed when the activity ends.
	 protected void onDestroy() {
	 // A null token clears every queued runnable on this handler, so the loops of both decks stop.
	 handler.removeCallbacksAndMessages(null);
	 super.onDestroy();
	 }
	 
}
