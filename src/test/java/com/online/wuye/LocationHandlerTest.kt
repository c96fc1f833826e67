/*
 * Tests LocationHandler with Robolectric's location and permission shadows and a Geocoder shadow
 * fixed to one city. Each test records every value the handler passes to its callback. A granted
 * fix gives a map with string lat and lng and the city, and no fix gives null. Without permission,
 * a dialog either refuses with null or requests both location permissions. The top-level shadow,
 * perms and setFix are shared with ChooseAddressActivityTest.
 */
package com.online.wuye

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.online.wuye.handler.LocationHandler
import com.online.wuye.interfaces.Callback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * Replaces Geocoder.getFromLocation in tests that list this shadow in Config, returning one
 * address with locality "杭州市" for any coordinates and count.
 */
@Implements(Geocoder::class)
class CityGeocoder {
    @Implementation
    fun getFromLocation(a: Double, b: Double, m: Int) = listOf(Address(Locale.CHINA).apply { locality = "杭州市" })
}

/**
 * Both location permissions, in the order the handler is expected to request them.
 */
val perms = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

/**
 * Stores a last known location for the GPS provider in the shadow LocationManager.
 */
fun setFix(lat: Double, lng: Double) = shadowOf(app.getSystemService(LocationManager::class.java))
    .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply { latitude = lat; longitude = lng })

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CityGeocoder::class])
class LocationHandlerTest {
    private val got = mutableListOf<Any?>()
    // JUnit creates a new test instance for each test, so each test gets a fresh activity and an
    // empty got list.
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun locate() {
        LocationHandler(activity, object : Callback<Any?> { override fun onCall(t: Any?) { got.add(t) } }).startGetLocation()
        // Runs the posted work so callbacks arrive before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fixGivesLatLngCity() {
        shadowOf(app).grantPermissions(*perms)
        setFix(30.27, 120.15)
        locate()
        // The coordinates come back as strings of the fix, so 30.27 becomes "30.27".
        assertEquals(listOf(mapOf("lat" to "30.27", "lng" to "120.15", "city" to "杭州市")), got)
    }

    @Test
    fun noFixGivesNull() {
        shadowOf(app).grantPermissions(*perms)
        locate()
        // With permission but no last known fix, the callback receives a single null.
        assertEquals(listOf(null), got)
    }

    @Test
    fun withoutPermissionDialogRefusesOrRequests() {
        locate()
        // Without permission a dialog is shown first; cancelling reports null and requests
        // nothing.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_cancel).performClick()
        assertEquals(listOf(null), got)
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
        locate()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm).performClick()
        val req = shadowOf(activity).lastRequestedPermission
        assertEquals(100, req.requestCode)
        assertEquals(perms.toList(), req.requestedPermissions.toList())
        // Confirming only requests the permissions with code 100; the callback is not called
        // again, so got still holds the one earlier null.
        assertEquals(listOf(null), got)
    }
}
