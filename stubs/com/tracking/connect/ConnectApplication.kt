// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves. starter() keeps the application, whose cache dir holds the in-process service's files
// (see ConnectAppUser).
package com.tracking.connect

import android.app.Application
import com.tracking.connect.enums.ServeEnum

object ConnectApplication {

    internal lateinit var app: Application

    fun starter(app: Application): ConnectApplication {
        this.app = app
        return this
    }

    /** The in-process service has no accounts, so it neither keeps nor checks the serve type and app id. */
    fun setApp(serve: ServeEnum, appId: String) {}
}
