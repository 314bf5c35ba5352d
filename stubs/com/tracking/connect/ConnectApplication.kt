// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves. starter() keeps the application, whose cache dir holds the in-process service's files
// (see ConnectAppUser).
package com.tracking.connect

import android.app.Application
import com.tracking.connect.enums.ServeEnum

object ConnectApplication {

    internal lateinit var app: Application
    internal var serve: ServeEnum? = null
    internal var appId: String? = null

    fun starter(app: Application): ConnectApplication {
        this.app = app
        return this
    }

    /**
     * Records the serve type and app id; the in-process service has no accounts and does not check
     * them.
     */
    fun setApp(serve: ServeEnum, appId: String) {
        this.serve = serve
        this.appId = appId
    }
}
