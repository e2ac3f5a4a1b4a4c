package allavio.tech.mobiledjsongsmixer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app as its host would, under Robolectric; not a test, and not in the default run:
 * mvn test -Dtest=Allavio_Dj_Mixer_Launcher -Dsongs=FOLDER
 * copies the folder's files into external storage, starts the mixer, lets the song scan finish,
 * prints the songs found and saves a picture of the screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Allavio_Dj_Mixer_Launcher {
@Test
public void start() throws Exception {
File storage=Environment.getExternalStorageDirectory();
for(File f:new File(System.getProperty("songs",".")).listFiles()){
if(f.isFile()){
File copy=new File(storage,f.getName());
Files.copy(f.toPath(),copy.toPath(),StandardCopyOption.REPLACE_EXISTING);
ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()),new ShadowMediaPlayer.MediaInfo(duration(copy),0));
}
}
// the app's own effect samples
ShadowMediaPlayer.setMediaInfoProvider(source->new ShadowMediaPlayer.MediaInfo());
Allavio_Dj_Mixer_MainActivity activity=Robolectric.buildActivity(Allavio_Dj_Mixer_MainActivity.class).setup().get();
while(activity.progress.isShowing()){
Thread.sleep(10);
shadowOf(Looper.getMainLooper()).idle();
}
for(Allavio_Dj_Mixer_Songs song:activity.songs){
System.out.println("Song: "+song.getTitle());
}
View screen=activity.getWindow().getDecorView();
Bitmap picture=Bitmap.createBitmap(screen.getWidth(),screen.getHeight(),Bitmap.Config.ARGB_8888);
screen.draw(new Canvas(picture));
File png=new File("target/allavio_dj_mixer_screen.png");
try(FileOutputStream out=new FileOutputStream(png)){
picture.compress(Bitmap.CompressFormat.PNG,100,out);
}
System.out.println("Screen: "+png.getAbsolutePath());
}

// milliseconds: a WAV file's data bytes over its byte rate; other files at 128 kbit/s
static int duration(File f) throws Exception {
try(RandomAccessFile in=new RandomAccessFile(f,"r")){
if(!f.getName().endsWith(".wav")||in.length()<44){
return (int)(in.length()/16);
}
in.seek(28);
int byteRate=Integer.reverseBytes(in.readInt());
return (int)((in.length()-44)*1000/byteRate);
}
}
}
