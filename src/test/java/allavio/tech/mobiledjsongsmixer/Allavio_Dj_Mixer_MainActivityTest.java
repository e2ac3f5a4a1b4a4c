/*
 * Robolectric tests that drive the mixer activity through its own controls and check the players,
 * views, toasts and started intents that result. Before each test, five empty files are put in
 * external storage, every platform player is given a 185-second length, and the activity is built
 * and run until its song-scan progress dialog closes. The helpers picker, load, menu and finish
 * stand in for a user's taps and for a track reaching its end. Per-test shadows, chosen with
 * Config, replace the cover reader, the player's speed call or the recorder's start to reach cases
 * the default shadows don't.
 */
package allavio.tech.mobiledjsongsmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import allavio.dj.mixer.customplayer.Allavio_Dj_Mixer_MediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Allavio_Dj_Mixer_MainActivityTest {
static final String STORE="https://play.google.com/store/apps/details?id=allavio.tech.mobiledjsongsmixer";
ActivityController<Allavio_Dj_Mixer_MainActivity> controller;
Allavio_Dj_Mixer_MainActivity activity;
File storage;

@Before
public void start() throws Exception {
storage=Environment.getExternalStorageDirectory();
new File(storage,"sub").mkdirs();
// Four audio files and one text file, one of them in a sub-folder; the sorted-title test expects
// the four audio files, including the nested one, and not the text file.
for(String name:new String[]{"b.mp3","B.mp3","10.wav","sub/a.m4a","notes.txt"}){
new File(storage,name).createNewFile();
}
// 185000 ms is 03:05, the seek bar maximum and the total shown in the time text checked below.
ShadowMediaPlayer.setMediaInfoProvider(source->new ShadowMediaPlayer.MediaInfo(185000,0));
controller=Robolectric.buildActivity(Allavio_Dj_Mixer_MainActivity.class).setup();
activity=controller.get();
// Sleeping lets the scan's off-thread work go on, and idling runs whatever it posts back to the
// main thread, including the dismissal of the progress dialog that ends this loop.
while(activity.progress.isShowing()){
Thread.sleep(5);
shadowOf(Looper.getMainLooper()).idle();
}
}

/**
 * The add button opens the picker, so the latest dialog is that picker.
 */
Dialog picker(ImageView add){
add.performClick();
return ShadowDialog.getLatestDialog();
}

/**
 * The row indexes the list as it is currently shown, so after a search it counts filtered rows
 * only.
 */
void load(ImageView add,int row){
ListView list=picker(add).findViewById(R.id.songlist);
list.performItemClick(null,row,row);
}

/**
 * The resource id the drawable was made from, which is how the tests tell play from pause and
 * pressed from unpressed icons.
 */
int shown(ImageView view){
return shadowOf(view.getDrawable()).getCreatedFromResId();
}

// the deck reaches its end
void finish(MediaPlayer player){
// The state is set before the listener runs, so the player already reads as finished when the
// activity reacts.
shadowOf(player).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
shadowOf(player).invokeCompletionListener();
}

// picks an item of the overflow menu that the share button opens
void menu(int item){
activity.share.performClick();
List<View> windows=((ShadowWindowManagerImpl)Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
// The popup is the last window added; this reaches its list through that window's first child and
// then that child's first child, so it relies on that nesting.
ListView list=(ListView)((ViewGroup)((ViewGroup)windows.get(windows.size()-1)).getChildAt(0)).getChildAt(0);
list.performItemClick(null,item,item);
}

@Test
public void startListsAudioFilesSortedByNameAss() {
List<String> titles=new ArrayList<String>();
for(Allavio_Dj_Mixer_Songs song:activity.songs){
titles.add(song.getTitle());
}
// Titles sort by character code, not case-insensitively: '1' comes before 'B', and 'B' before 'a',
// so B.mp3 precedes a.m4a and b.mp3; the nested file sorts by its name alone.
assertEquals(Arrays.asList("10.wav","B.mp3","a.m4a","b.mp3"),titles);
assertFalse(activity.progress.isShowing());
}

// Every file carries a 1000x1000 cover.
@Implements(MediaMetadataRetriever.class)
public static class CoverShadow extends ShadowMediaMetadataRetriever {
@Implementation
protected byte[] getEmbeddedPicture() throws IOException {
ByteArrayOutputStream png=new ByteArrayOutputStream();
// A 1000 by 1000 image, far wider than the at most 128 pixels the test below allows, so a pass
// shows the scan scales covers down.
ImageIO.write(new BufferedImage(1000,1000,BufferedImage.TYPE_INT_RGB),"png",png);
return png.toByteArray();
}
}

@Test
@Config(shadows=CoverShadow.class)
public void startKeepsCoversThumbnailSized() {
for(Allavio_Dj_Mixer_Songs song:activity.songs){
assertTrue(song.getImage().getWidth()>0&&song.getImage().getWidth()<=128);
}
}

@Test
public void pickerLoadsTappedSongOnItsDeck() {
Dialog dialog=picker(activity.addleft);
ListView list=dialog.findViewById(R.id.songlist);
assertEquals(4,list.getAdapter().getCount());
// Row 1 is B.mp3 by the sorted order shown above.
list.performItemClick(null,1,1);
assertEquals("B.mp3",activity.lefttitle.getText().toString());
assertEquals(DataSource.toDataSource(new File(storage,"B.mp3").getAbsolutePath()),shadowOf(activity.leftplayer).getDataSource());
assertEquals(ShadowMediaPlayer.State.PREPARED,shadowOf(activity.leftplayer).getState());
assertEquals(185000,activity.leftseek.getMax());
// Loading a song also gives the deck an equalizer that is switched on.
assertTrue(activity.lefteq.getEnabled());
assertFalse(dialog.isShowing());
// Row 3 is b.mp3, loaded on the other deck.
load(activity.addright,3);
assertEquals("b.mp3",activity.righttitle.getText().toString());
assertEquals(185000,activity.rightseek.getMax());
}

@Test
public void searchNarrowsListAndCloseRestoresIt() {
Dialog dialog=picker(activity.addleft);
((EditText)dialog.findViewById(R.id.search)).setText("M4");
// The query's case doesn't matter: "M4" still matches a.m4a.
assertEquals(1,((ListView)dialog.findViewById(R.id.songlist)).getCount());
dialog.findViewById(R.id.close).performClick();
// Filtering narrows the list the adapter was given, so closing the picker must put all four songs
// back.
assertEquals(4,activity.songs.size());
assertFalse(dialog.isShowing());
dialog=picker(activity.addleft);
((EditText)dialog.findViewById(R.id.search)).setText("B");
ListView list=dialog.findViewById(R.id.songlist);
// "B" matches both B.mp3 and b.mp3, in their sorted order, so row 0 is B.mp3.
assertEquals(2,list.getCount());
list.performItemClick(null,0,0);
assertEquals("B.mp3",activity.lefttitle.getText().toString());
// Picking from a filtered list also restores the full list.
assertEquals(4,activity.songs.size());
}

@Test
public void playPauseResumeMovesPlayerAndDisc() {
activity.playpauseleft.performClick();
// With no song loaded, play only shows this toast.
assertEquals("Please Select Audio",ShadowToast.getTextOfLatestToast());
load(activity.addleft,0);
activity.playpauseleft.performClick();
assertTrue(activity.leftplayer.isPlaying());
assertTrue(activity.roundleft.isStarted()&&!activity.roundleft.isPaused());
assertEquals(R.drawable.pause,shown(activity.playpauseleft));
activity.playpauseleft.performClick();
assertFalse(activity.leftplayer.isPlaying());
assertTrue(activity.roundleft.isPaused());
assertEquals(R.drawable.play,shown(activity.playpauseleft));
activity.playpauseleft.performClick();
assertTrue(activity.leftplayer.isPlaying());
assertFalse(activity.roundleft.isPaused());
}

@Test
public void userSeekMovesPlayerAndTimeShows() {
load(activity.addleft,0);
// Passing true for fromUser marks the change as the user's, which is what moves the player.
shadowOf(activity.leftseek).getOnSeekBarChangeListener().onProgressChanged(activity.leftseek,65000,true);
// The time text is updated from the main thread's handler, so the looper is run briefly first.
shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
assertEquals(65000,activity.leftplayer.getCurrentPosition());
// 65000 ms is 01:05, shown over the 185000 ms total, 03:05.
assertEquals("01:05/03:05",activity.lefttime.getText().toString());
}

// The platform player starts when it is given a speed, as the device's does.
@Implements(MediaPlayer.class)
public static class SpeedShadow extends ShadowMediaPlayer {
/**
 * The last speed handed to the player.
 */
float speed;
@Implementation
protected void setPlaybackParams(PlaybackParams params) {
speed=params.getSpeed();
// Starting here copies the platform behavior the deck's player works around: a paused player given
// a speed begins to play.
start();
}
}

@Test
@Config(shadows=SpeedShadow.class)
public void tempoHandsSpeedToPlayerAndPausedDeckStaysPaused() {
load(activity.addleft,0);
// Tempo progress 25 gives speed 1.25 and progress 50 gives 1.5, so speed is 1 plus progress over
// 100.
activity.leftverticalseek.setProgress(25);
// Changing tempo on a paused deck must not start it.
assertFalse(activity.leftplayer.isPlaying());
activity.playpauseleft.performClick();
// Starting the deck hands over the kept speed.
assertEquals(1.25f,((SpeedShadow)Shadow.extract(activity.leftplayer)).speed,0.001f);
activity.leftverticalseek.setProgress(50);
assertEquals(1.5f,((SpeedShadow)Shadow.extract(activity.leftplayer)).speed,0.001f);
}

@Test
public void eqTogglesPanelAndSliderSetsItsDecksBand() {
activity.eq.performClick();
assertEquals(View.VISIBLE,activity.layeq.getVisibility());
assertEquals(R.drawable.equilizer_pressed,shown(activity.eq));
load(activity.addleft,0);
load(activity.addright,1);
// Band 2 takes slider progress minus 1500: 1000 gives -500 and 2100 gives 600, each on its own
// deck only.
activity.rightdance.setProgress(1000);
activity.leftdance.setProgress(2100);
assertEquals(600,activity.lefteq.getBandLevel((short)2));
assertEquals(-500,activity.righteq.getBandLevel((short)2));
activity.eq.performClick();
assertEquals(View.GONE,activity.layeq.getVisibility());
assertEquals(R.drawable.equilizer_unpressed,shown(activity.eq));
}

@Test
public void verticalSliderTakesProgressFromTouchHeight() {
int height=activity.leftverticalseek.getHeight();
// A touch at the top gives the maximum, 50 here, and one at the full height gives 0, since
// progress is the maximum minus its share of the touch height.
activity.leftverticalseek.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_DOWN,5,0,0));
assertEquals(50,activity.leftverticalseek.getProgress());
activity.leftverticalseek.dispatchTouchEvent(MotionEvent.obtain(0,0,MotionEvent.ACTION_UP,5,height,0));
assertEquals(0,activity.leftverticalseek.getProgress());
}

