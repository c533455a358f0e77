/*
 * Fills three dependent wheels from a province list in which each province holds cities and each
 * city holds counties. Until the asynchronous load delivers mData, refresh returns at once, so
 * wheel turns and defaults have no effect. A turn refills only the wheels below it before
 * reporting the current triple.
 */
package com.drameto.dialog.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.drameto.dialog.callback.EaseILoadLocationCallback
import com.drameto.dialog.callback.ILocationChangeListener
import com.drameto.dialog.databinding.EaseWidgetAddressBinding
import com.drameto.dialog.entity.EaseLocationEntity
import com.drameto.dialog.entity.EaseProvinceEntity
import com.drameto.dialog.tools.EaseLocationPickerHelp

/**
 * 省市区选择控件: three wheels over the address data that EaseLocationPickerHelp loads. Once the
 * data is there, the default location is selected (by code, else by name) and the listener is
 * told what is shown; then it is told each change.
 */
class EaseLocationPickerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = EaseWidgetAddressBinding.inflate(LayoutInflater.from(context), this, true)
    private var mData: List<EaseProvinceEntity> = emptyList()
    private var mDefault: Array<EaseLocationEntity>? = null
    private var mListener: ILocationChangeListener? = null

    init {
        // A county turn passes 3, so no wheel is refilled and only the listener call runs.
        binding.idProvince.setOnWheelChangedListener { _, _ -> refresh(1) }
        binding.idCity.setOnWheelChangedListener { _, _ -> refresh(2) }
        binding.idCounty.setOnWheelChangedListener { _, _ -> refresh(3) }
        EaseLocationPickerHelp.loadLocation(context, object : EaseILoadLocationCallback {
            override fun onLoadAddress(eProvince: ArrayList<EaseProvinceEntity>) {
                mData = eProvince
                refresh(0)
            }
        })
    }

    /**
     * 设置默认选中的省市区
     */
    fun setDefaultData(province: EaseLocationEntity, city: EaseLocationEntity, county: EaseLocationEntity) {
        mDefault = arrayOf(province, city, county)
        // While the data is still loading, the defaults wait in mDefault. The load callback's
        // refresh(0) then applies them.
        if (mData.isNotEmpty()) refresh(0)
    }

    fun setOnLocalChangeListener(listener: ILocationChangeListener) {
        mListener = listener
    }

    /** Refills the wheels below level [from] (0 = all three, from the defaults), then tells the listener. */
    private fun refresh(from: Int) {
        if (mData.isEmpty()) return
        // Defaults apply only to a full refill. On a wheel turn, default is null, so indexOf puts
        // each lower wheel on its first item.
        val default = if (from == 0) mDefault else null
        if (from == 0) binding.idProvince.setData(mData.map { it.name },
            indexOf(mData.map { it.code to it.name }, default?.get(0)))
        // Reads the position back from the wheel after setData, so each lower list comes from what
        // the wheel above now shows.
        val province = mData[binding.idProvince.currentPosition]
        if (from <= 1) binding.idCity.setData(province.city.map { it.name },
            indexOf(province.city.map { it.code to it.name }, default?.get(1)))
        val city = province.city[binding.idCity.currentPosition]
        if (from <= 2) binding.idCounty.setData(city.county.map { it.name },
            indexOf(city.county.map { it.code to it.name }, default?.get(2)))
        val county = city.county[binding.idCounty.currentPosition]
        mListener?.onLocationChange(
            EaseLocationEntity(province.name, province.code),
            EaseLocationEntity(city.name, city.code),
            EaseLocationEntity(county.name, county.code)
        )
    }

    private fun indexOf(items: List<Pair<String, String>>, location: EaseLocationEntity?): Int {
        if (location == null) return 0
        val byCode = items.indexOfFirst { it.first == location.code }
        // A code match wins over a name match. If neither matches, -1 is raised to 0, the first
        // item. For example, a default whose code is absent but whose name is at index 4 selects
        // index 4.
        return if (byCode >= 0) byCode else items.indexOfFirst { it.second == location.name }.coerceAtLeast(0)
    }
}
