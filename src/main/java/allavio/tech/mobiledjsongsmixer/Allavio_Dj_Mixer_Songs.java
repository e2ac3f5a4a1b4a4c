package allavio.tech.mobiledjsongsmixer;

import android.graphics.Bitmap;

/**
 * One audio file found by the storage scan: its file name as title, its absolute path, and its
 * artwork (or the default thumb) for the picker row.
 */
public class Allavio_Dj_Mixer_Songs {
String title,path;
Bitmap image;
public Allavio_Dj_Mixer_Songs(String title,String path,Bitmap image){
this.title=title;
this.path=path;
this.image=image;
}
public String getTitle(){return title;}
public String getPath(){return path;}
public Bitmap getImage(){return image;}
}
