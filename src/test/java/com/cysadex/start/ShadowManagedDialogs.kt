package com.cysadex.start

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Android's Activity.showDialog(id, args) creates a managed dialog through onCreateDialog(id, args);
 * Robolectric's ShadowActivity calls onCreateDialog(id) only. This runs Android's own showDialog, and its
 * dismissDialog and removeDialog on the dialogs that it keeps (named in robolectric.properties, for every test).
 */
@Implements(android.app.Activity::class)
class ShadowManagedDialogs : ShadowActivity() {
    @RealObject
    private lateinit var real: android.app.Activity

    @Implementation
    override fun showDialog(id: Int, args: android.os.Bundle?): Boolean = reflector(ActivityDirect::class.java, real).showDialog(id, args)

    @Implementation
    override fun dismissDialog(id: Int) = reflector(ActivityDirect::class.java, real).dismissDialog(id)

    @Implementation
    override fun removeDialog(id: Int) = reflector(ActivityDirect::class.java, real).removeDialog(id)

    @ForType(android.app.Activity::class)
    interface ActivityDirect {
        @Direct
        fun showDialog(id: Int, args: android.os.Bundle?): Boolean

        @Direct
        fun dismissDialog(id: Int)

        @Direct
        fun removeDialog(id: Int)
    }
}
