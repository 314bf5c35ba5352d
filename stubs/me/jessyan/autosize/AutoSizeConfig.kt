// Stand-in for AutoSize (me.jessyan.autosize), the screen-size adaptation library, which no registry
// serves. It only holds the settings that App sets; this build adapts no sizes.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    val unitsManager = UnitsManager()

    class UnitsManager {
        /** Whether sizes in sp units are adapted too. */
        var isSupportSP = true
    }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
