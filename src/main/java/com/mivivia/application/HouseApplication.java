/*
 * Declares an empty class with no members or behavior.
 */
package com.mivivia.application;

public class HouseApplication  {

}
