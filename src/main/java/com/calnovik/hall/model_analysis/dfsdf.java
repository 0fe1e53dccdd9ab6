/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package com.calnovik.hall.model_analysis;

public class dfsdf {
}
