package com.cysadex.pjsip

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The civic address of an emergency call crosses to the call service as a parcel. */
@RunWith(RobolectricTestRunner::class)
class LocationAddressTest {
    /** Each test's App starts Koin; Robolectric keeps its global context from test to test. */
    @After
    fun stopApp() = stopKoin()


    @Test
    fun civicAddressSurvivesTheParcelInFieldOrder() {
        val address = LocationAddress("GB", "10", null, "N", "S", "CB1 2AB", "Cambs", "Cambridge", "High", "Street", "Flat 2")
        val parcel = Parcel.obtain()
        address.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = LocationAddress.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(
            listOf("GB", "10", null, "N", "S", "CB1 2AB", "Cambs", "Cambridge", "High", "Street", "Flat 2"),
            listOf(copy.country, copy.hno, copy.hns, copy.prd, copy.pod, copy.pc, copy.a1, copy.a3, copy.rd, copy.sts, copy.loc)
        )
        assertNull(copy.hns)
    }
}
