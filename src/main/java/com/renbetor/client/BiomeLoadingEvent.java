/*
 * Declares an empty public class with no fields or methods.
 */
package com.renbetor.client;

public class BiomeLoadingEvent {
}
