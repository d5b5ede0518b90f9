/*
 * Declares an empty public class with no fields or methods.
 */
package com.symetia.nrl;

@SuppressWarnings("unused")
public class DataBindingInfo {


}
