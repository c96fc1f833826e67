/*
 * Lets the user pick a place on a Baidu map and returns it to the calling activity as a JSON
 * string. onCreate wires the views, two list adapters, the map and search listeners, then asks for
 * location permission. The permission callback starts a location fix, and the fix moves the map.
 * Each finished map move runs a nearby residential search around the new centre, which fills the
 * result list, while typing in the key field fills a second list with suggestions for the city
 * shown in tvLocation. A pin stays fixed at the screen centre and bounces after each move, and
 * picking an item from either list sets the result and finishes the activity.
 */
package com.online.wuye.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.Transformation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.google.gson.Gson
import com.online.wuye.R
import com.online.wuye.adapter.PoiResultAdapter
import com.online.wuye.base.BaseActivity
import com.online.wuye.databinding.ActivityChooseAddressBinding
import com.online.wuye.widget.AppBar

/**
 * Both PoiResultAdapter instances report taps back to this activity through onAddressChoose.
 */
class ChooseAddressActivity : BaseActivity(), PoiResultAdapter.OnAddressChooseListener {
    companion object {
        /**
         * Matched in onRequestPermissionsResult to start locating.
         */
        const val RC_PERMISSION = 100
        const val RC_ADDRESS_RESULT = 1001
    }

    /**
     * Coarse and fine location are requested together in one call from onCreate.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    private var binding: ActivityChooseAddressBinding? = null
    /**
     * The pin image is created once and reused for the centre marker.
     */
    private val bitmapIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.drawable.ic_location_pin)
    /**
     * Nearby results arrive in poiSearchResultListener and fill recyclerResult; the search is
     * destroyed in onDestroy.
     */
    private val poiSearch = PoiSearch.newInstance()
    private lateinit var poiResultAdapter: PoiResultAdapter
    /**
     * Its callback, set in onCreate, fills searchResultAdapter, which is shown in recyclerSearch.
     */
    private val suggestionSearch = SuggestionSearch.newInstance()
    private lateinit var searchResultAdapter: PoiResultAdapter
    /**
     * The listener uses lateinit views, so it relies on onCreate having assigned them before the
     * first search, which only starts from a finished map move.
     */
    private var poiSearchResultListener: OnGetPoiSearchResultListener =
        object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult?) {
                // A null result or any error code, RESULT_NOT_FOUND among them, shows the
                // empty-state layout.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    layoutNoResult.visibility = View.VISIBLE
                    recyclerResult.visibility = View.GONE
                    return
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    layoutNoResult.visibility = View.GONE
                    recyclerResult.visibility = View.VISIBLE
                    // The page of places replaces whatever the adapter held before.
                    poiResultAdapter.setData(result.allPoi)
                }

            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {}

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {}

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {}

        }
    private var locationClient: LocationClient? = null
    /**
     * The city name shown here becomes the city filter for later suggestion requests. Animating
     * the map to the fix at zoom 17 ends in a status change, which triggers the nearby search
     * around the new centre.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            tvLocation.text = location.city
            log("${location.radius}--${location.direction}--${location.longitude}--${location.latitude}")
            val builder = MapStatus.Builder()
            builder.target(LatLng(location.latitude, location.longitude)).zoom(17F)

            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))

        }

    }
    private var baiduMap: BaiduMap? = null
    private lateinit var layoutNoResult: LinearLayout
    private lateinit var tvCancelSearch: TextView
    private lateinit var etKey: EditText
    private lateinit var tvLocation: TextView
    private var mapView: MapView? = null
    private lateinit var recyclerResult: RecyclerView
    private lateinit var recyclerSearch: RecyclerView
    var rect = Rect()
    override fun setView(): View {
        binding = ActivityChooseAddressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * A null item does nothing, and the activity stays open.
     */
    override fun onAddressChoose(poiInfo: PoiInfo?) {
        poiInfo?.let {

            // The caller receives these four keys as one JSON string under "result". Latitude and
            // longitude are sent as strings, not numbers, and left out for a place without them.
            val map = mapOf(
                "address" to it.address,
                "addLabel" to it.name,
                "lat" to it.location?.latitude?.toString(),
                "lng" to it.location?.longitude?.toString()
            )
            Log.e("TAG", "onAddressChoose: $it")
            val data = Intent().apply {
                putExtra("result", Gson().toJson(map))
            }
            Log.e("TAG", "onAddressChoose: ${Gson().toJson(map)}")
            // The result is set before finish so the caller receives it with RESULT_OK.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }


    // Bounces the pin 20px up from the screen centre and back down.
    private fun getTransformationPoint(): Animation? {
        // Returns null until showMarker has stored the centre point. For a centre of (540, 900),
        // the path runs (540,900) to (540,880) and back, taking 400 ms, and is played once more
        // because of the single RESTART repeat.
        mScreenCenterPoint?.let {
            val p1 = it
            val p2 = Point(p1.x, p1.y - 20)
            val points = arrayOf(p1, p2, p1)
            return Transformation(*points).apply {
                setDuration(400)
                setRepeatCount(1)
                setRepeatMode(Animation.RepeatMode.RESTART)
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart() {}
                    override fun onAnimationEnd() {}
                    override fun onAnimationRepeat() {}
                    override fun onAnimationCancel() {}
                })
            }
        }
        return null
    }

    /**
     * Set once by showMarker and read by getTransformationPoint for the bounce path.
     */
    private var mScreenCenterPoint: Point? = null
    private var markerIcon: Marker? = null

    /**
     * The marker is placed at the current map target and fixed to that target's screen point, so
     * it stays put while the map pans beneath it. addOverlay's return is cast to Marker so it can
     * later be animated.
     */
    private fun showMarker() {
        baiduMap?.run {
            val latLng = mapStatus.target
            mScreenCenterPoint = projection.toScreenLocation(latLng)
            markerIcon = addOverlay(
                MarkerOptions()
                    .position(latLng)
                    .icon(bitmapIcon)
                    .perspective(true)
                    .fixedScreenPosition(mScreenCenterPoint)
            ) as Marker
        }
    }

    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "onCreate: chooseAddress")
        mapView = findViewById(R.id.map)
        recyclerResult = findViewById(R.id.recycler_result)
        tvLocation = findViewById(R.id.tv_location)
        etKey = findViewById(R.id.et_key)
        recyclerSearch = findViewById(R.id.recycler_search)
        tvCancelSearch = findViewById(R.id.tv_cancel_search)
        layoutNoResult = findViewById(R.id.layout_no_result)
        recyclerResult.layoutManager = LinearLayoutManager(this)
        // Nearby results and suggestions use the same adapter type, so one onAddressChoose handles
        // both lists.
        poiResultAdapter = PoiResultAdapter(this, this)
        recyclerResult.adapter = poiResultAdapter
        recyclerSearch.layoutManager = LinearLayoutManager(this)
        searchResultAdapter = PoiResultAdapter(this, this)
        recyclerSearch.adapter = searchResultAdapter
        baiduMap = mapView?.map
        baiduMap?.isMyLocationEnabled = true
        // The marker is added only once the map has loaded, since showMarker reads mapStatus and
        // projection to find the screen centre.
        baiduMap?.setOnMapLoadedCallback {
            showMarker()

        }
        poiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener)
        suggestionSearch.setOnGetSuggestionResultListener {
            // A null or empty suggestion list clears the previous suggestions and returns early.
            if (it.allSuggestions == null || it.allSuggestions.isEmpty()) {
                searchResultAdapter.setData(null)
                return@setOnGetSuggestionResultListener
            }
            // Each suggestion is turned into a PoiInfo: its key becomes the name and its district
            // becomes the area. This lets the shared adapter and onAddressChoose treat it like a
            // nearby result.
            val data = mutableListOf<PoiInfo>()
            it.allSuggestions.forEach { subs ->
                val poiInfo = PoiInfo()
                poiInfo.name = subs.key
                poiInfo.address = subs.address
                poiInfo.location = subs.pt
                poiInfo.city = subs.city
                poiInfo.area = subs.district
                data.add(poiInfo)
            }
            searchResultAdapter.setData(data)
        }
        etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every change that leaves text sends a new suggestion request for the whole text,
            // limited to the city text currently in tvLocation. Emptying the field hides the list
            // and the cancel button but leaves the adapter data as it was.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val isEmpty = TextUtils.isEmpty(s)
                if (isEmpty) {
                    recyclerSearch.visibility = View.GONE
                    tvCancelSearch.visibility = View.GONE
                } else {
                    recyclerSearch.visibility = View.VISIBLE
                    tvCancelSearch.visibility = View.VISIBLE
                    suggestionSearch.requestSuggestion(
                        SuggestionSearchOption().keyword(s.toString())
                            .city(tvLocation.text.toString())
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {
            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            override fun onMapStatusChange(p0: MapStatus?) {
            }

            // After each move ends, a nearby search is run at the new map centre and the pin
            // bounces, when a marker exists.
            override fun onMapStatusChangeFinish(status: MapStatus?) {
                log("change finished")
                status?.run {
                    poiSearch(target)
                }
                markerIcon?.run {
                    setAnimation(getTransformationPoint())
                    startAnimation()
                }
            }

        })
        mapView?.showZoomControls(false)
        // The answer arrives in onRequestPermissionsResult, which then starts locating.
        ActivityCompat.requestPermissions(this, permissions, RC_PERMISSION)



    }

    /**
     * MapView is given the activity's resume and pause so it can follow the lifecycle.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()

    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    private fun log(msg: Any?) {
        Log.e("tag", "log: $msg")
    }

    private fun getLocation() {
        // The client is built 100 ms later on the main looper rather than at once. Each call
        // stops the previous client, then creates a new LocationClient and registers the same
        // listener on it.
        Handler(Looper.getMainLooper()).postDelayed({
            // Stopping the previous client first means repeated relocation taps do not keep more
            // than one of these clients running.
            locationClient?.stop()
            locationClient = LocationClient(applicationContext)
            val option = LocationClientOption()
            // GPS, address and location description are all requested; the listener itself reads
            // only city, radius, direction and coordinates.
            option.openGps = true
            option.setIsNeedAddress(true)
            option.setIsNeedLocationDescribe(true)
            locationClient?.setLocOption(option)
            locationClient?.registerLocationListener(locationListener)
            locationClient?.start()
        }, 100)

    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        // The listener is detached, the client stopped and both searches destroyed.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        poiSearch.destroy()
        suggestionSearch.destroy()
    }

    override fun buildAppBar(): AppBar {
        return AppBar(this).apply {
            setTitle("选择地址")
        }
    }

    /**
     * startLocation and relocation both simply start a new fix; the View parameter lets them serve
     * as click handlers.
     */
    fun startLocation(view: View) {
        getLocation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Locating starts for this request code whatever grantResults contains.
        if (requestCode == RC_PERMISSION) {
            getLocation()
        }

    }

    /**
     * Searches the first page of places matching the residential keyword 住宅 within 1000 m of
     * latLng. radiusLimit(false) does not restrict results strictly to that radius.
     */
    private fun poiSearch(latLng: LatLng) {
        val searchOption = PoiNearbySearchOption()
            .keyword("住宅")
            .location(latLng)
            .radius(1000)
            .pageNum(0)
            .radiusLimit(false)
            .scope(1)
        poiSearch.searchNearby(searchOption)
    }

    /**
     * Clearing the field triggers onTextChanged's empty branch, which hides the suggestion list
     * and this cancel button.
     */
    fun cancelSearch(view: View) {
        etKey.setText("")
    }

    fun relocation(view: View) {
        getLocation()
    }
}
