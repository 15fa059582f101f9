/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package model;

public class EmptyModel {

}
