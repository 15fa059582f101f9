/*
 * Pairs a string key with a string value in two public, mutable fields, both null until assigned.
 */
package model;

public class Entry {

  public String key;
  public String value;

}
