/*
 * Fills the screen with one TextView showing the string resource textId, which a subclass may
 * reassign in its constructor before onCreate reads it.
 */
package bangla.videolab.banglavideo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the about text, or a subclass's textId.
 */
public class AboutUsActivity extends Activity {
    int textId = R.string.about_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(textId);
        setContentView(text);
    }
}
