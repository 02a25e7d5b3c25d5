/*
 * Greets once, overwrites Greeter.greet with GreeterMixin's body on the loaded class, then greets
 * again with the same instance, now printing "Goodbye, world".
 */
import net.ralmevex.bmu.api.Bmu
import net.ralmevex.bmu.api.mixin.Mixins
import net.ralmevex.bmu.api.mixin.annotations.*

class Greeter {
    fun greet(name: String) = "Hello, $name"
}

@Mixer("Greeter")
class GreeterMixin {
    @Injection(InjectionType.OVERWRITE)
    fun greet(name: String) = "Goodbye, $name"
}

fun main() {
    val greeter = Greeter()
    println(greeter.greet("world"))
    Bmu.apply(Greeter::class.java, Mixins.mixinOf(GreeterMixin::class)).join()
    println(greeter.greet("world"))
}
