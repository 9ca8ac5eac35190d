/*
 * Robolectric checks of the app's resources. Every generated view binding class must inflate its
 * layout. Every R.id named like a navigation action must be declared in nav_graph and lead to a
 * destination, and every fragment class in the graph must load.
 */
package com.belvonix.nocd

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(context)
        // Lists the compiled binding classes in the classpath directory, so new layouts are
        // covered without editing the test.
        val dir = File(javaClass.classLoader!!.getResource("com/belvonix/nocd/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
        for (name in bindings) {
            val binding = Class.forName("com.belvonix.nocd.databinding." + name.removeSuffix(".class"))
            // Boolean::class.java is the primitive boolean, which matches the generated static
            // inflate(LayoutInflater, ViewGroup, boolean).
            val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            assertNotNull(name, inflate.invoke(null, inflater, FrameLayout(context), false))
        }
    }

    @Test
    fun everyActionOfTheGraphLeadsToADestination() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity)
        controller.navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
        val graph = controller.navInflater.inflate(R.xml.nav_graph)
        // Takes the ids whose names follow the action_global_ or action_x_to_y pattern.
        val actions = R.id::class.java.fields.filter { it.name.startsWith("action_global_") || it.name.matches(Regex("action_.*_to_.*")) }
        for (field in actions) {
            val id = field.getInt(null)
            val holder = all(graph).firstOrNull { it.getAction(id) != null }
            assertNotNull(field.name, holder)
            // The target is looked up through the graph first and then among all nested
            // destinations.
            assertNotNull(field.name, graph.findNode(holder!!.getAction(id)!!.destinationId) ?: all(graph).firstOrNull { it.id == holder.getAction(id)!!.destinationId })
        }
        // Class.forName throws when a fragment destination names a class that does not exist.
        all(graph).filterIsInstance<FragmentNavigator.Destination>().forEach { Class.forName(it.className) }
    }

    /**
     * Flattens the graph recursively, including nested graphs and their children.
     */
    private fun all(graph: NavGraph): List<androidx.navigation.NavDestination> =
        listOf(graph) + graph.flatMap { if (it is NavGraph) all(it) else listOf(it) }
}
