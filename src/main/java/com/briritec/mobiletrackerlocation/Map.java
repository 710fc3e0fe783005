/*
 * Shows a target location passed in through the launching intent on a map, together with the
 * device's own position when LocationTracker can supply it. Both onCreate and onResume request the
 * map asynchronously, and each onMapReady call runs Init. Init reads the lati, loni, content and
 * tocity extras, draws markers and a red line between the two points, and sets an info window with
 * the route and the distance in km. The map type comes from a stored index, and the camera then
 * zooms to the target. Coordinates, place name and the last geocoding result are kept in static
 * fields.
 */
package com.briritec.mobiletrackerlocation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;
import java.util.Locale;

public class Map extends AppCompatActivity implements OnMapReadyCallback {
    GoogleMap googleMap;
    LatLng latLng;
    LatLng latLng1;
    Marker mrk;
    /**
     * Static fields outlive any single instance; each Init call overwrites them from the current
     * intent.
     */
    public static double curlat, curlong;
    /**
     * Kept as strings and parsed in Init. When the intent carries no extras, the values left from
     * an earlier Init are used.
     */
    public static String latit, longit;
    public static double moblat, moblong;
    String fromloc, toloc;
    double distance;
    SupportMapFragment supportMapFragment;
    public static String data;
    public static String statename;
    static String result = null;
    MarkerOptions markerOptions, markerOptions1, curmarkeroptions;
    /**
     * Stored map type: 0 normal, 1 hybrid, 2 satellite, anything else terrain.
     */
    public static int indval;
    /**
     * Init sets this to the application context before it calls getAddressFromLocation.
     */
    Context c = getBaseContext();
    RelativeLayout ll;

    /**
     * The map is requested again on every resume, so onMapReady, and with it Init(), runs again;
     * Init() clears what is already drawn first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAppValues();
    }

    private void loadAppValues() {
        // Needs the layout from onCreate's setContentView to find the fragment. The map itself
        // arrives later in onMapReady.
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }


    /**
     * Asks the platform Geocoder for one address at the given point and returns its locality, or
     * the admin area when the locality is null. Any exception returns a fixed failure text: an
     * IOException when the geocoding service or network is unavailable, or an out-of-range error
     * when the list is empty. The value is also stored in the static result field.
     */
    public String getAddressFromLocation(double lat, double lng) {
        Log.e("map in megtthhhh", "ssssssssssss");
        Geocoder geocoder = new Geocoder(c, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            Log.e("corwin", addresses.toString());
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                Log.e("map in try if block", "ssssssssssss");
                result = returnedAddress.getLocality();
                if (result == null) {
                    String[] arr = returnedAddress.getAddressLine(0).split(" ");
                    result = returnedAddress.getAdminArea();
                    Log.e("map in try if  if block", result);
                }
            } else {
                result = "No Address returned!";
                Log.e("map in else block", "ssssssssssss");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "Cannot get Address!";
            Log.e("map in catch block", "ssssssssssss" + e);
        }
        return result;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When request code 1 comes back with result code 1, onCreate runs again with an empty
        // bundle. This resets the layout and requests the map again.
        if (resultCode == 1) {
            switch (requestCode) {
                case 1:
                    Bundle b = new Bundle();
                    onCreate(b);
                    break;
            }
        }
    }

