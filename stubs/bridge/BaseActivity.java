package bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for the Flutter host activity: a plain activity with a view and a messenger. */
public class BaseActivity extends Activity {
    public final BinaryMessenger messenger = new BinaryMessenger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stands for the Flutter view; setting it builds the window's decor, as the real host does.
        setContentView(new View(this));
    }
}