@Test
public void completionRestartsDecksOnlyWithRepeatOn() {
load(activity.addleft,0);
activity.playpauseleft.performClick();
activity.repeat.performClick();
assertEquals(R.drawable.repeat_pressed,shown(activity.repeat));
// With repeat on, the completed deck restarts and keeps its pause icon.
finish(activity.leftplayer);
assertTrue(activity.leftplayer.isPlaying());
assertEquals(R.drawable.pause,shown(activity.playpauseleft));
activity.repeat.performClick();
assertEquals(R.drawable.repeat_unpressed,shown(activity.repeat));
finish(activity.leftplayer);
// With repeat off, completion leaves the deck stopped, its play icon shown and its disc paused.
assertFalse(activity.leftplayer.isPlaying());
assertEquals(R.drawable.play,shown(activity.playpauseleft));
assertTrue(activity.roundleft.isPaused());
}

@Test
public void eachPadPlaysItsOwnSample() {
ImageView[] pads={activity.bass1,activity.bass2,activity.drum1,activity.drum2,activity.loop1,activity.loop2,
activity.synth1,activity.synth2,activity.vocal1,activity.vocal2,activity.lead1,activity.lead2};
MediaPlayer[] players={activity.plybass1,activity.plybass2,activity.plydrum1,activity.plydrum2,activity.plyloop1,activity.plyloop2,
activity.plysynth1,activity.plysynth2,activity.plyvocal1,activity.plyvocal2,activity.plylead1,activity.plylead2};
Set<DataSource> samples=new HashSet<DataSource>();
for(int i=0;i<pads.length;i++){
pads[i].performClick();
assertTrue(players[i].isPlaying());
samples.add(shadowOf(players[i]).getDataSource());
}
// Twelve distinct data sources show that no two pads share a sample.
assertEquals(12,samples.size());
}

