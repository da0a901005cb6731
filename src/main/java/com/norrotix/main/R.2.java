/*
 * Declares R as an empty final class in the same package as the R$ classes. It adds no
 * identifiers, so every constant in the package is read through those classes.
 */
package com.norrotix.main;

public final class R {
}
