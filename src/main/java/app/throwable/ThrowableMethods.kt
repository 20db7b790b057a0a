package app.throwable

import java.lang.reflect.Method

/** Reflective handles to Throwable's suppressed-exception methods, or null where they are missing. */
object ThrowableMethods {

    val addSuppressedMethod: Method?
    val getSuppressedMethod: Method?

    init {
        // Each firstOrNull below walks the public methods array afresh. A lookup with no match
        // leaves its property null.
        val methods = Throwable::class.java.methods.asSequence()

        addSuppressedMethod = methods
            .firstOrNull {
                // Only the overload taking exactly one Throwable parameter matches.
                it.name == "addSuppressed"
                        && it.parameterTypes.singleOrNull() == Throwable::class.java
            }

        getSuppressedMethod = methods
            .firstOrNull { it.name == "getSuppressed" }
    }
}