@Test
public void recordTogglesMicrophoneRecordingOncePerPressWhileADeckPlays() {
activity.rec.performClick();
// Recording needs a playing deck; without one no recorder is made.
assertNull(activity.mediaRecorder);
load(activity.addleft,0);
load(activity.addright,1);
activity.playpauseleft.performClick();
activity.playpauseright.performClick();
activity.rec.performClick();
assertEquals("Recording started",ShadowToast.getTextOfLatestToast());
assertEquals(R.drawable.record_pressed,shown(activity.rec));
ShadowMediaRecorder recorder=shadowOf(activity.mediaRecorder);
assertEquals(MediaRecorder.AudioSource.MIC,recorder.getAudioSource());
assertEquals(ShadowMediaRecorder.STATE_RECORDING,recorder.getState());
String path=recorder.getOutputPath();
// The file goes in a folder named after the app, named DJ_ plus fourteen digits with an mp3
// suffix.
assertTrue(path,path.matches("/sdcard/"+activity.getString(R.string.app_name)+"/DJ_\\d{14}\\.mp3"));
activity.rec.performClick();
assertEquals("Saved : "+path,ShadowToast.getTextOfLatestToast());
assertEquals(R.drawable.record_unpressed,shown(activity.rec));
}

// The microphone is taken by another app.
@Implements(MediaRecorder.class)
public static class BusyMicShadow extends ShadowMediaRecorder {
@Implementation
protected void start() {
throw new RuntimeException("start failed");
}
}

