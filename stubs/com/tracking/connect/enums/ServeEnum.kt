// Stand-in for the conversion service's client SDK (com.tracking.connect), which no registry
// serves: the serve types App passes to ConnectApplication.setApp.
package com.tracking.connect.enums

enum class ServeEnum {
    AD, WZ
}
