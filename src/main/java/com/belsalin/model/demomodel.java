/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.belsalin.model;

public class demomodel {
}
