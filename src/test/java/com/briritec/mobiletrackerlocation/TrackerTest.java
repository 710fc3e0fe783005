/*
 * Tests the TRACKER tab's number checks and IndiaSelected's report of a number's state and
 * operator by its prefix. It also covers the Map activity's map type, camera, info window and
 * distance, and StdCodeAct's region and city spinners. setUp installs providers and permissions
 * and runs AsyncTasks synchronously, so lookups finish during setup; Phone.idle then delivers what
 * was posted to the main thread. The intent helpers build the extras these screens read:
 * "fromniti" for IndiaSelected, and "lati", "loni", "content" and "tocity" for Map.
 */
package com.briritec.mobiletrackerlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The TRACKER tab, what IndiaSelected shows of a number, its map and the STD code finder.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Before
    public void setUp() throws Exception {
        Phone.install();
        Phone.runTasksAtOnce();
    }

    private static Intent tracked(String number) {
        // The number goes under "fromniti", the same extra the track button and the missed-call
        // notification send.
        return new Intent(RuntimeEnvironment.getApplication(), IndiaSelected.class).putExtra("fromniti", number);
    }

    @Test
    public void trackOpensIndiaSelectedWithTheNumber() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner country = (Spinner) main.findViewById(R.id.countryspinner);
        assertEquals("India", country.getSelectedItem());
        EditText number = (EditText) main.findViewById(R.id.numberedit);
        View track = main.findViewById(R.id.trackbtn);

        // An empty number and a five-digit one are both refused with a toast, and neither starts
        // an activity.
        track.performClick();
        assertEquals("Number cannot be Empty", ShadowToast.getTextOfLatestToast());
        number.setText("98480");
        track.performClick();
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        number.setText("9848012345");
        track.performClick();
        // A ten-digit number is passed on to IndiaSelected unchanged.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(IndiaSelected.class.getName(), started.getComponent().getClassName());
        assertEquals("9848012345", started.getStringExtra("fromniti"));

        main.findViewById(R.id.stdbtn).performClick();
        assertEquals(StdCodeAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void indiaSelectedShowsTheNumbersStateAndOpensItOnTheMap() {
        IndiaSelected screen = Robolectric.buildActivity(IndiaSelected.class, tracked("9848012345")).setup().get();
        Phone.idle();
        String text = ((TextView) screen.findViewById(R.id.text)).getText().toString();
        assertTrue(text, text.contains("State:Andhra Pradesh"));
        assertTrue(text, text.contains("Service Provider:Idea"));
        // The search layout is hidden when the screen opens with a number.
        assertEquals(View.GONE, screen.findViewById(R.id.searchLayout).getVisibility());

        screen.findViewById(R.id.mapbtn).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Map.class.getName(), map.getComponent().getClassName());
        // The map button sends coordinates as strings, not doubles, along with the state as
        // "tocity" and the report text as "content".
        assertEquals("17.385044", map.getStringExtra("lati"));
        assertEquals("78.486671", map.getStringExtra("loni"));
        assertEquals("Andhra Pradesh", map.getStringExtra("tocity"));
        assertTrue(map.getStringExtra("content").startsWith("Mobile Number:9848012345\nState:Andhra Pradesh"));
    }

    @Test
    public void aPrefixIsReportedWithItsOwnStateAndProvider() {
        IndiaSelected screen = Robolectric.buildActivity(IndiaSelected.class, tracked("9760012345")).setup().get();
        Phone.idle();
        String text = ((TextView) screen.findViewById(R.id.text)).getText().toString();
        // The state, operator and type must appear as consecutive lines in this order.
        assertTrue(text, text.contains("State:Uttar Pradesh(W)/Uttarkhand\nService Provider:Airtel\nType:GSM"));

        screen = Robolectric.buildActivity(IndiaSelected.class, tracked("9884012345")).setup().get();
        Phone.idle();
        text = ((TextView) screen.findViewById(R.id.text)).getText().toString();
        assertTrue(text, text.contains("State:TAMILNADU\nService Provider:Vodafone"));
    }

    @Test
    public void aNumberOfNoKnownStateHasNoMap() {
        // A number whose prefix matches no state gets a toast instead of a map.
        IndiaSelected screen = Robolectric.buildActivity(IndiaSelected.class, tracked("1234567890")).setup().get();
        Phone.idle();
        screen.findViewById(R.id.mapbtn).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Location of this number is not known", ShadowToast.getTextOfLatestToast());
    }

    private static Intent mapOfHyderabad() {
        return new Intent(RuntimeEnvironment.getApplication(), Map.class)
                .putExtra("lati", "17.385044").putExtra("loni", "78.486671")
                .putExtra("content", "Mobile Number:9848012345").putExtra("tocity", "Andhra Pradesh");
    }

    private static GoogleMap mapOf(Map activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        return map[0];
    }

    private static String infoWindow(Map activity) {
        // The info text sits inside the map fragment's own view under R.id.info.
        ViewGroup panel = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        return ((TextView) panel.findViewById(R.id.info)).getText().toString();
    }

    @Test
    public void mapShowsTheStateAndTheRouteInKilometres() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location bangalore = new Location(LocationManager.GPS_PROVIDER);
        bangalore.setLatitude(12.9716);
        bangalore.setLongitude(77.5946);
        // GPS is enabled and given a last known location, so the activity can measure a route from
        // it.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, bangalore);
        // The stored index 1 is what this test pairs with MAP_TYPE_HYBRID.
        app.getSharedPreferences("mapshared", Context.MODE_PRIVATE).edit().putInt("mapindval", 1).commit();

        Map activity = Robolectric.buildActivity(Map.class, mapOfHyderabad()).setup().get();
        Phone.idle();
        GoogleMap map = mapOf(activity);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        // The camera is centred on the coordinates passed in the intent, to within 1e-9 degrees.
        assertEquals(17.385044, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(78.486671, map.getCameraPosition().target.longitude, 1e-9);

        // Hyderabad to Bangalore is about 500 km (311 miles) as the crow flies.
        Matcher route = Pattern.compile("Route:.*-Andhra Pradesh(\\d+)Km").matcher(infoWindow(activity));
        assertTrue(infoWindow(activity), route.find());
        int km = Integer.parseInt(route.group(1));
        assertTrue("distance " + km, km > 490 && km < 510);
        // With its own location known, the activity hides the panel that asks for location
        // settings.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lay).getVisibility());
    }

    @Test
    public void mapWithoutTheOwnLocationAsksForLocationSettings() {
        Map activity = Robolectric.buildActivity(Map.class, mapOfHyderabad()).setup().get();
        Phone.idle();
        // Without a last known location the info window holds only the "content" text, with no
        // route.
        assertEquals("Mobile Number:9848012345", infoWindow(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay).getVisibility());
        // The button in the visible panel opens the system location settings.
        activity.findViewById(R.id.goto111).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void stdCodeOfACity() {
        StdCodeAct std = Robolectric.buildActivity(StdCodeAct.class).setup().get();
        Spinner region = (Spinner) std.findViewById(R.id.spinner1);
        Spinner city = (Spinner) std.findViewById(R.id.spinner2);
        // Index 13 is Karnataka, and the city list depends on the region chosen. Idling after each
        // selection lets the posted selection callbacks run before the next read.
        region.setSelection(13);
        assertEquals("Karnataka", region.getSelectedItem());
        Phone.idle();
        city.setSelection(1);
        assertEquals("Bangalore", city.getSelectedItem());
        Phone.idle();
        assertEquals("080", ((TextView) std.findViewById(R.id.textinstd)).getText().toString());

        region.setSelection(15);
        assertEquals("Madhya Pradesh", region.getSelectedItem());
        Phone.idle();
        // After Madhya Pradesh is chosen, index 22 is Jabalpur; the code shown replaces the
        // previous city's code.
        city.setSelection(22);
        assertEquals("Jabalpur", city.getSelectedItem());
        Phone.idle();
        assertEquals("0761", ((TextView) std.findViewById(R.id.textinstd)).getText().toString());
    }
}
