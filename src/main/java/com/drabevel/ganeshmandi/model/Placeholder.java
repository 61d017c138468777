/*
 * Declares an empty final class that holds no fields and defines no methods.
 */
package com.drabevel.ganeshmandi.model;

public final class Placeholder {
}
