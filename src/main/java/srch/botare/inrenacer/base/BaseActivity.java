package srch.botare.inrenacer.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * The app's base screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows a short message to the user.
     */
    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
