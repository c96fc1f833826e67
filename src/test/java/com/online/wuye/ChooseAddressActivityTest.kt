/*
 * Drives ChooseAddressActivity under Robolectric with a set GPS fix and the CityGeocoder shadow,
 * so the located city is always "杭州市". start grants the location permissions the activity asks
 * for, then runs the main looper. The tests check the nearby list, the keyword suggestions,
 * relocation and the release of the GPS listener, as well as the JSON result the activity returns
 * on a pick.
 */
package com.online.wuye

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.online.wuye.ui.activity.ChooseAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityGeocoder::class])
class ChooseAddressActivityTest {
    private lateinit var screen: ActivityController<ChooseAddressActivity>
    /**
     * The activity under test, read from the controller on each use.
     */
    private val a get() = screen.get()

    /**
     * Runs main-looper tasks due within 500 ms of fake time, so work posted after a fix or a
     * keystroke completes before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun <T : View> v(id: Int) = a.findViewById<T>(id)
    /**
     * A view holder exists only for rows the RecyclerView has laid out; otherwise the !! fails the
     * test.
     */
    private fun row(id: Int, i: Int) = v<RecyclerView>(id).findViewHolderForAdapterPosition(i)!!.itemView
    private fun text(r: View) = r.findViewById<TextView>(R.id.tv_address).text.toString()

    private fun start() {
        // Set before setup so a last known fix exists when the activity first locates.
        setFix(30.27, 120.15)
        screen = Robolectric.buildActivity(ChooseAddressActivity::class.java, Intent(app, ChooseAddressActivity::class.java)).setup()
        // setup alone makes the activity ask for permissions with request code 100.
        assertEquals(100, shadowOf(a).lastRequestedPermission.requestCode)
        shadowOf(app).grantPermissions(*perms)
        // Robolectric does not answer a permission request by itself, so the grant is made in the
        // shadow and the result is delivered by hand; 0 is PERMISSION_GRANTED for both
        // permissions.
        a.onRequestPermissionsResult(100, perms, intArrayOf(0, 0))
        idle()
    }

    private fun relocate(lat: Double, lng: Double) {
        setFix(lat, lng)
        // Calls the activity's click handler directly, passing the map as the clicked view.
        a.relocation(v(R.id.map))
        idle()
    }

    @Test
    fun choosingNearbyResidenceReturnsIt() {
        start()
        assertEquals("杭州市", v<TextView>(R.id.tv_location).text.toString())
        assertEquals(30.27, v<MapView>(R.id.map).map.mapStatus.target.latitude, 0.0)
        val r = row(R.id.recycler_result, 0)
        assertEquals("黄龙花园", text(r))
        r.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The returned JSON carries the place's address, its name as addLabel, and its own
        // coordinates 30.272/120.147 rather than the fix 30.27/120.15.
        assertEquals("""{"address":"西湖区曙光路16号","addLabel":"黄龙花园","lat":"30.272","lng":"120.147"}""",
            shadowOf(a).resultIntent.getStringExtra("result"))
    }

    @Test
    fun typingSuggestsInLocatedCityCancelClearsAndPickReturns() {
        start()
        // One character is enough to show suggestions, which are looked up in the located city.
        v<TextView>(R.id.et_key).text = "花"
        idle()
        assertEquals(View.VISIBLE, v<View>(R.id.recycler_search).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.tv_cancel_search).visibility)
        // This key gives two suggestions, and the second one is "湖滨花苑".
        assertEquals(2, v<RecyclerView>(R.id.recycler_search).adapter!!.itemCount)
        assertEquals("湖滨花苑", text(row(R.id.recycler_search, 1)))
        // Cancelling clears the key and hides both the suggestion list and the cancel control.
        a.cancelSearch(v(R.id.tv_cancel_search))
        assertEquals("", v<TextView>(R.id.et_key).text.toString())
        assertEquals(View.GONE, v<View>(R.id.recycler_search).visibility)
        assertEquals(View.GONE, v<View>(R.id.tv_cancel_search).visibility)
        v<TextView>(R.id.et_key).text = "曙光路"
        idle()
        row(R.id.recycler_search, 0).performClick()
        // A suggestion pick returns only address and addLabel, with no lat or lng.
        assertEquals("""{"address":"西湖区","addLabel":"曙光路"}""", shadowOf(a).resultIntent.getStringExtra("result"))
    }

    @Test
    fun relocationFarAwayShowsNoResultThenBack() {
        start()
        // The start fix gives six nearby places.
        assertEquals(6, v<RecyclerView>(R.id.recycler_result).adapter!!.itemCount)
        // A fix at 45.0, 90.0 finds no nearby places, so the empty-state layout replaces the list;
        // moving back to 30.27, 120.15 shows the list again.
        relocate(45.0, 90.0)
        assertEquals(45.0, v<MapView>(R.id.map).map.mapStatus.target.latitude, 0.0)
        assertEquals(View.VISIBLE, v<View>(R.id.layout_no_result).visibility)
        assertEquals(View.GONE, v<View>(R.id.recycler_result).visibility)
        relocate(30.27, 120.15)
        assertEquals(View.GONE, v<View>(R.id.layout_no_result).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.recycler_result).visibility)
    }

    @Test
    fun gpsIsReleasedOnRelocationAndLeaving() {
        start()
        relocate(30.27, 120.15)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // After start and one relocation, exactly one GPS listener is registered, so relocating
        // replaces the earlier listener rather than adding another.
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        // After pause, stop and destroy, no GPS listener may remain.
        screen.pause().stop().destroy()
        assertEquals(0, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }
}
