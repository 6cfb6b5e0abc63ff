/*
 * Smoke-tests the app's resources under Robolectric. Every generated view binding must inflate,
 * and every custom attribute declared in attrs.xml must resolve in the app theme, both by day and
 * by night. Each test gathers all failures into a list and compares it with an empty list, so one
 * run names every broken layout or attribute.
 */
package com.pelvato.moneyledgers.resources

import android.content.res.Configuration
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.pelvato.moneyledgers.AppHost
import com.pelvato.moneyledgers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    /**
     * Copies the app configuration and replaces only the night bits of uiMode, keeping the other
     * bits, so night-qualified resources are chosen when night is true.
     */
    private fun themed(night: Boolean): ContextThemeWrapper {
        val config = Configuration(AppHost.app.resources.configuration)
        config.uiMode = (if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        return ContextThemeWrapper(AppHost.app.createConfigurationContext(config), R.style.Theme_MoneyLedgers)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity's inflater, as the screens inflate (map fragments need a FragmentActivity).
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        context.setTheme(R.style.Theme_MoneyLedgers)
        val inflater = context.layoutInflater
        // File(URI) needs a file: URL, so this works only while the compiled binding classes sit
        // as plain files on disk rather than inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("com/pelvato/moneyledgers/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // The lower bound stops a lookup that finds few or no classes from letting the loop below
        // pass with nothing checked.
        assertTrue(bindings.size > 200)
        val failed = bindings.mapNotNull { name ->
            val type = Class.forName("com.pelvato.moneyledgers.databinding.$name")
            try {
                // ViewBinding gives bindings of merge-rooted layouts only inflate(inflater,
                // parent). The others have a three-argument form, called here with attachToParent
                // false.
                val three = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (three != null) three.invoke(null, inflater, FrameLayout(context), false)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun themeResolvesEveryCustomAttributeDayAndNight() {
        // Names are taken with a regex from the source file, read by a path relative to the
        // working directory, so the test must run from the module root.
        val names = Regex("<attr name=\"([A-Za-z0-9_]+)\"").findAll(File("src/main/res/values/attrs.xml").readText())
            .map { it.groupValues[1] }.toList()
        assertTrue(names.size > 40)
        for (night in listOf(false, true)) {
            val theme = themed(night).theme
            // Each name is mapped to its id through the generated R.attr field. resolveAttribute
            // returns false when the theme supplies no value.
            val missing = names.filterNot { theme.resolveAttribute(R.attr::class.java.getField(it).getInt(null), TypedValue(), true) }
            assertEquals("night=$night", emptyList<String>(), missing)
        }
    }
}
