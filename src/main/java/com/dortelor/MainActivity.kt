package com.dortelor

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.zoontek.rnbootsplash.RNBootSplash

//Indica que la clase 'MainActivity' hereda de 'ReactActivity', que es la clase base para actividades en React Native.
class MainActivity : ReactActivity() {
    /**
     * The mainComponentName property read in createReactActivityDelegate resolves to this getter,
     * so both always use the same name.
     */
    /**
     * Devuelve el nombre del componente principal.
     * Este nombre debe coincidir con el nombre con el que se registra la aplicación en JavaScript.
     *
     * override Sobrescribe el método correspondiente y  getMainComponentName() se llama automáticamente cuando React Native prepara la vista inicial.
     *
     * @return "dortelor"  El nombre del componente principal que React Native usará.
     */
    override fun getMainComponentName(): String = "dortelor"
    
    /**
    * onCreate se llama cuando la actividad es creada, antes de que se cargue el componente React.
    * Aquí se inicializan configuraciones necesarias antes de que React Native empiece a renderizar.
    *
    * En este caso, inicializa el splash screen de forma nativa.
    *
    * @param savedInstanceState Si la actividad se recrea, contiene el estado guardado; si no, es null.
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inicializa el splash screen usando el tema BootTheme.
        // Esto requiere que exista un estilo con el nombre BootTheme.
        RNBootSplash.init(this, R.style.BootTheme)
        // Llama al onCreate del padre para continuar con el ciclo de vida normal de la actividad.
        super.onCreate(savedInstanceState)
        // Fija la orientación de la actividad en vertical.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
    /**
     * Crea el delegado que gestiona la carga y el comportamiento del componente React Native.
     * El soporte para Fabric (la nueva arquitectura de renderizado de React Native) se toma de DefaultNewArchitectureEntryPoint.
     *
     * @return Una instancia de ReactActivityDelegate con Fabric según fabricEnabled.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // Fabric here follows DefaultNewArchitectureEntryPoint.fabricEnabled, not isNewArchEnabled
        // in MainApplication, which is false. The two are set independently, so changing the
        // architecture means keeping both in step. Passing mainComponentName instead of a literal
        // keeps the delegate tied to the getter above.
        return DefaultReactActivityDelegate(
            this,
            mainComponentName,
            DefaultNewArchitectureEntryPoint.fabricEnabled
        )
    }
}
