package uc.ucmini.browser.ucbrowser;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a fixed privacy policy, set in code over the layout's view with id b.
 */
public class pp extends AppCompatActivity {
TextView b;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp);
        b=findViewById(R.id.b);
        b.setText("Privacy policy\n" +
                "This app collects no personal data. Pages you open are loaded from their websites,\n" +
                "and ads are served by our ad partners, who may use your device's advertising id.\n" +
                "Email us\n" +
                "support@browser.example");
    }
}
