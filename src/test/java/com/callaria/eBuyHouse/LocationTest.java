/*
 * Sets up a simulated device location and checks that the city list's header offers the city found
 * at that location. locate grants both location permissions and makes the shadowed geocoder answer
 * every reverse lookup with one address in the given city. It then pushes a GPS fix through the
 * shadowed LocationManager and returns only once the application has stored a last location. The
 * test chooses Shenyang, locates the device in 大连市, and opens the city list. Tapping the header
 * row must then select another city, set the activity result and finish the screen.
 */
package com.callaria.eBuyHouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callaria.eBuyHouse.ui.CityListActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The located city: the device's fix names a city of the list, which the header offers. */
public class LocationTest extends AppTestCase {

    /** The device reports a fix whose address lies in the given city; the app keeps it. */
    static void locate(double lat, double lng, String city) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before the fix is simulated.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        // The shadow returns this single-address list for any lookup, so the locality set above is
        // the city name the app derives from the fix.
        shadowOf(ManagerApplication.getInstance().mLocationClient.getGeocoder())
                .setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time, so it is as fresh as possible when the app
        // receives it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Callers may rely on getLastLocation being non-null once locate returns; the app may
        // handle the fix asynchronously, so the method waits for it.
        waitFor(() -> ManagerApplication.getInstance().getLastLocation() != null);
    }

    @Test
    public void headerShowsTheLocatedCityAndSelectsIt() {
        selectShenyang();
        locate(38.9140, 121.6147, "大连市");
        CityListActivity cities = launch(CityListActivity.class, null);
        TextView current = (TextView) cities.findViewById(R.id.current_city);
        // Both conditions must hold: the header text shows the located city, and the application
        // also knows a city item by that exact name.
        waitFor(() -> "大连市".equals(current.getText().toString())
                && ManagerApplication.getInstance().getCityItem("大连市") != null);
        assertEquals(View.INVISIBLE, cities.findViewById(R.id.selector).getVisibility());

        ListView list = (ListView) cities.findViewById(R.id.listview);
        // Row 0 is clicked with a view built fresh by the adapter at position 0. The selected
        // city's id must then change from Shenyang's to "2", and the screen finishes with result
        // code 10001.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("2", ManagerApplication.getInstance().getLastSelectCity().getId());
        assertEquals(10001, shadowOf(cities).getResultCode());
        assertTrue(cities.isFinishing());
    }
}
