/*
 * Declares an empty public class with no fields or methods.
 */
package com.belsalin;

public class DataBindingInfo {
}
