package ir.welnevo.dictionarymodule.utils.application

import android.app.Activity
import android.content.Context
import ir.welnevo.dictionarymodule.ui.viewmodel.DicViewModel
import ir.welnevo.dictionarymodule.utils.tools.GlideTools
import ir.welnevo.dictionarymodule.utils.tools.HandelErrorTools
import ir.welnevo.dictionarymodule.utils.tools.ThrowableTools
import ir.welnevo.dictionarymodule.utils.tools.ToastTools
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The dictionary module's hold on the app: the screen that hosts it, and its Koin tools. */
object AppDictionary {

    /** The dictionary screen now open. */
    @JvmStatic
    lateinit var activity: Activity

    /** Starts Koin with the module's tools; the app calls it once as it starts. */
    @JvmStatic
    fun start(context: Context) {
        // a new start replaces what an earlier one (of an earlier app instance) left
        stopKoin()
        startKoin {
            androidContext(context)
            modules(module {
                single { ToastTools(androidContext()) }
                single { ThrowableTools(androidContext()) }
                single { HandelErrorTools() }
                single { GlideTools(androidContext(), get()) }
                single { DicViewModel(androidContext()) }
            })
        }
    }
}
