/*
 * Declares a class with no members, so it holds no behavior.
 */
package com.dravirix.supply.utils2;

public class ShowWebImageActivity{

}
