/*
 * Finds every generated view-binding class among the compiled classes and calls its static inflate
 * against a Robolectric activity using the app's theme. Each failure becomes one line of the
 * assertion message. Bindings without the three-argument inflate, as for merge-rooted layouts, go
 * through the two-argument form that attaches to the parent.
 */
package com.dornevia.mod

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import java.io.File

/** Every layout inflates through its binding class, with the app's theme. */
@RunWith(AppTestRunner::class)
class LayoutsInflateTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        val parent = FrameLayout(activity)
        val root = File("target/classes")
        // Each class file path under a databinding directory becomes a class name, e.g.
        // com/x/databinding/FooBinding.class gives com.x.databinding.FooBinding.
        val bindings = root.walk().filter { it.path.contains("/databinding/") && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace('/', '.') }.toList()
        val failures = bindings.mapNotNull { name ->
            val cls = Class.forName(name)
            // Method.invoke wraps whatever inflate throws, so the report uses the cause when there
            // is one.
            runCatching {
                val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                // Passing false keeps each view detached, so one parent serves every binding.
                if (three != null) three.invoke(null, inflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java).invoke(null, inflater, parent)
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