@Test
@Config(shadows=BusyMicShadow.class)
public void recordThatCannotStartIsNotShownAsStarted() {
load(activity.addleft,0);
activity.playpauseleft.performClick();
activity.rec.performClick();
// When the microphone won't start, no toast appears, the flag stays false and the icon stays
// unpressed.
assertNull(ShadowToast.getTextOfLatestToast());
assertFalse(activity.startrecord);
assertEquals(R.drawable.record_unpressed,shown(activity.rec));
// The failed start must not keep back from finishing the activity.
activity.onBackPressed();
assertTrue(activity.isFinishing());
}

@Test
public void menuShareSendsStoreLink() {
menu(0);
Intent chooser=shadowOf(activity).getNextStartedActivity();
assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
assertEquals(Intent.ACTION_SEND,send.getAction());
assertEquals(STORE,send.getStringExtra(Intent.EXTRA_TEXT));
}

@Test
public void menuRateOpensStoreAppOrElseStorePage() {
menu(1);
// The first rate opens the store app's link, since Robolectric starts intents without checking for
// a handler.
assertEquals("market://details?id=allavio.tech.mobiledjsongsmixer",shadowOf(activity).getNextStartedActivity().getDataString());
// With checking on and only a browser handling the web page, the store app's link can't be
// resolved, so the web page opens instead.
shadowOf(activity.getApplication()).checkActivities(true);
ResolveInfo browser=new ResolveInfo();
browser.activityInfo=new ActivityInfo();
browser.activityInfo.packageName="browser";
browser.activityInfo.name="Browser";
shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,Uri.parse(STORE)),browser);
menu(1);
assertEquals(STORE,shadowOf(activity).getNextStartedActivity().getDataString());
}

@Test
public void menuPrivacyOpensPolicyScreen() {
menu(2);
Intent intent=shadowOf(activity).getNextStartedActivity();
assertEquals(Allavio_Dj_Mixer_Policy.class.getName(),intent.getComponent().getClassName());
Activity policy=Robolectric.buildActivity(Allavio_Dj_Mixer_Policy.class,intent).setup().get();
String text=((TextView)policy.findViewById(R.id.policy)).getText().toString();
assertTrue(text,text.startsWith("Privacy policy")&&text.contains("microphone"));
}

@Test
public void backReleasesEverythingSavesRecordingAndFinishes() {
load(activity.addleft,0);
activity.playpauseleft.performClick();
activity.rec.performClick();
MediaPlayer pad=activity.plybass1;
// Back is sent as a key press and release, as a device delivers it.
activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
// Back releases the decks, sets their fields to null, and ends the pad players.
assertNull(activity.leftplayer);
assertEquals(ShadowMediaPlayer.State.END,shadowOf(pad).getState());
// A recording running at back is stopped and saved.
assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved : /sdcard/"));
assertFalse(activity.startrecord);
assertTrue(activity.isFinishing());
controller.pause().stop().destroy();
// After destroy, the deck's periodic update is no longer queued.
assertFalse(activity.handler.hasCallbacks(activity.leftrun));
}

@Test
public void leavingPausesOnlyPlayingDeckAndComingBackResumesIt() {
load(activity.addleft,0);
load(activity.addright,1);
Allavio_Dj_Mixer_MediaPlayer left=activity.leftplayer;
activity.playpauseleft.performClick();
controller.pause();
assertFalse(left.isPlaying());
assertTrue(activity.roundleft.isPaused());
controller.resume();
assertTrue(left.isPlaying());
assertFalse(activity.roundleft.isPaused());
// Only the deck that was playing on pause is resumed; the loaded but stopped deck stays stopped.
assertFalse(activity.rightplayer.isPlaying());
}
}
