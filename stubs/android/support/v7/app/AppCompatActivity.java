/*
 * Stand-in for AppCompat's AppCompatActivity (AppCompat is not served): a support-v4
 * FragmentActivity that, as AppCompat does, builds a layout's <fragment> tag with support-v4's
 * fragments. On Android 15 the Activity itself would hand that tag to the framework's fragments.
 */
package android.support.v7.app;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

public class AppCompatActivity extends FragmentActivity {

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            return onCreateView(name, context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }
}
