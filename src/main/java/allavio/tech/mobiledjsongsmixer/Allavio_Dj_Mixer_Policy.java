package allavio.tech.mobiledjsongsmixer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy; opened from the overflow menu's Privacy item.
 */
public class Allavio_Dj_Mixer_Policy extends Activity {
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.allavio_dj_mixer_policy);
}
}
