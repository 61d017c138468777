/*
 * Pairs two mutable public strings, both null until assigned, with no accessors.
 */
package com.drabevel.ganeshmandi.model;

public final class StringPair {
    public String first;
    public String second;
}
