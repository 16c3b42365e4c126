package com.android.launcher3

// Null checks for Java callers, throwing as Kotlin's own checks do.

fun checkNotNullParameter(value: Any?, name: String) {
    if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
}

fun checkNotNullExpressionValue(value: Any?, expression: String) {
    if (value == null) throw NullPointerException("$expression must not be null")
}

fun checkNotNull(value: Any?) {
    if (value == null) throw NullPointerException()
}

fun areEqual(first: Any?, second: Any?): Boolean = first == second

fun requireNotNullArg(value: Any?, name: String) {
    requireNotNull(value) { "$name must not be null" }
}
