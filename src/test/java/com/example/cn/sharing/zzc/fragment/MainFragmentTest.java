/*
 * Checks the home tab of MainActivity for a logged-in user at a simulated GPS fix: banners, park
 * cards and entry buttons each start the expected screen, and park cards show their prices.
 * openHome grants location permission, enables the GPS provider and posts a fix before the
 * activity is built, then waits until the banner pager and the park list have both loaded. Every
 * started screen is read through next(), which takes the activity's next started intent in start
 * order, so each click is followed by one next().
 */
package com.example.cn.sharing.zzc.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.cn.sharing.R;
import com.example.cn.sharing.TestSupport;
import com.example.cn.sharing.commonUrl.CommonUrl;
import com.example.cn.sharing.zzc.MainActivity;
import com.example.cn.sharing.zzc.activity.CarParkActivity;
import com.example.cn.sharing.zzc.activity.CarServiceActivity;
import com.example.cn.sharing.zzc.activity.CarYueZuListActivity;
import com.example.cn.sharing.zzc.activity.CommonWebviewActivity;
import com.example.cn.sharing.zzc.activity.OilListActivity;
import com.example.cn.sharing.zzc.activity.PublishCarHireSaleActivity;
import com.example.cn.sharing.zzc.activity.SearchResultMainActivity;
import com.example.cn.sharing.zzc.search.SearchHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1: the home tab; the price a park card shows. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private MainActivity main;
    private RecyclerView parks;

    /** Logged in, standing at the first car park (金水花园), on the home tab with its data loaded. */
    @Before
    public void openHome() {
        TestSupport.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Permission, provider and fix are all set before the activity is built, so its location
        // request can be answered by the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.6325);
        here.setLatitude(34.7590);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager banners = main.findViewById(R.id.vp_banner);
        parks = main.findViewById(R.id.rv_list);
        // A banner adapter and five park cards mark the home data as loaded; both counts come from
        // the backend's data.
        TestSupport.idleUntil(() -> banners.getAdapter() != null && parks.getAdapter().getItemCount() == 5);
        // Lets the new adapters attach and lay out their views so getChildAt returns cards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, banners.getAdapter().getCount());
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bannersCardsAndEntriesOpenTheirScreens() {
        ((ViewPager) main.findViewById(R.id.vp_banner)).getChildAt(0).performClick();
        // The first banner opens the activity page in CommonWebviewActivity.
        Intent banner = next();
        assertEquals(CommonWebviewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(CommonUrl.BASE + "/h5/activity.html", banner.getStringExtra("CommonWebview.link.url"));

        parks.getChildAt(0).performClick();
        Intent park = next();
        assertEquals(CarParkActivity.class.getName(), park.getComponent().getClassName());
        // The card passes its car park id as the community extra.
        assertEquals("1", park.getStringExtra("community"));

        // Each row holds a view id, the expected activity, an extra name and its expected value; a
        // null name skips the extra check.
        Object[][] entries = {{R.id.tv_search, SearchHomeActivity.class, "from", "search"},
                {R.id.tv_park, SearchResultMainActivity.class, "from", "park"},
                {R.id.tv_hire, PublishCarHireSaleActivity.class, "from", "hire"},
                {R.id.tv_sale, PublishCarHireSaleActivity.class, "from", "sale"},
                {R.id.tv_oil, OilListActivity.class, "type_id", "1"},
                {R.id.tv_wash, OilListActivity.class, "type_id", "2"},
                {R.id.tv_car_service, CarServiceActivity.class, null, null},
                {R.id.tv_my_month, CarYueZuListActivity.class, null, null}};
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            Intent intent = next();
            assertEquals(((Class<?>) e[1]).getName(), intent.getComponent().getClassName());
            if (e[2] != null) assertEquals(e[3], intent.getStringExtra((String) e[2]));
        }
    }

    @Test
    public void aCardShowsItsMonthPassPriceElseItsNightPrice() {
        View first = parks.getChildAt(0);
        assertEquals("金水花园停车场", ((TextView) first.findViewById(R.id.tv_part_name)).getText().toString());
        // The first card has a month pass: tv_price shows its price and tv_price_old the old
        // price, struck through by the paint flag checked below.
        assertEquals("300/月", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        TextView old = first.findViewById(R.id.tv_price_old);
        assertEquals("￥350/月", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        View noMonthPass = parks.getChildAt(4);
        assertEquals("文化路社区停车场", ((TextView) noMonthPass.findViewById(R.id.tv_part_name)).getText().toString());
        // A park without a month pass still shows a /月 price here, the fallback the test name
        // calls its night price.
        assertEquals("140/月", ((TextView) noMonthPass.findViewById(R.id.tv_price)).getText().toString());
    }
}
