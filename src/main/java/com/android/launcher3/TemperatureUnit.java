package com.android.launcher3;

/**
 * An enum of three constants with no fields or methods of their own.
 */
public enum TemperatureUnit { CELSIUS, FAHRENHEIT, KELVIN }
