package app.analytics

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.zznq
import measurement.FlagSupplier
import measurement.Flags
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Shared helpers: Firebase user property names with their short forms, object descriptions,
 * status-to-exception mapping and conversions between Kotlin and Java classes.
 */
object AnalyticsUtils : FlagSupplier {
    @JvmField
    val userPropertyNames = arrayOf(
        "firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer",
        "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement",
        "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid",
        "session_number", "session_id"
    )

    /**
     * Matched by position with userPropertyNames; both hold 15 entries. "_sno" and "_sid" each
     * serve two long names, so both arrays must keep the same order and length.
     */
    @JvmField
    val userPropertyShortNames = arrayOf(
        "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid",
        "_sno", "_sid"
    )

    /** Appends `SimpleName{identityHash` for [value], or "null". */
    @JvmStatic
    fun appendDescription(value: Any?, builder: StringBuilder) {
        // A null value appends the literal text "null".
        if (value == null) {
            builder.append("null")
        } else {
            var simpleName = value.javaClass.simpleName
            // Anonymous classes have an empty simple name. The fallback keeps the part of the full
            // name after the last dot, for example "a.b.Outer$1" becomes "Outer$1". A name without
            // a dot is kept whole.
            if (simpleName.length <= 0) {
                simpleName = value.javaClass.name
                val lastIndexOf = simpleName.lastIndexOf('.')
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(value)))
        }
    }

    @JvmStatic
    fun equalsSafe(value: Any?, other: Any?): Boolean {
        // Identity is checked first, so two nulls are equal; a null first argument never reaches
        // equals.
        return value === other || value != null && value.equals(other)
    }

    /** Statuses with a resolution get the resolvable exception type. */
    @JvmStatic
    fun toApiException(status: Status): ApiException {
        return if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
    }

    @JvmStatic
    fun annotationClass(annotation: Annotation): KClass<*> {
        val c = (annotation as java.lang.annotation.Annotation).annotationType()
        return kotlinClass(c)
    }

    @JvmStatic
    fun javaClassOf(kClass: KClass<*>): Class<*> {
        return (kClass as ClassBasedDeclarationContainer).jClass
    }

    /** Returns the boxed class for primitive types, otherwise the class itself. */
    @JvmStatic
    fun javaObjectType(kClass: KClass<*>): Class<*> {
        var c: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
        if (!c.isPrimitive) {
            return c
        }
        // Primitive names not listed here return the primitive class unchanged.
        when (c.name) {
            "double" -> c = java.lang.Double::class.java
            "int" -> c = java.lang.Integer::class.java
            "byte" -> c = java.lang.Byte::class.java
            "char" -> c = java.lang.Character::class.java
            "long" -> c = java.lang.Long::class.java
            "void" -> c = java.lang.Void::class.java
            "boolean" -> c = java.lang.Boolean::class.java
            "float" -> c = java.lang.Float::class.java
            "short" -> c = java.lang.Short::class.java
        }
        return c
    }

    /** Returns the primitive class for boxed types, or null if there is none. */
    @JvmStatic
    fun javaPrimitiveType(kClass: KClass<*>): Class<*>? {
        val c: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
        if (c.isPrimitive) {
            return c
        }
        when (c.name) {
            "java.lang.Integer" -> return Int::class.java
            "java.lang.Float" -> return Float::class.java
            "java.lang.Short" -> return Short::class.java
            "java.lang.Character" -> return Char::class.java
            "java.lang.Boolean" -> return Boolean::class.java
            "java.lang.Byte" -> return Byte::class.java
            "java.lang.Long" -> return Long::class.java
            "java.lang.Void" -> return java.lang.Void.TYPE
            "java.lang.Double" -> return Double::class.java
        }
        return null
    }

    @JvmStatic
    fun kotlinClass(c: Class<*>): KClass<*> {
        return Reflection.getOrCreateKotlinClass(c)
    }

    /** Maps a zero-based index to its value in 1..6; anything else gives 1. */
    @JvmStatic
    fun fromIndex(index: Int): Int {
        // Index 0..5 maps to 1..6, for example 2 gives 3; negative or larger indexes give 1.
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (position in 0 until 6) {
            val value = values[position]
            if (value == 0) {
                throw NullPointerException()
            }
            if (value - 1 == index) {
                return value
            }
        }
        return 1
    }

    override fun get(): Any {
        Flags.HOLDER
        return zznq.zzy().toInt()
    }
}
