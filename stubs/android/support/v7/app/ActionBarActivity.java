/*
 * Stand-in for AppCompat's ActionBarActivity (AppCompat is not served): the AppCompatActivity
 * stand-in under its older name.
 */
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
