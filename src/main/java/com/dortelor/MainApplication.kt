package com.dortelor

import android.app.Application
import com.dortelor.bridge.keepawake.KeepAwakePackage
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader

/**
 * Developer support is off for every build, so the app loads a packaged JavaScript bundle and
 * never a Metro dev server.
 */
class MainApplication : Application(), ReactApplication {

    /**
    * Crea el host para React Native y lo proporciona al sistema de React.
    * Define cómo se configura React Native: módulos, scripts de entrada, Hermes, modo dev, etc.
    */
    override val reactNativeHost: ReactNativeHost =
        object : DefaultReactNativeHost(this) {
            /**
             * Carga todos los paquetes nativos definidos en PackageList
             * y añade el package del Keep Awake module.
             */
            override fun getPackages(): List<ReactPackage> {
                // KeepAwakePackage is not in the generated list, so it is appended by hand after
                // the listed packages.
                val packages = PackageList(this).packages

                //Agregamos el package del Keep Awake module
                packages.add(KeepAwakePackage())

                // The same list is returned after the add, so its order puts KeepAwake last.
                return packages
            }
            /**
             * Indica cuál será el script de JavaScript que se ejecutará como punto de entrada
             * Por convención, React Native usa "index"
             */
            override fun getJSMainModuleName(): String = "index"

            /**
             * Indica si se habilita la nueva arquitectura (Fabric + JSI). Aquí está desactivada.
             */
            override val isNewArchEnabled: Boolean = false
            /**
             * Habilita el uso del motor Hermes
             */
            override val isHermesEnabled: Boolean = true
            /**
             * Desactiva el modo desarrollador
             * (útil para hot reload, warnings de desarrollador, devtools, etc)
             */
            override fun getUseDeveloperSupport(): Boolean = false
        }

    //Crea el ReactHost a partir del host de React Native.
    override val reactHost: ReactHost
        get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)
    
    //Se ejeuta cuando la aplicación arranca . Se usa para inicializar cosas generales
    override fun onCreate() {
        // SoLoader has to be ready before React Native loads any native library. It is set up
        // here, after the base Application setup and before any activity starts. reactHost is a
        // getter, so it is not created before this point.
        super.onCreate()
        // SoLoader es una librería para cargar bibliotecas nativas (.so) de React Native.
        /* El método init() lo prepara para que pueda cargar dichas bibliotecas correctamente.
        *  OpenSourceMergedSoMapping es una configuración que mapea todas las bibliotecas necesarias
        *  (especialmente aquellas que vienen fusionadas con React Native).
        */
        SoLoader.init(this, OpenSourceMergedSoMapping)
    }
}
