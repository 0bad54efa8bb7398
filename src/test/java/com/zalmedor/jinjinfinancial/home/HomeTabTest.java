/*
 * Checks the Home tab of MainActivity: the district label filled from a location fix, the toast
 * when location is refused, and where the service tiles lead. @Config swaps Robolectric's Geocoder
 * for DistrictGeocoder, so reverse geocoding returns a fixed answer without a network. Location is
 * driven through the shadow LocationManager and permissions through the shadow Application. The
 * activities that get started are read back from MainActivity's shadow.
 */
package com.zalmedor.jinjinfinancial.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.TestServer;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;
import com.zalmedor.jinjinfinancial.modules.home.activity.AllServiceActivity;
import com.zalmedor.jinjinfinancial.modules.home.activity.NewCustomerActivity;
import com.zalmedor.jinjinfinancial.modules.main.activity.MainActivity;
import com.zalmedor.jinjinfinancial.modules.user.activity.LoginActivity;
import com.zalmedor.jinjinfinancial.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: the district of the location fix, and the service tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTabTest.DistrictGeocoder.class)
public class HomeTabTest {
    /**
     * Both permissions are granted or denied together. The refusal test passes one result for
     * each, in this order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private Application app;

    /** The device's reverse geocoder: one district for the test's coordinates. */
    @Implements(Geocoder.class)
    public static class DistrictGeocoder {
        /**
         * Answering true keeps the app from treating reverse geocoding as unavailable.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns a single Address. Its sub-locality is 天河区 only for exactly 23.12, 113.33 and 别处
         * for any other point, so a wrong coordinate shows up as a wrong label.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            // Exact double comparison holds because the fix is built from these same literals.
            address.setSubLocality(latitude == 23.12 && longitude == 113.33 ? "天河区" : "别处");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.get();
    }

    @Test
    public void grantedLocationShowsTheDistrict() {
        // The permissions, the location switch and the GPS provider are all on before MainActivity
        // starts, so the Home tab can ask for updates without a prompt.
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView address = main.findViewById(R.id.tv_address);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.12);
        fix.setLongitude(113.33);
        // simulateLocation hands the fix to the listeners registered with the shadow manager.
        // Geocoding and the post back can come later, so the test waits until the label has text.
        shadowOf(manager).simulateLocation(fix);
        TestServer.await(() -> address.getText().length() > 0);
        assertEquals("天河区", address.getText().toString());
    }

    @Test
    public void refusedLocationLeavesTheAddressAndSaysSo() {
        // Denied up front, so the activity asks for the permissions at start. That request is read
        // back and answered with two denials, as the system would answer after a refusal.
        shadowOf(app).denyPermissions(LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestServer.await(() -> true);
        assertEquals("拒绝相关位置权限，获取当前位置失败", ShadowToast.getTextOfLatestToast());
        // The district label stays empty after a refusal.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void serviceTilesOpenLoginOrTheFormOrTheServiceList() {
        shadowOf(app).grantPermissions(LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored phone, the tile leads to login instead of the form.
        main.findViewById(R.id.ll_declare_dutiable).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A stored phone counts as signed in for the next click on the same tile.
        new SpUtils(app).put("phone", "13800138000");
        TestServer.await(() -> true); // ButterKnife takes the next click once the looper ran
        main.findViewById(R.id.ll_declare_dutiable).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCustomerActivity.class.getName(), form.getComponent().getClassName());
        // The tile preselects the service with index 3, and the form built from that Intent shows
        // its name in tv_service.
        List<ServiceBean.ChildBean> chosen = form.getParcelableArrayListExtra("select_service_list");
        assertEquals(3, chosen.get(0).getIndex());
        NewCustomerActivity customer = Robolectric.buildActivity(NewCustomerActivity.class, form).setup().get();
        assertEquals("记账报税", ((TextView) customer.findViewById(R.id.tv_service)).getText().toString());

        // Idles again so ButterKnife accepts the click on the next tile.
        TestServer.await(() -> true);
        main.findViewById(R.id.ll_more_service).performClick();
        assertEquals(AllServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
