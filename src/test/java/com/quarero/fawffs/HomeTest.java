/*
 * Checks a member's home list: first page, load more, pull to refresh and opening an order, all
 * against the fake server's orders. laidOut is also used by the other tests, which need
 * RecyclerView rows to exist as views before they can read or tap them.
 */
package com.quarero.fawffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarero.app.mobje.work.R;
import com.quarero.app.mobje.work.mvp.ui.activity.MainActivity;
import com.quarero.app.mobje.work.mvp.ui.activity.WorkDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final AppRunner app = new AppRunner();

    @After
    public void tearDown() {
        app.stop();
    }

    private long homeRequests() {
        // Counts home-list requests by path suffix, so paged and refreshed calls all count.
        return app.server.requests().stream().filter(r -> r.endsWith("/appIndex")).count();
    }

    /** Lays the list out at phone size, so its rows exist as views. */
    static RecyclerView laidOut(RecyclerView list) {
        // Measured exactly at 480 by 1600, so only rows that fit that height get views; callers
        // reading texts see just those rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void homeListsTheServersOrdersRefreshesAndOpensAnOrder() throws Exception {
        // Five more orders in the member's hands make his list longer than a page.
        for (long id : new long[]{101, 102, 109, 120, 121}) {
            // Server state is changed before login, so the member's very first list answer already
            // includes these orders.
            app.server.state().order(id).addProperty("dutyId", 3);
            app.server.state().order(id).addProperty("dutyStatus", 3);
        }
        LoginTest.logIn(app, "13800000003", "123456");
        app.waitUntil(() -> app.current() instanceof MainActivity);
        MainActivity main = (MainActivity) app.current();
        RecyclerView list = main.findViewById(R.id.wait_dispatched_recycler_view);
        TextView count = main.findViewById(R.id.wait_dispatched_count);
        SmartRefreshLayout refresh = main.findViewById(R.id.srfl_search_refresh);
        // The screen asks for the first page twice (on start and on resume); both answers come first.
        app.waitUntil(() -> homeRequests() == 2 && list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        app.run(300);
        assertEquals("10", count.getText().toString());

        JsonObject me = app.server.state().employees().stream()
                .filter(e -> "13800000003".equals(e.get("phone").getAsString())).findFirst().get();
        // The expected list comes from the server's own home selection for this member; after one
        // load more the adapter must hold all of it.
        List<JsonObject> expected = app.server.state().homeOrders(me);
        refresh.autoLoadMore();
        app.waitUntil(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(String.valueOf(expected.size()), count.getText().toString());
        String shown = AppRunner.texts(laidOut(list)).toString();
        for (JsonObject order : expected) {
            assertTrue(shown, shown.contains(order.get("carplate").getAsString()));
        }

        long before = homeRequests();
        refresh.autoRefresh();
        // A refresh goes back to the first page, so the count drops back to 10 after a new home
        // request.
        app.waitUntil(() -> homeRequests() > before && list.getAdapter().getItemCount() == 10);
        assertEquals("10", count.getText().toString());

        // The list is laid out again so its first row exists as a view; clicking it must open the
        // order's detail screen.
        laidOut(list).getChildAt(0).performClick();
        app.waitUntil(() -> app.current() instanceof WorkDetailActivity);
    }
}
