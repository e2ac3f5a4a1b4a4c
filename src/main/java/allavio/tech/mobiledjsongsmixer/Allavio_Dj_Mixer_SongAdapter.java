package allavio.tech.mobiledjsongsmixer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the song picker. filter narrows the very list it was given, so a row's position indexes
 * that list; all songs are kept aside to put back when the query is empty.
 */
public class Allavio_Dj_Mixer_SongAdapter extends BaseAdapter {
Context context;
ArrayList<Allavio_Dj_Mixer_Songs> songs;
ArrayList<Allavio_Dj_Mixer_Songs> all;
public Allavio_Dj_Mixer_SongAdapter(Context context,ArrayList<Allavio_Dj_Mixer_Songs> songs){
this.context=context;
this.songs=songs;
all=new ArrayList<Allavio_Dj_Mixer_Songs>(songs);
}
@Override
public int getCount() {return songs.size();}
@Override
public Object getItem(int position) {return songs.get(position);}
@Override
public long getItemId(int position) {return position;}
@Override
public View getView(int position, View view, ViewGroup parent) {
if(view==null){
view=LayoutInflater.from(context).inflate(R.layout.allavio_dj_mixer_song_row, parent, false);
}
((ImageView)view.findViewById(R.id.image)).setImageBitmap(songs.get(position).getImage());
((TextView)view.findViewById(R.id.name)).setText(songs.get(position).getTitle());
return view;
}
// text arrives lower-cased; an empty text puts every song back
public void filter(String text){
songs.clear();
for(Allavio_Dj_Mixer_Songs song:all){
if(song.getTitle().toLowerCase(Locale.getDefault()).contains(text)){
songs.add(song);
}
}
notifyDataSetChanged();
}
}
