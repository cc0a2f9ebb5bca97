/*
 * Empty public class with no fields or methods, so its instances hold no state.
 */
package com.telrilix.rent.pro.model;

public class Data {

}
