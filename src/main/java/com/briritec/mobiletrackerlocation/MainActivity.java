/*
 * Hosts a three-tab pager (tracker, blacklist, whitelist) under a sliding tab strip, and adds
 * interstitial ads, a privacy consent dialog and an exit dialog that promotes other apps. onCreate
 * builds the pager adapter and starts the first interstitial load. It opens the consent dialog
 * when the stored privacycheck flag is false, and that flag lives in this activity's own
 * preferences. Selecting the second tab calls showads, which shows a loaded interstitial after a
 * five-second progress dialog. Closing the ad calls loadads again, so another ad starts loading.
 * Back press opens the exit dialog instead of closing the screen.
 */
package com.briritec.mobiletrackerlocation;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends BaseActivity {
    /**
     * Tab labels in pager order. getItem maps index 0, index 1 and anything else to the three
     * fragments, so this array and getItem have to change together.
     */
    CharSequence Titles[] = {"TRACKER", "BLACKLIST", "WHITELIST"};
    /**
     * Taken from the title array so that getCount and getPageTitle agree on the range of valid
     * positions.
     */
    int Numboftabs = Titles.length;
    ViewPager pager;
    ViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    /**
     * Current interstitial. It is null until loadads runs, and the exit button sets it back to
     * null; showads treats null as nothing to show.
     */
    private InterstitialAd mInterstitial = null;
    AdRequest adRequest;
    /**
     * Kept in a field so that the delayed UI task in showads can dismiss the same dialog it
     * opened.
     */
    ProgressDialog pdialog;
    // Cross promotions
    String[] crossapps = {"Gps Route\n Finder", "Mobile number tracker",
            "Live Mobile Address\n Tracker",
            "Driving Route\nFinder", "Call Recorder", "Calculator LockScreen"};
    /**
     * crossapps, crossicons and packages are parallel arrays of six entries. A grid position in
     * the exit dialog picks the label and icon, and the same index picks the package id passed to
     * searchonPlay. Adding an app means extending all three arrays in the same order.
     */
    int[] crossicons = {R.drawable.route, R.drawable.findcaller, R.drawable.indian, R.drawable.driving, R.drawable.blurapp, R.drawable.calc
    };
    String[] packages = {"com.briritec.Gpsrouteaddressfinder", "com.newtracker.callerid", "com.briritec.currentlocation",
            "com.briritec.drivingroutefinder", "zinn.callrecorder", "com.briritec.calclockscreen"
    };
    AdView mAdView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("on destroy", "on null ");
    }

    public void onPause() {
        super.onPause();
        Log.e("on destroy", "on null ");
    }

    /**
     * Builds a new interstitial, starts loading it with the shared request from Utilities and
     * installs a listener. The listener's close callback calls loadads again, so mInterstitial is
     * replaced by a fresh instance after every shown ad.
     */
    public void loadads() {
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        mInterstitial.loadAd(Utilities.getAdRequest());
        mInterstitial.setAdListener(new ToastAdListener(this) {
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(getClass().getName(), "add loaded!!!!");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            public void onAdClosed() {
                Log.v("aldennnnn", "add closed!!!!");
                super.onAdClosed();
                // Starting a new load after each close keeps an ad available for the next time the
                // second tab is selected.
                loadads();
            }
        });
    }

    /**
     * Shows the interstitial only when one exists and isLoaded reports true; otherwise it just
     * logs. A progress dialog appears first and a background thread sleeps five seconds. The
     * dismiss and the show are then posted to the UI thread, because dialogs and the ad have to be
     * touched there.
     */
    public void showads() {
        try {
            Log.e("bhhhhhh", "showads");
            if (mInterstitial != null) {
                if (mInterstitial.isLoaded()) {
                    pdialog = ProgressDialog.show(this, "", "Loading Please wait...", false);
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // If the sleep is interrupted, the stack trace is printed and the
                                // ad is still shown at once.
                                Thread.sleep(5000); // 5 seconds
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MainActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Checked first because the dialog may already be gone when
                                    // the delay ends.
                                    if (pdialog != null && pdialog.isShowing()) {
                                        pdialog.dismiss();
                                    }
                                    mInterstitial.show();
                                }
                            });
                        }
                    }).start();
                } else {
                    Log.e("Check Alden", "Ad is not loaded,Again you are requesting");
                }
            }
        } catch (Exception e) {
            // Any exception while opening the dialog or starting the thread is printed and
            // swallowed, so the tab change itself goes ahead.
            e.printStackTrace();
        }
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The adapter only needs the fragment manager, titles and count, so it can be built before
        // the pager view is looked up.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs);
        initNativeAdvancedAd(R.id.rootViewGroup);
        // Starts the first load early so that an ad may be ready by the first switch to the second
        // tab.
        loadads();
// Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

// Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
// To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
// Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setBackgroundColor(Color.parseColor("#660066"));
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // Every position gets the same indicator color from resources.
                return getResources().getColor(R.color.tabsScrollColor);
            }

        });
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only position 1, the BLACKLIST tab, triggers showads, and it does so on every
                // selection. The scroll callbacks do nothing.
                if (position == 1) {
                    showads();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabs.setSelectedIndicatorColors(Color.parseColor("#E62117"));
// Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

        // The privacy dialog is shown on every start until consent is stored.
        boolean isChecked = getBooleanFromPreferences("privacycheck");
        Log.i("start", "" + isChecked);
        // A missing key reads as false, so a fresh install opens the dialog.
        if (!isChecked) {
            loadprivacydialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean b = true;
        // Settings starts the Settings activity. Share sends plain text with a store link built
        // from this app's package name through a chooser. Any other item goes to the superclass,
        // whose result is returned; the two handled items return true.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent ii = new Intent(this, Settings.class);
            startActivity(ii);
        } else if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Track Caller location with Caller ID : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Send Message Via... "));
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    ////////////////////////////Dialog Privacy

    public void loadprivacydialog() {
        // Builds the consent dialog. Each toggle of the checkbox writes its state straight to the
        // privacycheck preference, and Yes closes the dialog only when that stored value is true.
        // No closes the dialog, finishes the activity and stores false, so the dialog appears
        // again on the next start.
        final Dialog custdialog = new Dialog(this);
        custdialog.setTitle("Privacy policy");
        custdialog.setContentView(R.layout.privacy);
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // Yes or No.
        custdialog.setCancelable(false);
        final TextView privacytext = (TextView) custdialog.findViewById(R.id.privacytext);
        final Button yes = (Button) custdialog.findViewById(R.id.yes);
        final Button no = (Button) custdialog.findViewById(R.id.no);
        final CheckBox chkprivacy = (CheckBox) custdialog.findViewById(R.id.privacycheck);
        privacytext.setText(Html.fromHtml("<b><h5>Welcome to Find Caller!</h5></b>This app acts like an electronic " +
                "peephole, allowing a person to receive a phone call to see who is calling before answering the phone." +
                "<br>The caller's telephone number and/or name is displayed on your phone.The number and/or name appears "
                + "during the ring. For indian telephone numbers this app will display only State,Country,Sim Carrier and Gps view of Location(location might not be accurate. As of now, it would only show state). " +
                "This app is based on two different api's and will collect user information based on their location to provide them a better user experience. "
                + "<b>Note the following points</b><br><br>1. This app will collect information from user, as contact and number to provide them unknown caller's name." +
                "<br><br>2. This app would save phone number for analysing the traffic. <br><br>3. This app would collect data for the purpose of displaying" +
                "caller ID(or name) and won't misuse this in any case.<br><br>4. This app might modify the contact number for the purpose of adding unknown caller name " +
                "when call ends.<br><br>5. This app might not give accurate location. Accurate location dependson many factors as clear weather, sky, etc. FindCaller would only show approximate location of the caller. "));
        custdialog.show();
        // The width is set after show(): the window's attributes are read, changed and written
        // back so that the dialog spans the full width.
        WindowManager.LayoutParams wmlp = custdialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
        custdialog.getWindow().setAttributes(wmlp);
        chkprivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("boolean", "" + isChecked);
                putBooleanInPreferences(isChecked, "privacycheck");
                try {
                    buttonView.isChecked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custdialog.dismiss();
                finish();
                // This write still runs, because finish() only schedules the activity's end and
                // does not return early.
                putBooleanInPreferences(false, "privacycheck");
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag rather than the checkbox, so Yes follows whatever the
                // checkbox last wrote.
                boolean isCheckedRes = getBooleanFromPreferences("privacycheck");
                if (isCheckedRes) {
                    custdialog.dismiss();
                } else {
                    Toast.makeText(MainActivity.this, "Check Accept terms&conditions field", Toast.LENGTH_SHORT).show();
                }
            }
        });
        custdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("Alden", "onDismiss");
            }
        });

    }

    ////////////////////////Dialog Privacy

    @Override
    public void onBackPressed() {
        // Back never ends the activity directly; only the Exit button in this dialog does.
        showDailog();
    }

    public void showDailog() {
        // Builds the exit dialog, with a grid of promoted apps whose clicks open the matching
        // package through searchonPlay, plus Exit, Cancel and Rate buttons. Exit sets
        // mInterstitial to null, so showads has nothing left to show, and then dismisses the
        // dialog and finishes. Rate opens this app's own store entry.
        final Dialog dialog = new Dialog(this);
        // The left-icon window feature has to be requested before setContentView; the icon itself
        // is set after show() at the end of this method.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.cross_promo);
        dialog.setTitle("Rate me before exit!");
        GridView grid = (GridView) dialog.findViewById(R.id.grid);
        CustomGridAdapter adapter = new CustomGridAdapter(this, crossapps, crossicons);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes packages directly, so this relies on CustomGridAdapter listing
                // its entries in array order.
                searchonPlay(packages[position]);
            }
        });
        grid.setAdapter(adapter);
        final Button exitBtn = (Button) dialog.findViewById(R.id.exitBtn);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mInterstitial = null;
                dialog.dismiss();
                finish();
            }
        });
        final Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button Ratebutton = (Button) dialog.findViewById(R.id.rateme);
        Ratebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchonPlay(getPackageName());
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_launcher);

    }

    public void searchonPlay(String name) {
        try {
            String url = "market://details?id=" + name;
            Intent i1 = new Intent(Intent.ACTION_VIEW);
            i1.setData(Uri.parse(url));
            startActivity(i1);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id=" + name;
            Intent i1 = new Intent(Intent.ACTION_VIEW);
            i1.setData(Uri.parse(url));
            startActivity(i1);
        }

    }

    public void putBooleanInPreferences(boolean ch, String key) {
        // getPreferences uses a file named after this activity, not the app-wide default
        // preferences. commit() writes synchronously before returning.
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, ch);
        editor.commit();
    }

    public boolean getBooleanFromPreferences(String key) {
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        // Returns false for a key that has never been written.
        return preferences.getBoolean(key, false);
    }

    /**
     * Creates the page fragments. FragmentStatePagerAdapter can destroy pages that move out of
     * range and ask getItem for them again, so getItem returns a new instance on each call.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
        int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created


        // Build a Constructor and assign the passed Values to appropriate values in the class
        public ViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
            super(fm);
            this.Titles = mTitles;
            this.NumbOfTabs = mNumbOfTabs;
        }

        //This method return the fragment for the every position in the View Pager
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 yields the whitelist fragment, so both the third tab
            // and any larger index end up there.
            if (position == 0) // if the position is 0 we are returning the First tab
            {
                return new TrackerFragment();
            } else if (position == 1) // if the position is 1 we are returning the second tab
            {
                return new BlackList();
            } else {
                return new WhiteListFragment();
            }
        }

        // This method return the titles for the Tabs in the Tab Strip

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no bounds check. This holds because MainActivity passes Titles.length as
            // the count that getCount returns.
            return Titles[position];
        }

        // This method return the Number of tabs for the tabs Strip

        @Override
        public int getCount() {
            return NumbOfTabs;
        }
    }

}
