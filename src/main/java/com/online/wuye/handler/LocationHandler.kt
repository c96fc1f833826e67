/*
 * Obtains a single device location through the Baidu LocationClient and reports it to callback,
 * asking the user first when permission is missing. startGetLocation is the entry point: with both
 * location permissions granted it starts the client immediately. Otherwise it shows a
 * non-cancellable ConfirmDialog whose refuse button reports null and whose agree button requests
 * the permissions with request code 100. A valid fix arrives as a map of lat, lng and city. A
 * missing fix, a non-positive latitude or a diagnostic message is reported as null.
 */
package com.online.wuye.handler

import android.Manifest
import android.app.Activity
import android.view.Gravity

import androidx.core.app.ActivityCompat

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.online.wuye.dialog.ConfirmDialog
import com.online.wuye.interfaces.Callback
import com.online.wuye.util.PermissionUtil
import com.online.wuye.util.showLog

class LocationHandler(var context:Activity,var callback:Callback<Any?>) {

    private var locationClient: LocationClient? = null

    fun sendDefaultLocation(){
        // Null signals that no usable location was obtained.
        callback.onCall(null)
    }

    private val locationListener: BDAbstractLocationListener =
        object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                showLog("locationListener-$location")
                // Latitude must be strictly positive. For example, 31.2 passes, while a 0.0 from
                // an empty fix or any southern-hemisphere position is reported as null.
                if(location != null && location.latitude > 0.0){
                    // Latitude and longitude are converted to strings, and city may be null.
                    callback.onCall(hashMapOf("lat" to "${location.latitude}","lng" to "${location.longitude}","city" to location.city))
                }else{
                    sendDefaultLocation()
                }
            }

            override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String?) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
                showLog("onLocDiagnosticMessage")
                // Nothing stops callback from being invoked both here and in onReceiveLocation for
                // the same request.
                sendDefaultLocation()
            }
    }

    fun getLocation(){
        showLog("start getLocation ")
        // Each call builds a new client, replacing the reference to any earlier one.
        locationClient = LocationClient(context)
        val locationOption = LocationClientOption()
        locationOption.openGps = true //打开Gps
        locationOption.setIsNeedAddress(true)// 返回的是否包含地址信息
        locationOption.setIsNeedLocationDescribe(true)
        // One-shot mode asks for a single fix rather than periodic updates.
        locationOption.setOnceLocation(true)
        locationClient?.setLocOption(locationOption)

        locationClient?.registerLocationListener(locationListener) //注册监听函数
        locationClient?.start()
    }

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    fun startGetLocation(){
        val flag = PermissionUtil.hasAllPermissions(context, permissions)
        // Both coarse and fine permissions must already be granted to skip the dialog.
        if (flag) { // 拥有权限
            getLocation()
        } else {
            // Because cancelling is disabled, the user must pick a button, so one of the two paths
            // always runs.
            ConfirmDialog.show(
                context = context,
                msg = "我们需要获取您的位置信息，以便定位到最近的区域，展示对应的区域商品",
                cancelTxt = "拒绝",
                confirmTxt = "同意",
                msgGravity = Gravity.START,
                cancelable = false,
                msgNeedClick =false,
                canceledOnTouchOutside = false,
                onNegativeClick = { sendDefaultLocation() },
                onPositiveClick = { ActivityCompat.requestPermissions(context, permissions,100) }
            )
        }
    }


}