    /**
     * Uses the spherical law of cosines. The central angle in degrees times 60 gives nautical
     * miles (one per arc minute), and times 1.1515 gives statute miles. Example: two points on one
     * meridian one degree apart give cos of 1 degree, then acos gives 1 degree, and 1 × 60 ×
     * 1.1515 = 69.09 miles.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        return dist * 60 * 1.1515;
    }

    /*::  This function converts decimal degrees to radians             :*/
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /*::  This function converts radians to decimal degrees             :*/
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Runs from onMapReady once googleMap is set. It wipes earlier overlays, because a resume can
     * run it again on the same map.
     */
    public void Init() {
        googleMap.clear();
        ll = (RelativeLayout) findViewById(R.id.lay);
        ImageView cancel = (ImageView) findViewById(R.id.canccc);
        ImageView gotoSettings = (ImageView) findViewById(R.id.goto111);
        // The settings banner starts hidden; the info window reveals it when no device address is
        // available.
        ll.setVisibility(View.INVISIBLE);
        gotoSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishes this screen before opening the system location settings, so coming back
                // lands on the previous activity.
                finish();
                Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(viewIntent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ll.setVisibility(View.INVISIBLE);
            }
        });
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Needs a granted location permission; without one this call throws SecurityException.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        SharedPreferences sp1 = getSharedPreferences("mapshared", MODE_PRIVATE);
        indval = sp1.getInt("mapindval", 0);
        c = getApplicationContext();
        Bundle b0 = getIntent().getExtras();
        if (b0 != null) {
            data = b0.getString("content");
            longit = b0.getString("loni");
            latit = b0.getString("lati");
            statename = b0.getString("tocity");
            Log.e("state name", statename);
            Log.e("state name", longit + "\n" + latit);
        }
        // Parsing throws if either coordinate string is null or not a number, and nothing in Init
        // catches that.
        latLng1 = new LatLng(Double.parseDouble(latit), Double.parseDouble(longit));
        moblat = Double.parseDouble(latit);
        moblong = Double.parseDouble(longit);
        LocationTracker gpsTracker = new LocationTracker(this);
        Log.e("Alden", "get loc" + gpsTracker.canGetLocation());
        // LocationTracker's static latitude and longitude are read only after canGetLocation() is
        // true, here and for the current-location marker further down.
        if (gpsTracker.canGetLocation()) {
            double latitude = LocationTracker.latitude;
            double longitude = LocationTracker.longitude;
            // The formula is symmetric, so the order of target and device does not change the
            // result.
            distance = distance(moblat, moblong, latitude, longitude);
            Log.e("Alden", "latitude" + latitude + "\n" + longitude);
            fromloc = this.getAddressFromLocation(latitude, longitude);
            googleMap.addPolyline(new PolylineOptions()
                    .add(new LatLng(Double.parseDouble(latit), Double.parseDouble(longit)), new LatLng(latitude, longitude))
                    .width(5)
                    .color(Color.RED));
        } else {
            // An empty fromloc makes the info window show only the content text and reveal the
            // settings banner.
            fromloc = "";
        }
        markerOptions1 = new MarkerOptions();
        markerOptions1.position(new LatLng(Double.parseDouble(latit), Double.parseDouble(longit)));
        googleMap.addMarker(markerOptions1);
        // The info window opens at once on the marker returned by this call, which sits on the
        // target.
        googleMap.addMarker(markerOptions1).showInfoWindow();
        if (gpsTracker.canGetLocation()) {
            curmarkeroptions = new MarkerOptions();
            curmarkeroptions.position(new LatLng(LocationTracker.latitude, LocationTracker.longitude));
            googleMap.addMarker(curmarkeroptions);
        }
        // Because getInfoWindow returns a view, the map uses it as the whole window, and
        // getInfoContents is not used.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker arg0) {
                View v = getLayoutInflater().inflate(R.layout.googleicon, null);
                TextView info = (TextView) v.findViewById(R.id.info);
                if (!fromloc.equals(null) && fromloc.length() != 0) {
                    // distance() works in statute miles; 1 mile is 1.609344 km. The distance is
                    // truncated to an int.
                    info.setText(data + "\nRoute:" + fromloc + "-" + statename + (int) (distance * 1.609344) + "Km");
                } else {
                    info.setText(data);
                    // Runs each time the window is drawn, so the banner reappears even after the
                    // cancel button has hidden it.
                    ll.setVisibility(View.VISIBLE);
                }
                return v;
            }

            @Override
            public View getInfoContents(Marker arg0) {
                return null;
            }
        });
        // Overrides the normal type set earlier with the stored choice.
        if (indval == 0) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            Log.v("Maptype", "" + indval);

        } else if (indval == 1) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            Log.v("Maptype", "" + indval);
        } else if (indval == 2) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            Log.v("Maptype", "" + indval);
        } else {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            Log.v("Maptype", "" + indval);
        }
        // Only warns. Geocoding was already attempted above, and the markers and line are drawn
        // either way.
        if (!isConnectingToInternet()) {
            Toast.makeText(getApplicationContext(), "Internet is Required for Searching the Address Please Enable Intenet/Wifi Service", Toast.LENGTH_LONG).show();
        }
        // Centers on the target at zoom level 5, whatever the device position.
        CameraPosition cameraposition = new CameraPosition.Builder().target(latLng1).zoom(5).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraposition));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findlocation_main);
        loadAppValues();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when none does or
     * when the service is unavailable.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before Init, which reads the field throughout.
        this.googleMap = googleMap;
        Init();
    }
}
