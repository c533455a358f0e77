/*
 * Holds no members; one instance of it sits in the Companion field of
 * ColorBlindnessRepo$BlindnessType.
 */
package com.drameto.small.repo;

public final class BlindnessTypeCompanion {
}
